package com.fenvanor.jiushiwan.bean;

/**
 * A WeChat pay order as the backend creates it.
 */
public class WeChatPayBean {
    private String prepayid;

    public String getPrepayid() {
        return prepayid;
    }
}

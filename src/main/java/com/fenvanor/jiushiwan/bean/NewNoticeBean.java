package com.fenvanor.jiushiwan.bean;

/**
 * 新消息 answer; its code comes as text.
 */
public class NewNoticeBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

package com.fenvanor.jiushiwan.bean;

import java.util.Map;

/**
 * 微信登录 answer; data holds token, uid, nick_name, headImg and is_newRole.
 */
public class WeChatLoginBean {
    private int code;
    private String msg;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getData() {
        return data;
    }
}

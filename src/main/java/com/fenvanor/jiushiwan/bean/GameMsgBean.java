/*
 * Answer model with a numeric code and a message, filled by JSON parsing.
 */
package com.fenvanor.jiushiwan.bean;

public class GameMsgBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

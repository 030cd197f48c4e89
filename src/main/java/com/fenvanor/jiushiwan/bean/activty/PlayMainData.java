/*
 * Numeric code and message of the page answer, set by JSON parsing.
 */
package com.fenvanor.jiushiwan.bean.activty;

/**
 * 闯关赚币 page data.
 */
public class PlayMainData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

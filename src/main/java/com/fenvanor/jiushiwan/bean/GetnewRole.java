package com.fenvanor.jiushiwan.bean;

/**
 * 新人分红: its end time and its money.
 */
public class GetnewRole {
    private String end;
    private String money;

    public String getEnd() {
        return end;
    }

    public String getMoney() {
        return money;
    }
}

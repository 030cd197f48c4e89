package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 加入购物车 answer; its code comes as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddCatBean {
    private String code;

    public String getCode() {
        return code;
    }
}

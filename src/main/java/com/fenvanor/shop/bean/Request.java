package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A plain answer: the code and its data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Request<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

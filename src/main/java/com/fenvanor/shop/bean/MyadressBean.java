/*
 * Jackson target for the checkout's address choices, keeping only each address's id and default
 * flag.
 */
package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The addresses the checkout picks from; is_default 1 marks the default one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyadressBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String id;
        /**
         * An int, so an entry without is_default reads as 0 and is not the default.
         */
        private int is_default;

        public String getId() {
            return id;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}

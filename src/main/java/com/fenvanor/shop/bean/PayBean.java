/*
 * Jackson target for a VIP recharge answer: an integer code, plus the order id and the Alipay
 * order string under data.
 */
package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * VIP 充值 order: its id and the Alipay order string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayBean {
    /**
     * An int, so a missing code reads as 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String order_id;
        private String alipay_message;

        public String getOrder_id() {
            return order_id;
        }

        public String getAlipay_message() {
            return alipay_message;
        }
    }
}

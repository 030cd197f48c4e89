/*
 * Jackson target for the order list: data.list carries one ListBean per order, with its goods
 * title, image, price text, status and pay type.
 */
package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 订单列表: status 1 is an unpaid order, pay_type "AlipayApp" or "WxpayApp".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * Null when the list key is absent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ListBean {
            private String id;
            private String goods_title;
            private String goods_image;
            private String price;
            /**
             * An int, so a missing status reads as 0, not the unpaid value.
             */
            private int status;
            /**
             * Raw string; no mapping to the pay types of OrderPayModePopupWindow happens here.
             */
            private String pay_type;

            public String getId() {
                return id;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public String getPay_type() {
                return pay_type;
            }
        }
    }
}

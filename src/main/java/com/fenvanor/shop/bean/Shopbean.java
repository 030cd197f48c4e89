/*
 * Jackson target for the cart: data is a list of lines, each with goods, spec, price text,
 * quantity and a selection state.
 */
package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 购物车: one DataBean per cart line; state 1 marks the line chosen for checkout.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Shopbean {
    /**
     * Null when the data key is absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String id;
        private String goods_title;
        private String goods_image;
        private String goods_spec;
        private String price;
        /**
         * Quantity as an int; 0 when absent.
         */
        private int num;
        private int state;

        public String getId() {
            return id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getState() {
            return state;
        }

        /**
         * The only setter, so selection can change after parsing while every other field stays as
         * received.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}

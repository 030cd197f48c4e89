/*
 * Jackson target for one goods detail: title, image string, price text, an integer count and a
 * list of spec options, each with its own id.
 */
package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 商品详情: goods_image holds the images joined by "|", lists the spec lines.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String goods_title;
        private String goods_image;
        private String price;
        /**
         * An int, so a missing shop_num reads as 0.
         */
        private int shop_num;
        /**
         * Null when the lists key is absent, not an empty list.
         */
        private List<ListsBean> lists;

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getPrice() {
            return price;
        }

        public int getShop_num() {
            return shop_num;
        }

        public List<ListsBean> getLists() {
            return lists;
        }
    }

    /**
     * Nested directly in GoodDetailsBean beside DataBean, and carries its own ignoreUnknown.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListsBean {
        private String id;
        private String goods_spec;

        public String getId() {
            return id;
        }

        public String getGoods_spec() {
            return goods_spec;
        }
    }
}

/*
 * Jackson target for the shop home response: data holds two lists of the same ShopBean type, one
 * for top categories and one for guess-you-like goods. CateGoodListBean also reuses ShopBean, so
 * changing its fields affects both responses.
 */
package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 商城首页: the top categories and the guess-you-like goods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nesting lets Jackson build DataBean and ShopBean without an outer instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private List<ShopBean> top_cate;
        private List<ShopBean> youlike_list;

        public List<ShopBean> getTop_cate() {
            return top_cate;
        }

        public List<ShopBean> getYoulike_list() {
            return youlike_list;
        }

        /**
         * A category or a goods entry; a category leaves the goods fields empty.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShopBean {
            /**
             * Kept as a String; Jackson also accepts a JSON number here.
             */
            private String id;
            private String cate_title;
            private String cate_img;
            private String goods_title;
            private String goods_image;
            /**
             * price and cost stay as received text; no arithmetic is done on them here.
             */
            private String price;
            private String cost;
            /**
             * Integer flags read as 0 when the key is missing.
             */
            private int is_discount;
            private int is_shipping;

            public String getId() {
                return id;
            }

            public String getCate_title() {
                return cate_title;
            }

            public String getCate_img() {
                return cate_img;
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

            public String getCost() {
                return cost;
            }

            public int getIs_discount() {
                return is_discount;
            }

            public int getIs_shipping() {
                return is_shipping;
            }
        }
    }
}

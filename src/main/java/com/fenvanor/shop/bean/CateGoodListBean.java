/*
 * Jackson target for one category's goods, reusing HomeBean's ShopBean under data.list. Unknown
 * keys are ignored, and a missing key leaves the field null.
 */
package com.fenvanor.shop.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The goods of one category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CateGoodListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private List<HomeBean.DataBean.ShopBean> list;

        public List<HomeBean.DataBean.ShopBean> getList() {
            return list;
        }
    }
}

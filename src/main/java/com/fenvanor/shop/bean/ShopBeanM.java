/*
 * Hand-filled row model for BaseRecyclerViewAdapterHelper's multi-type lists: the adapter reads
 * getItemType to choose a layout. It carries no Jackson annotation and is filled through setters.
 * Its fields mirror HomeBean's ShopBean.
 */
package com.fenvanor.shop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A guess-you-like goods of the home page; its item type picks the row layout.
 */
public class ShopBeanM implements MultiItemEntity {
    /**
     * Set only by the constructor, so a row's type cannot change after creation.
     */
    private int itemType;
    private String id;
    private String cate_img;
    private String cate_title;
    private String goods_image;
    private String goods_title;
    private String price;
    private String cost;
    /**
     * Integer flags stay 0 until set.
     */
    private int is_discount;
    private int is_shipping;

    public ShopBeanM(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Called by the adapter to pick the layout registered for this type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCate_img(String cate_img) {
        this.cate_img = cate_img;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setIs_discount(int is_discount) {
        this.is_discount = is_discount;
    }

    public void setIs_shipping(int is_shipping) {
        this.is_shipping = is_shipping;
    }
}

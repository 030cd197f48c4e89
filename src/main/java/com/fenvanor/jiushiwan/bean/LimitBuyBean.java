/*
 * Read-only model of the limit-buy offer that PlayGamePresenter.limitBuy parses from the answer's
 * data and hands to showLimitBuySuccess.
 */
package com.fenvanor.jiushiwan.bean;

/**
 * 限时购买 offer; each is_show flag counts as on only when 1.
 */
public class LimitBuyBean {
    private int id;
    /**
     * qu_id and price keep the text form the answer sends.
     */
    private String qu_id;
    private String notice;
    private String price;
    private int is_show;
    private int is_show_wheel;
    private int is_show_bag;

    public int getId() {
        return id;
    }

    public String getQu_id() {
        return qu_id;
    }

    public String getNotice() {
        return notice;
    }

    public String getPrice() {
        return price;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getIs_show_wheel() {
        return is_show_wheel;
    }

    public int getIs_show_bag() {
        return is_show_bag;
    }
}

/*
 * Retrofit service for the shop backend. Each method maps to one POST endpoint and returns an
 * RxJava Observable of the parsed body. Every path is absolute, so the base URL set in
 * NetDataManager is not used, and Jackson converts each reply into the declared bean. Form
 * endpoints send the given map entries as url-encoded fields, while shophome takes no arguments
 * and carries app_type in its query string.
 */
package com.fenvanor.shop.net;

import com.fenvanor.shop.bean.AddCatBean;
import com.fenvanor.shop.bean.AddresBean;
import com.fenvanor.shop.bean.CateGoodListBean;
import com.fenvanor.shop.bean.GoodDetailsBean;
import com.fenvanor.shop.bean.HomeBean;
import com.fenvanor.shop.bean.MyadressBean;
import com.fenvanor.shop.bean.OrderBean;
import com.fenvanor.shop.bean.PayBean;
import com.fenvanor.shop.bean.Request;
import com.fenvanor.shop.bean.Shopbean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Each return type decides how Jackson parses the reply; cartCreateOrder yields a plain Object,
 * which ShopFragment then reparses with org.json.
 */
public interface allrxinternet {
    //商城首页
    @POST("https://mall.example/api/shop/home?app_type=4")
    Observable<HomeBean> shophome();


    /*--------------------------分类页面--------------------------------*/
    @FormUrlEncoded
    @POST("https://mall.example/api/shop/cateGoodList")
    Observable<CateGoodListBean> cateGoodList(@FieldMap HashMap<String, String> maps);

    /*--------------------------商品详情页面---------------------------------*/
    @FormUrlEncoded
    @POST("https://mall.example/api/shop/GoodsDetail")
    Observable<GoodDetailsBean> GoodsDetail(@FieldMap HashMap<String, String> maps);

    /*-----------------获取购物车数据------------------*/
    @FormUrlEncoded
    @POST("https://mall.example/api/shop/cartList")
    Observable<Shopbean> cartList(@FieldMap HashMap<String, String> maps);


    /*-------------------------添加购物车接口-----------------------------------*/
    @FormUrlEncoded
    @POST("https://mall.example/api/shop/addCart")
    Observable<AddCatBean> addCart(@FieldMap HashMap<String, String> maps);



/*--------------------支付+--------------------*/

    @FormUrlEncoded
    @POST("https://mall.example/api/shop/cartCreateOrder")
    Observable<Object> cartCreateOrder(@FieldMap HashMap<String, String> maps);


    //-------------返回地址列表-----------------
    @FormUrlEncoded
    @POST("https://mall.example/api/User/address")
    Observable<MyadressBean> address(@FieldMap HashMap<String, String> maps);


    /**
     * Same endpoint as address, but parsed into AddresBean instead of MyadressBean, so callers
     * choose the shape they need.
     */
    @FormUrlEncoded
    @POST("https://mall.example/api/User/address")
    Observable<AddresBean> address1(@FieldMap HashMap<String, String> maps);

    //-------------添加地址-----------------
    @FormUrlEncoded
    @POST("https://mall.example/api/User/addressAdd")
    Observable<Request<Object>> address2(@FieldMap HashMap<String, String> maps);


    /*--------------------账单-------------------*/
    @FormUrlEncoded
    @POST("https://mall.example/api/shop/myOrderList")
    Observable<OrderBean> getOrder(@FieldMap HashMap<String, String> maps);


    /**
     * Parsed as Request<Object>, which leaves the payload untyped.
     */
    @FormUrlEncoded
    @POST("https://mall.example/api/shop/orderPay")
    Observable<Request<Object>> orderPay(@FieldMap HashMap<String, String> maps);

    /**
     * The header map is sent as request headers in addition to the form fields.
     */
    @FormUrlEncoded
    @POST("https://mall.example/api/shop/payVip")
    Observable<PayBean> rechargeVipPay(@HeaderMap HashMap<String, String> header, @FieldMap HashMap<String, String> maps);




}

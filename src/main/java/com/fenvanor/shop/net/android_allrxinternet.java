/*
 * Retrofit service with one bodiless POST that returns shop home data.
 */
package com.fenvanor.shop.net;

import com.fenvanor.shop.bean.HomeBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface android_allrxinternet {


    @POST("http://backend.example/shop/home?app_type=4")
    Observable<HomeBean> shophome();


}

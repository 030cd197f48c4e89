/*
 * Lazily created singleton whose public methods each take an Observable from
 * NetDataManager._allrxinternet and pass it to send, with the caller's AllView and mark. send runs
 * the request on the io scheduler and delivers the result or error on the Android main thread, so
 * AllView callbacks may touch views.
 */
package com.fenvanor.shop.net;

import com.fenvanor.jiushiwan.app.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * One method per shop endpoint. The answer reaches allView on the main thread as
 * callBack(bean, mark), a failed request as callBack(message, "error").
 */
public class UtilsDataManager {
    private static UtilsDataManager _instance;

    public static UtilsDataManager getInstance() {
        if (_instance == null) {
            _instance = new UtilsDataManager();
        }
        return _instance;
    }

    /**
     * The mark lets one AllView tell apart answers from several requests.
     */
    private <T> void send(Observable<T> request, AllView allView, String mark) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> allView.callBack(bean, mark), e -> allView.callBack(String.valueOf(e.getMessage()), "error"));
    }

    /**
     * Read on every call, so NetDataManager._allrxinternet must be set before the first request.
     */
    private allrxinternet api() {
        return NetDataManager._allrxinternet;
    }

    /**
     * The only endpoint here that takes no parameter map.
     */
    public void shophome(AllView allView, String mark) {
        send(api().shophome(), allView, mark);
    }

    public void cateGoodList(AllView allView, String mark, HashMap<String, String> map) {
        send(api().cateGoodList(map), allView, mark);
    }

    public void GoodsDetail(AllView allView, String mark, HashMap<String, String> map) {
        send(api().GoodsDetail(map), allView, mark);
    }

    public void addCart(AllView allView, String mark, HashMap<String, String> map) {
        send(api().addCart(map), allView, mark);
    }

    public void cartList(AllView allView, String mark, HashMap<String, String> map) {
        send(api().cartList(map), allView, mark);
    }

    public void address(AllView allView, String mark, HashMap<String, String> map) {
        send(api().address(map), allView, mark);
    }

    public void cartCreateOrder(AllView allView, String mark, HashMap<String, String> map) {
        send(api().cartCreateOrder(map), allView, mark);
    }

    /**
     * getAddress calls address1 and addAddress calls address2, not the address method used above.
     */
    public void getAddress(AllView allView, String mark, HashMap<String, String> map) {
        send(api().address1(map), allView, mark);
    }

    public void addAddress(AllView allView, String mark, HashMap<String, String> map) {
        send(api().address2(map), allView, mark);
    }

    public void getOrder(AllView allView, String mark, HashMap<String, String> map) {
        send(api().getOrder(map), allView, mark);
    }

    public void orderPay(AllView allView, String mark, HashMap<String, String> map) {
        send(api().orderPay(map), allView, mark);
    }

    public void rechargeVipPay(AllView allView, String mark, HashMap<String, String> map) {
        // This endpoint also takes the token in its own header map. A missing token becomes the
        // string "null" through the + "" concatenation.
        HashMap<String, String> header = new HashMap<>();
        header.put("token", BaseApplication.getInstance().getUserInfo("token") + "");
        send(api().rechargeVipPay(header, map), allView, mark);
    }
}

/*
 * Presenter for the game main screen: each public request method posts the stored token and its
 * own fields through request, and its Reply turns the answer into a call on the attached
 * PlayGameContract view. request unwraps the JSON body, separates code 200 from other codes and
 * drops any answer once detachView has cleared mView, so the reply bodies call mView without
 * testing it. The last three methods are plain helpers that pick a popup and read its award.
 */
package com.fenvanor.jiushiwan.mvp.presenter;

import com.fenvanor.jiushiwan.adapter.bean.NewRoleFhBean;
import com.fenvanor.jiushiwan.bean.GameTiyanInfoBean;
import com.fenvanor.jiushiwan.bean.LimitBuyBean;
import com.fenvanor.jiushiwan.bean.PopupBean;
import com.fenvanor.jiushiwan.bean.WeChatPayBean;
import com.fenvanor.jiushiwan.mvp.contract.PlayGameContract;
import com.fenvanor.newxy.MyJsonObject;
import com.fenvanor.newxy.NetDataManager;
import com.fenvanor.newxy.UtilsDataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * Game main screen requests; each answer goes to the view method its request names.
 */
public class PlayGamePresenter extends BasePresenter<PlayGameContract> {

    /**
     * One answer split in two: success gets the body's data element, failure gets a readable
     * message.
     */
    private interface Reply {
        void success(JsonElement data);

        void failure(String msg);
    }

    /**
     * Posts the token and fields to NetDataManager.HOST + path; code 200 hands on the data, any
     * other code or a request error hands on the message. Answers after the screen is gone are
     * dropped.
     */
    private void request(String path, String token, HashMap<String, String> map, Reply reply) {
        // The token goes into the caller's own map; a null token is sent as the text "null"
        // because of the + "" conversion.
        map.put("token", token + "");
        UtilsDataManager.getInstance().commanPublic(result -> {
            if (mView == null) {
                return;
            }
            // A state other than 1 means the request itself failed, and its data is turned into
            // text for the message.
            if (result.getState() != 1) {
                reply.failure(result.getData() + "");
                return;
            }
            // getAsJsonObject throws IllegalStateException if the data does not form a JSON
            // object.
            JsonObject body = MyJsonObject.getInstance().toJsonTree(result.getData()).getAsJsonObject();
            // For {"code":200,"data":{...}} success gets the data object; for
            // {"code":401,"msg":"x"} failure gets "x".
            if (body.get("code").getAsInt() == 200) {
                reply.success(body.get("data"));
            } else {
                reply.failure(body.get("msg").getAsString());
            }
        }, path, map, NetDataManager.HOST + path);
    }

    /**
     * Maps one data element onto a model class with the shared Gson; fields missing from data keep
     * Java defaults, 0 or null.
     */
    private <T> T parse(JsonElement data, Class<T> type) {
        return MyJsonObject.getInstance().fromJson(data, type);
    }

    public void limitBuy(String token) {
        request("game/limitBuy", token, new HashMap<>(), new Reply() {
            @Override
            public void success(JsonElement data) {
                mView.showLimitBuySuccess(parse(data, LimitBuyBean.class));
            }

            @Override
            public void failure(String msg) {
                mView.showLimitBuyFailure(msg);
            }
        });
    }

    public void isNewRole(String token) {
        request("game/isNewRole", token, new HashMap<>(), new Reply() {
            @Override
            public void success(JsonElement data) {
                // The tag "isNewRole" tells showData which bean it has received.
                mView.showData(parse(data, NewRoleFhBean.class), "isNewRole");
            }

            @Override
            public void failure(String msg) {
                mView.onFailure(msg);
            }
        });
    }

    public void gameTiyanInfo(String token) {
        request("game/tiyanInfo", token, new HashMap<>(), new Reply() {
            @Override
            public void success(JsonElement data) {
                mView.showGameTiyanInfo(parse(data, GameTiyanInfoBean.class));
            }

            @Override
            public void failure(String msg) {
                mView.onFailure(msg);
            }
        });
    }

    public void popup(String token) {
        request("game/popup", token, new HashMap<>(), new Reply() {
            @Override
            public void success(JsonElement data) {
                // An anonymous TypeToken subclass keeps the List<PopupBean> element type, which a
                // plain class literal would lose to erasure.
                mView.showOpratePop(MyJsonObject.getInstance().fromJson(data, new TypeToken<List<PopupBean>>() {
                }.getType()));
            }

            @Override
            public void failure(String msg) {
                mView.failureOpratePop(msg);
            }
        });
    }

    public void chargeJingyanAlipay(String token, int payType, int id) {
        // Both charge methods post the same path and fields; they differ only in how they read the
        // created order.
        request("game/chargeJingyan", token, chargeMap(payType, id), new Reply() {
            @Override
            public void success(JsonElement data) {
                JsonObject order = data.getAsJsonObject();
                // The pay_info string is what PayManager.pay(2, ...) later passes to the Alipay
                // call.
                mView.onAliPay(order.get("order_sn").getAsString(), order.get("pay_info").getAsString());
            }

            @Override
            public void failure(String msg) {
                mView.onOrderCreateFailure(msg);
            }
        });
    }

    public void chargeJingyanWx(String token, int payType, int id) {
        request("game/chargeJingyan", token, chargeMap(payType, id), new Reply() {
            @Override
            public void success(JsonElement data) {
                // The whole data object becomes a WeChatPayBean, and only its prepayid is used by
                // PayManager.
                mView.onWeChatPay(parse(data, WeChatPayBean.class));
            }

            @Override
            public void failure(String msg) {
                mView.onOrderCreateFailure(msg);
            }
        });
    }

    /**
     * Numbers are sent as decimal text: payType 2 and id 15 give pay_type=2 and id=15; request
     * adds the token afterwards.
     */
    private HashMap<String, String> chargeMap(int payType, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pay_type", payType + "");
        map.put("id", id + "");
        return map;
    }

    /**
     * The popup to show: the first one, or null when there is none.
     */
    public PopupBean getOprateData(List<PopupBean> dataList) {
        // Both a null list and an empty one give null, so callers check the result before
        // getAwardRes or getAwardNum, which dereference the bean.
        return dataList == null || dataList.isEmpty() ? null : dataList.get(0);
    }

    public String getAwardRes(PopupBean bean) {
        return bean.getAward_res();
    }

    public int getAwardNum(PopupBean bean) {
        return bean.getAward_num();
    }
}

package com.fenvanor.jiushiwan.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvanor.jiushiwan.bean.WeChatPayBean;

import standin.PayStandIn;

/**
 * pay(1, WeChatPayBean) pays through WeChat, pay(2, order string) through Alipay; the outcome
 * reaches the PayListener listeners on the main thread.
 */
public class PayManager {
    private static PayManager instance;
    private Context context;

    public static PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
        }
        instance.context = context;
        return instance;
    }

    public void pay(int payType, Object payInfo) {
        int result = payType == 1
                ? PayStandIn.wechatPay(context, ((WeChatPayBean) payInfo).getPrepayid())
                : PayStandIn.alipay(context, (String) payInfo);
        new Handler(Looper.getMainLooper()).post(() -> PayListener.getInstance().notifyResult(result));
    }
}

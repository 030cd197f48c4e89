/*
 * Single-button screen: a tap gets an authorization code, posts it to user/wechatLogin, and on
 * code 200 saves the returned data map as user info, then opens the shop in place of this screen.
 */
package com.fenvanor.jiushiwan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.app.BaseApplication;
import com.fenvanor.jiushiwan.bean.WeChatLoginBean;
import com.fenvanor.jiushiwan.utils.ToastUtils;
import com.fenvanor.newxy.MyJsonObject;
import com.fenvanor.newxy.NetDataManager;
import com.fenvanor.newxy.UtilsDataManager;
import com.fenvanor.shop.activity.ShopMainActivity;

import java.util.HashMap;

import standin.WeChatSignInStandIn;

/**
 * 微信登录: trades the WeChat authorization code with the backend for the session, keeps it and
 * opens the shop.
 */
public class WeChatLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        findViewById(R.id.btn_wechat_login).setOnClickListener(v -> login());
    }

    private void login() {
        HashMap<String, String> map = new HashMap<>();
        // authorize returns the code directly, and it is the only field sent.
        map.put("code", WeChatSignInStandIn.authorize(this));
        UtilsDataManager.getInstance().commanPublic(result -> {
            // State 1 means the request went through: its data is turned into JSON text and parsed
            // as WeChatLoginBean; any other state leaves bean null.
            WeChatLoginBean bean = result.getState() == 1
                    ? MyJsonObject.fromJson(MyJsonObject.jsonObject(result.getData()), WeChatLoginBean.class, 0) : null;
            if (bean == null || bean.getCode() != 200) {
                // A failed request shows the fixed 登录失败 text; a refusal from the backend shows its
                // own msg.
                ToastUtils.showToast(bean == null ? "登录失败" : bean.getMsg());
                return;
            }
            // The data map's keys become user_info keys, so token and uid are read later under
            // those names.
            BaseApplication.getInstance().saveUserInfo(bean.getData());
            startActivity(new Intent(this, ShopMainActivity.class));
            // finish takes the login screen off the back stack, so going back from the shop does
            // not return here.
            finish();
        }, "wechatLogin", map, NetDataManager.HOST + "user/wechatLogin");
    }
}

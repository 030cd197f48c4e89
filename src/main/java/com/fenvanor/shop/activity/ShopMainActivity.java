/*
 * Entry screen of the shop: if the app token is empty it sends the user to WeChat login and closes
 * itself. Otherwise it builds a four-tab bottom bar whose tabs swap fragments in the id_mContainer
 * frame. The presenter contract callbacks and the click handler are empty.
 */
package com.fenvanor.shop.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.activity.MvpActivity;
import com.fenvanor.jiushiwan.ui.activity.WeChatLoginActivity;
import com.fenvanor.shop.fragment.HomeFragment;
import com.fenvanor.shop.fragment.MenberFragment;
import com.fenvanor.shop.fragment.MyFragment;
import com.fenvanor.shop.fragment.ShopFragment;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.view.BottomBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.shop_shopmainactivity)
public class ShopMainActivity extends MvpActivity<RedpacketListPresenter, RedpacketListContract> implements RedpacketListContract, AllView {
    @ViewInject(R.id.id_mContainer)
    FrameLayout idMContainer;

    @ViewInject(R.id.id_mBottomBar)
    BottomBar bottomBar;


    @Override
    protected void initView(Bundle view) {
        // finish and return stop initFragment from running, so the tab bar is built only when a
        // token exists.
        if (isEmpty(getAppToken())) {
            $startActivity(WeChatLoginActivity.class, true);
            finish();
            return;
        }

        initFragment();
    }


    private void initFragment() {
        // Tabs take indexes in the order they are added, so setFirstChecked(0) opens on the home
        // tab; the color pair is passed as before and after, and build comes last, after every
        // setting and item.
        bottomBar
                .setContainer(R.id.id_mContainer)
                .setTitleBeforeAndAfterColor("#ffffff", "#7E8DFF")
                .setTitleSize(12)
                .setTitleIconMargin(5)
                .setIconHeight(27)
                .setIconWidth(27)
                .addItem(HomeFragment.class, "首页", R.mipmap.sp_syon, R.mipmap.sp_syoff)
                .addItem(MenberFragment.class, "会员", R.mipmap.sp_hyon, R.mipmap.sp_hyoff)
                .addItem(ShopFragment.class, "购物车", R.mipmap.sp_gwcon, R.mipmap.sp_gwcoff)
                .addItem(MyFragment.class, "我的", R.mipmap.sp_myon, R.mipmap.sp_myoff)
                .setFirstChecked(0)
                .build();

    }

    @Override
    protected void widgetClick(int v) {

    }

    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void receiveBagSuccess(ReceiveBagBean receiveBagSuccess) {

    }

    @Override
    public void showBagList(BagListBean success) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Replies routed through AllView are ignored on this screen.
     */
    @Override
    public void callBack(Object data, String name) {


    }
}

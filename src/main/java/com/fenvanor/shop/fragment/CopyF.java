/*
 * Declares a fragment bound to the shop_copyf layout that implements the RedpacketListContract
 * view methods with empty bodies. It creates a RedpacketListPresenter as its presenter, but
 * initView sets nothing up. As a result, the fragment shows only its layout and does nothing on
 * any presenter callback.
 */
package com.fenvanor.shop.fragment;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.fragment.MvpFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.shop_copyf)
public class CopyF extends MvpFragment<RedpacketListPresenter, RedpacketListContract> implements RedpacketListContract {


    @Override
    public void initView() {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }

    @Override
    public void showBagList(BagListBean bean) {

    }

    @Override
    public void receiveBagSuccess(ReceiveBagBean bean) {

    }
}

/*
 * View callbacks for the red packet list: the list, a received packet, failure text and a loading
 * indicator.
 */
package com.fenvanor.jiushiwan.mvp.contract;

import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;

public interface RedpacketListContract {
    void showBagList(BagListBean bagListBean);

    void receiveBagSuccess(ReceiveBagBean receiveBagBean);

    void onFailure(String msg);

    void showLoading();

    void dismissLoading();
}

/*
 * View callbacks for the game main screen, called by PlayGamePresenter; because the interface
 * extends PayResultListener, a view can also be registered with PayListener to get pay outcomes.
 * Failures of isNewRole and tiyanInfo go to onFailure, while limit buy, popups and order creation
 * each report failure through their own methods.
 */
package com.fenvanor.jiushiwan.mvp.contract;

import com.fenvanor.jiushiwan.bean.ChargeGiftBean;
import com.fenvanor.jiushiwan.bean.GameTiyanInfoBean;
import com.fenvanor.jiushiwan.bean.LimitBuyBean;
import com.fenvanor.jiushiwan.bean.NewStartTiyanBean;
import com.fenvanor.jiushiwan.bean.PopupBean;
import com.fenvanor.jiushiwan.bean.PrizeBean;
import com.fenvanor.jiushiwan.bean.QqGroupBean;
import com.fenvanor.jiushiwan.bean.SuperActorsListBean;
import com.fenvanor.jiushiwan.bean.TuiInfoBean;
import com.fenvanor.jiushiwan.bean.VideoAwardBean;
import com.fenvanor.jiushiwan.bean.WeChatPayBean;
import com.fenvanor.jiushiwan.bean.WheelListBean;
import com.fenvanor.jiushiwan.pay.PayResultListener;

import java.util.List;

/**
 * 游戏主界面; the pay outcomes arrive through PayResultListener.
 */
public interface PlayGameContract extends PayResultListener {
    void showGameTiyanInfo(GameTiyanInfoBean infoGameTiyan);

    void showLimitBuySuccess(LimitBuyBean info);

    void showLimitBuyFailure(String error);

    /**
     * type "isNewRole" carries a NewRoleFhBean.
     */
    void showData(Object obj, String type);

    void showWheelList(WheelListBean wheelListBean);

    void startPrizeOnFailure(String msg);

    void showPrizeBean(PrizeBean bean);

    void showVideoAward(VideoAwardBean bean);

    void playLuckDrawFinished();

    void showTuiInfo(TuiInfoBean bean);

    void showNewStartTiyanBean(NewStartTiyanBean info);

    void showQqGroupBean(QqGroupBean info);

    /**
     * Gets the whole popup list; PlayGamePresenter.getOprateData picks the first.
     */
    void showOpratePop(List<PopupBean> dataList);

    void failureOpratePop(String error);

    void showSuperActorsList(SuperActorsListBean info);

    void showChargeGiftBean(ChargeGiftBean bean);

    /**
     * Gets the WeChat order whose prepayid PayManager.pay(1, bean) uses.
     */
    void onWeChatPay(WeChatPayBean bean);

    /**
     * payOrder is the answer's order_sn and payInfo its pay_info string, as chargeJingyanAlipay
     * reads them.
     */
    void onAliPay(String payOrder, String payInfo);

    void onOrderCreateFailure(String toastStr);

    void onOrderPaySuccess(String message);

    void onOrderPayFailure(String message);

    void onFailure(String message);

    void showLoading();

    void dismissLoading();
}

/*
 * Profile page whose taps all go through onClick into widgetClick, keyed by view id. Four ids
 * start fixed activities. The six order ids are looked up in an ordered list, and their index is
 * passed as the "type" extra of the order center. The contract callbacks are empty, so presenter
 * results do not change this page.
 */
package com.fenvanor.shop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.imgloader.GlideImgManager;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.fragment.MvpFragment;
import com.fenvanor.jiushiwan.ui.activity.SettingShopActivity;
import com.fenvanor.shop.activity.AddresActivity;
import com.fenvanor.shop.activity.OrderCenterActivity;
import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.kf5.sdk.im.widget.CircleImageView;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Profile page. It shows the nickname, the ID and the avatar, opens the order center at its tab
 * from six order entries, and opens other screens from four more entries.
 */
@ContentView(R.layout.shop_myfragment)
public class MyFragment extends MvpFragment<RedpacketListPresenter, RedpacketListContract>
        implements RedpacketListContract {

    @ViewInject(R.id.id_mAll_My)
    LinearLayout mAll;

    @ViewInject(R.id.id_mPaid_My)
    LinearLayout mPaid;

    @ViewInject(R.id.id_mDelivered_My)
    LinearLayout mDelivered;

    @ViewInject(R.id.id_mReceived_My)
    LinearLayout mReceived;

    @ViewInject(R.id.id_mEvaluate_My)
    LinearLayout mEvaluate;

    @ViewInject(R.id.id_mRefund_My)
    LinearLayout mRefund;

    @ViewInject(R.id.id_mMembercenter_My)
    LinearLayout mMembercenter;


    @ViewInject(R.id.id_mAboutus_My)
    LinearLayout mAboutus;

    @ViewInject(R.id.id_mHelp_My)
    LinearLayout mHelp;

    @ViewInject(R.id.id_mSetupcenter_My)
    LinearLayout mSetupcenter;

    @ViewInject(R.id.id_mTitleName_My)
    TextView mTitleName;

    @ViewInject(R.id.id_mID_My)
    TextView mId;

    @ViewInject(R.id.id_mTitleImg_My)
    CircleImageView mImg;

    @ViewInject(R.id.id_mAddress_My)
    LinearLayout mAddress;

    @ViewInject(R.id.id_mMyshop)
    ScrollView mLayout;

    @Override
    public void initView() {
        mTitleName.setText(getUserInfo("nick_name"));
        // The label uses a full-width colon before the numeric user id.
        mId.setText("ID：" + getLocalUserId());
        // The six order entries open the order center at their tab; 会员中心 and the page itself
        // get no listener.
        setOnClikListener(mAboutus, mHelp, mSetupcenter, mAddress, mAll, mPaid, mDelivered, mReceived, mEvaluate, mRefund);
        // The round avatar is loaded from the stored "headImg" URL.
        GlideImgManager.loadRoundImg(getContext(), getUserInfo("headImg"), mImg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every click is forwarded by view id, so routing changes belong in widgetClick only.
        widgetClick(v.getId());
    }

    @Override
    protected void widgetClick(int v) {
        switch (v) {
            // This entry starts the order center without a "type" extra, unlike the six order
            // entries below.
            case R.id.id_mAboutus_My:
                //订单中心
                startActivity(new Intent(getContext(), OrderCenterActivity.class));
                break;
            case R.id.id_mHelp_My:
                // Starts the same chat screen that goToOnlineActivity opens with a plain Intent.
                $startActivity(KF5ChatActivity.class);
                break;
            case R.id.id_mSetupcenter_My:
                startActivity(new Intent(getContext(), SettingShopActivity.class));
                break;
            case R.id.id_mAddress_My:
                //地址管理
                startActivity(new Intent(getContext(), AddresActivity.class));
                break;
            // Any id not matched above falls through to the order-entry lookup.
            default:
                // The order entries, in the order of OrderCenterActivity's tabs.
                int tab = Arrays.asList(R.id.id_mAll_My, R.id.id_mPaid_My, R.id.id_mDelivered_My,
                        R.id.id_mReceived_My, R.id.id_mEvaluate_My, R.id.id_mRefund_My).indexOf(v);
                // indexOf returns -1 for ids not in the list, so only the six order entries start
                // an activity. For example, tapping mDelivered gives index 2 and starts the order
                // center with type=2.
                if (tab >= 0) {
                    startActivity(new Intent(getContext(), OrderCenterActivity.class).putExtra("type", tab));
                }
                break;
        }
    }

    /**
     * Left empty, like the other contract callbacks below, so failures, loading state and bag
     * results have no effect here.
     */
    @Override
    public void onFailure(String s) {

    }

    @Override
    public void showBagList(BagListBean listBean) {
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void receiveBagSuccess(ReceiveBagBean receiveBagBean) {

    }

    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }


    public void goToOnlineActivity() {
        // Public, so code outside this fragment can open the chat screen directly.
        startActivity(new Intent(getContext(), KF5ChatActivity.class));
    }
}

/*
 * Member center page: it shows the user's nickname, avatar and a fixed "not opened" expiry, and
 * fills a grid with two member zones built locally rather than fetched. Tapping a zone opens a
 * centered dialog describing it. The submit button sends a VIP recharge request through
 * UtilsDataManager, whose answer returns to callBack under the flag "rechargeVipPay" and, on code
 * 200, hands the returned alipay_message to PayManager. Payment results come back through
 * PayResultListener, because initView registers the fragment with PayListener and onDestroy
 * removes it again.
 */
package com.fenvanor.shop.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.imgloader.GlideImgManager;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.fragment.MvpFragment;
import com.fenvanor.jiushiwan.pay.PayListener;
import com.fenvanor.jiushiwan.pay.PayManager;
import com.fenvanor.jiushiwan.pay.PayResultListener;
import com.fenvanor.jiushiwan.utils.ToastUtils;
import com.fenvanor.shop.adapter.MemberAdapter;
import com.fenvanor.shop.bean.PayBean;
import com.fenvanor.shop.bean.VipCenterBean;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.NetDataManager;
import com.fenvanor.shop.net.UtilsDataManager;
import com.fenvanor.shop.view.MyGridView;
import com.kf5.sdk.im.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.shop_shop_mfragment)
public class MenberFragment extends MvpFragment<RedpacketListPresenter, RedpacketListContract>
        implements RedpacketListContract, AllView, PayResultListener {

    @ViewInject(R.id.id_mImg_Member)
    CircleImageView mImg;

    @ViewInject(R.id.id_mName_Member)
    TextView mName;

    @ViewInject(R.id.id_mTime_Member)
    TextView mTime;

    @ViewInject(R.id.id_mRenewRecord_Member)
    TextView mRenew;

    @ViewInject(R.id.id_mUnderstand_Member)
    TextView mUnderstand;

    @ViewInject(R.id.id_mGrade_Member)
    MyGridView gridView;

    @ViewInject(R.id.btn_submit)
    Button btn_submit;

    private MemberAdapter adapter;
    private boolean isFirst = true;

    private TextView nameText, titText;
    private ImageView imageView;

    private String order_sn;

    @Override
    public void initView() {
        // Registered here and removed in onDestroy, so payment results reach this fragment only
        // while it exists.
        PayListener.getInstance().addListener(this);
        setOnClikListener(btn_submit);
        adapter = new MemberAdapter(getActivity());
        gridView.setAdapter(adapter);

        // getVipCenter needs the adapter created above, since it fills adapter.getList_adapter().
        getVipCenter();

        gridView.setOnItemClickListener((parent, view, position, id) -> {

            // Dialog
            Dialog dialog = new Dialog(getActivity(), R.style.Transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            //设置弹出动画
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.pop_anim);

            // A new dialog view is inflated on every tap, so nameText, imageView and titText
            // always point at the most recent dialog.
            View view_ps_title = View.inflate(getActivity(), R.layout.vip_center_window, null);
            nameText = view_ps_title.findViewById(R.id.popu_text);
            imageView = view_ps_title.findViewById(R.id.popu_image);
            titText = view_ps_title.findViewById(R.id.ohuo);

            window.setContentView(view_ps_title);
            // The size is set after setContentView so the dialog wraps the inflated layout instead
            // of keeping the window's default size.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();

            // The "(LV1开启)" suffix is fixed text and does not come from the entry's level field.
            // For example, the first entry shows "男孩专区(LV1开启)".
            nameText.setText(adapter.getList_adapter().get(position).getName() + "(LV"
                    + "1开启)");
            titText.setText(adapter.getList_adapter().get(position).getTitle());


            // getVipCenter adds exactly two entries, so positions 0 and 1 cover the grid. Any
            // other position would keep the image set in the layout.
            if (position == 0) {
                imageView.setImageResource(R.mipmap.boy_vip1);
            } else if (position == 1) {
                imageView.setImageResource(R.mipmap.man_vip1);
            }

        });

        // The avatar URL is read from the stored user info under the key "headImg".
        GlideImgManager.loadRoundImg(getContext(), getUserInfo("headImg"), mImg);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayListener.getInstance().removeListener(this);
    }

    @Override
    public void callBack(Object results, String flag) {
        // The flag is the string given as the second argument of the request, so each case must
        // match the flag used in loadZfbData. "error" results are shown as a toast via toString().
        switch (flag) {
            case "error":
                ToastUtils.info(results.toString());
                break;
            case "rechargeVipPay": {
                PayBean payBean = (PayBean) results;
                // Any code other than 200 is ignored without a message.
                if (payBean.getCode() == 200) {
                    order_sn = payBean.getData().getOrder_id();
                    // Pay type 2 is the same value PaidFragment passes with its alipay_message.
                    PayManager.getInstance(getActivity()).pay(2, payBean.getData().getAlipay_message());
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            //Ali pay
            loadZfbData();
        }
    }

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

    // 支付成功
    @Override
    public void onPaySuccess() {
    }

    // 支付失败
    @Override
    public void onPayError() {
        // Only failures give feedback; onPaySuccess and onPayCancel are left empty.
        ToastUtils.showToast("支付失败");
    }

    //支付宝支付取消
    @Override
    public void onPayCancel() {

    }

    //模拟网络请求
    private void getVipCenter() {
        mName.setText(getUserInfo("nick_name"));
        // The expiry line is a fixed string and is not derived from any response.
        mTime.setText("到期时间: 未开通");


        // Clearing first means a repeated call replaces the two entries instead of adding
        // duplicates.
        adapter.getList_adapter().clear();
        List<VipCenterBean.DataBean.AuthBean> authBeanList = new ArrayList<>();

        VipCenterBean.DataBean.AuthBean authBean = new VipCenterBean.DataBean.AuthBean();
        authBean.setName("男孩专区");
        authBean.setTitle("更多优惠");
        authBean.setLevel(1);
        authBeanList.add(authBean);

        authBean = new VipCenterBean.DataBean.AuthBean();
        authBean.setName("女孩专区");
        authBean.setTitle("女孩无忧");
        authBean.setLevel(1);
        authBeanList.add(authBean);

        adapter.getList_adapter().addAll(authBeanList);
        // The grid redraws only after this notify, because the list was changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }

    public void refreshData() {
        if (isFirst) {
            isFirst = false;
        }
    }

    private void loadZfbData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("app_type", NetDataManager.app_type);
        map.put("payType", "1");
        // Concatenating with "" turns the numeric user id into the string the map needs.
        map.put("uid", "" + getLocalUserId());
        map.put("type", "1");
        // The answer returns asynchronously to callBack with the flag "rechargeVipPay".
        UtilsDataManager.getInstance().rechargeVipPay(this, "rechargeVipPay", map);
    }
}

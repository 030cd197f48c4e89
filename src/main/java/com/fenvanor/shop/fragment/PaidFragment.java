/*
 * Lists the user's orders requested with status "0" and lets an Alipay order be paid from its row.
 * Pull-to-refresh, triggered once at startup by autoRefresh, calls getDatam, whose getOrder answer
 * returns to callBack and replaces the shared list. Tapping an AlipayApp row stores its id in
 * order_id and sends orderPay. The answer's alipay_message is then passed to PayManager. initView
 * registers the fragment with PayListener: success reloads the list through autoRefresh, and
 * failure or cancel shows a toast.
 */
package com.fenvanor.shop.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.app.BaseApplication;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.listener.OnBaseViewClickListener;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.fragment.MvpFragment;
import com.fenvanor.jiushiwan.pay.PayListener;
import com.fenvanor.jiushiwan.pay.PayManager;
import com.fenvanor.jiushiwan.pay.PayResultListener;
import com.fenvanor.jiushiwan.utils.ToastUtils;
import com.fenvanor.shop.adapter.OderCenterAdapter;
import com.fenvanor.shop.bean.OrderBean;
import com.fenvanor.shop.bean.Request;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.NetDataManager;
import com.fenvanor.shop.net.UtilsDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.paidfragment)
public class PaidFragment extends MvpFragment<RedpacketListPresenter, RedpacketListContract> implements
        RedpacketListContract, AllView, PayResultListener {


    @ViewInject(R.id.fsc_srl)
    SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.fsc_rv)
    RecyclerView recyclerView;
    private OderCenterAdapter oderCenterAdapter;

    /**
     * Both request maps are reused, so each request overwrites the same keys instead of building a
     * new map.
     */
    private HashMap<String, String> maps = new HashMap<>();
    private HashMap<String, String> ordermaps = new HashMap<>();
    /**
     * Written on each row tap and read by setORderPlay, so the order sent is the one tapped last.
     */
    private String order_id = "";


    /**
     * This list is handed to the adapter in initView, and callBack refills it in place before
     * notifying.
     */
    private ArrayList<OrderBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    public void initView() {
        // Paired with removeListener in onDestroy, so payment results stop once the fragment is
        // gone.
        PayListener.getInstance().addListener(this);
        oderCenterAdapter = new OderCenterAdapter(getActivity(), list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.did_gray_dp8));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(oderCenterAdapter);


        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The header closes after 1000 ms whether or not getOrder has answered. callBack also
            // closes it when a list arrives.
            smartRefreshLayout.finishRefresh(1000);
            getDatam();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The footer closes after 1000 ms; this listener sends no request.
            smartRefreshLayout.finishLoadMore(1000);
        });

        oderCenterAdapter.setOnBaseViewClickListener(new OnBaseViewClickListener() {
            @Override
            public void OnItemClick(int p) {
                List<OrderBean.DataBean.ListBean> list_tmp = oderCenterAdapter.getList();
                // p is the tapped row's position, and its numeric id is stored as a string.
                order_id = list_tmp.get(p).getId() + "";
                // Only an AlipayApp order starts a payment request; a tap on any other pay type
                // sends nothing.
                if (list_tmp.get(p).getPay_type().equals("WxpayApp")) {
                } else if (list_tmp.get(p).getPay_type().equals("AlipayApp")) {
                    setORderPlay(1);
                }
            }
        });

        // Starting the refresh animation fires the refresh listener, which makes the first
        // getOrder request.
        smartRefreshLayout.autoRefresh();

    }

    private void getDatam() {
        maps.put("app_type", NetDataManager.app_type);
        maps.put("uid", "" + getLocalUserId());
        // Orders are always requested with status "0".
        maps.put("status", "0");
        UtilsDataManager.getInstance().getOrder(this, "getOrder", maps);
    }


    /**
     * 1 表示支付宝
     */
    private void setORderPlay(int p) {
        ordermaps.put("app_type", NetDataManager.app_type);
        ordermaps.put("uid", "" + getLocalUserId());
        ordermaps.put("order_id", "" + order_id);
        ordermaps.put("type", "" + p);
        // The answer returns to callBack under the flag "orderPay".
        UtilsDataManager.getInstance().orderPay(this, "orderPay", ordermaps);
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

    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayListener.getInstance().removeListener(this);
    }

    @Override
    public void callBack(Object results, String flag) {
        switch (flag) {
            case "getOrder":
                OrderBean orderBean = (OrderBean) results;
                // A null response returns early without clearing, so the rows already shown stay
                // on screen; an empty list clears them.
                if (orderBean == null || orderBean.getData() == null) {
                    return;
                }
                // Returning here skips finishRefresh, so the header is closed by the 1000 ms timer
                // set in the refresh listener.
                if (orderBean.getData().getList() == null) {
                    return;
                }
                list.clear();
                oderCenterAdapter.getList().clear();
                // Closes the header as soon as a list arrives, before the 1000 ms timer.
                smartRefreshLayout.finishRefresh();
                list.addAll(orderBean.getData().getList());
                oderCenterAdapter.notifyDataSetChanged();

                break;
            case "orderPay":
                // Order play
                orderDealwith((Request<Object>) results);
                break;

        }
    }

    private void orderDealwith(Request<Object> results) {
        // The code is compared as text, so a code of 200 becomes "200" and matches. Any other code
        // does nothing.
        if ((results.getCode() + "").equals("200")) {
            JSONObject object = null;
            try {
                // The data object is turned into JSON text and parsed. A missing "alipay_message"
                // key throws JSONException, which is only printed, so no payment starts.
                object = new JSONObject(BaseApplication.jsonObject(results.getData()));
                String result = object.getString("alipay_message");
                loadZfbData(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    private void loadZfbData(String result) {
        // Pay type 2 matches the value MenberFragment passes with its alipay_message.
        PayManager.getInstance(getActivity()).pay(2, result);

    }

    @Override
    public void onPaySuccess() {
        // Reloads the order list by firing the refresh listener again, so the paid order's new
        // state is fetched.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onPayError() {
        ToastUtils.showToast("支付失败,请重试");
    }

    @Override
    public void onPayCancel() {
        // A cancelled payment shows the same message as a failed one.
        ToastUtils.showToast("支付失败,请重试");
    }
}

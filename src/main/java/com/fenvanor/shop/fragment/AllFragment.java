/*
 * Lists the user's orders in a pull-to-refresh RecyclerView and requests payment for a tapped
 * order. A refresh calls getDatam, whose response comes back through callBack under the key
 * "getOrder" and replaces the shown list. Tapping an item with pay type "AlipayApp" stores its id
 * in order_id and calls setORderPlay. The "orderPay" response goes to orderDealwith, which passes
 * its alipay_message string to PayManager. The fragment registers with PayListener in initView and
 * removes itself in onDestroy, and a reported payment success refreshes the list again.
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

@ContentView(R.layout.shop_allfragment)
public class AllFragment extends MvpFragment<RedpacketListPresenter, RedpacketListContract>
        implements RedpacketListContract, AllView, PayResultListener {

    @ViewInject(R.id.fsc_rv)
    RecyclerView recyclerView;
    @ViewInject(R.id.fsc_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Reused for every order query; each call overwrites the same three keys, so no stale
     * parameters pile up.
     */
    private HashMap<String, String> maps = new HashMap<>();
    /**
     * Reused for every payment request, with order_id rewritten from the field each time.
     */
    private HashMap<String, String> ordermaps = new HashMap<>();
    private OderCenterAdapter oderCenterAdapter;
    /**
     * Set from the tapped item just before setORderPlay reads it; stays empty until the first tap.
     */
    private String order_id = "";
    private ArrayList<OrderBean.DataBean.ListBean> list = new ArrayList<>();


    @Override
    public void initView() {
        // Registering here lets onPaySuccess, onPayError and onPayCancel receive results;
        // onDestroy removes the registration again.
        PayListener.getInstance().addListener(this);
        oderCenterAdapter = new OderCenterAdapter(getActivity(), list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.did_gray_dp8));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(oderCenterAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header is closed after a one second delay whether or not the order request has
            // returned.
            smartRefreshLayout.finishRefresh(1000);
            getDatam();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load more only closes the footer after one second; no further page is requested.
            smartRefreshLayout.finishLoadMore(1000);
        });

        oderCenterAdapter.setOnBaseViewClickListener(new OnBaseViewClickListener() {
            @Override
            public void OnItemClick(int postion) {
                List<OrderBean.DataBean.ListBean> d=oderCenterAdapter.getList();
                 // The id is turned into a string and kept in the field because setORderPlay reads
                 // order_id rather than taking it as a parameter.
                 order_id=d.get(postion).getId()+"";
                //1 支付宝
                if(d.get(postion).getPay_type().equals("WxpayApp")){

                }else if(d.get(postion).getPay_type().equals("AlipayApp")){

                    setORderPlay(1);
                }
            }
        });
        // Triggers the refresh listener above, which performs the first order load.
        smartRefreshLayout.autoRefresh();
    }

    private void getDatam() {
        maps.put("app_type", NetDataManager.app_type);
        maps.put("uid", getLocalUserId() + "");
        maps.put("status", "0");
        // The key "getOrder" is how callBack tells this response apart from the payment one.
        UtilsDataManager.getInstance().getOrder(this, "getOrder", maps);
    }

    private void setORderPlay(int type) {
        ordermaps.put("app_type", NetDataManager.app_type);
        ordermaps.put("uid", getLocalUserId() + "");
        ordermaps.put("order_id", order_id+"");
        ordermaps.put("type", type+"");
        UtilsDataManager.getInstance().orderPay(this, "orderPay", ordermaps);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayListener.getInstance().removeListener(this);
    }

    @Override
    public void callBack(Object obj, String key) {
        switch (key) {
            // A null response leaves the list already on screen untouched; an empty list clears it.
            case "getOrder": {
               OrderBean d = (OrderBean) obj;
                if (d != null && d.getData() != null && d.getData().getList() != null) {
                    // Both the field list and the adapter's list are cleared before refilling, so
                    // nothing from the previous load remains.
                    list.clear();
                    oderCenterAdapter.getList().clear();
                    smartRefreshLayout.finishRefresh();
                    list.addAll(d.getData().getList());
                    oderCenterAdapter.notifyDataSetChanged();
                }
                break;
            }
            case "orderPay": {
                Request<Object> r= (Request<Object>) obj;
                orderDealwith(r);
                break;
            }
        }

    }

    private void orderDealwith(Request<Object> r){
        // The code is compared as text, so a numeric 200 and a string "200" both pass; any other
        // code is dropped without a message.
        if ((r.getCode() + "").equals("200")) {
            try {
                // The data object is serialized back to JSON text and reparsed; a missing
                // alipay_message throws JSONException, which is only printed, so no payment
                // starts.
                JSONObject j =new JSONObject(BaseApplication.jsonObject( r.getData()));
                loadZfbData(j.getString("alipay_message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadZfbData(String orderInfo) {
        // The outcome of this payment comes back through the PayResultListener methods below.
        PayManager.getInstance(getActivity()).pay(2, orderInfo);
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

    @Override
    public void onPaySuccess() {
        // Reloads the orders so the list reflects the paid order.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onPayError() {
        ToastUtils.showToast("支付失败,请重试");
    }

    @Override
    public void onPayCancel() {
        // A cancel shows the same message as an error.
        ToastUtils.showToast("支付失败,请重试");
    }
}

/*
 * Shows the current user's delivery addresses in a vertical RecyclerView inside a
 * SmartRefreshLayout. initView builds the list, then calls autoRefresh, so the first load runs
 * through the same refresh listener as a manual pull. That listener empties the rows and calls
 * getData_m, which sends a "getAddress" request through UtilsDataManager with this activity as the
 * receiver. The reply comes back in callBack under that tag, which refills mlists and redraws. The
 * add button opens NewAddresActivity and closes this screen.
 */
package com.fenvanor.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.activity.MvpActivity;
import com.fenvanor.shop.adapter.AddressAdapter;
import com.fenvanor.shop.bean.AddresBean;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.NetDataManager;
import com.fenvanor.shop.net.UtilsDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 地址管理列表
*/
@ContentView(R.layout.addresactivity)
public class AddresActivity extends MvpActivity<RedpacketListPresenter, RedpacketListContract> implements RedpacketListContract, AllView {


    @ViewInject(R.id.back_click)
    RelativeLayout back_click;
    @ViewInject(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewInject(R.id.id_mAddBtn_Adr)
    Button id_mAddBtn_Adr;
    @ViewInject(R.id.id_mSmar_Adr)
    SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.id_mRecycler_Adr)
    RecyclerView recyclerView;
    /**
     * Built in initView over mlists, so rows appear only after initView has run.
     */
    private AddressAdapter adapter;

    /**
     * Kept as a field and reused: each getData_m call overwrites the same two keys, so the map
     * never grows between refreshes.
     */
    HashMap<String, String> params_address = new HashMap<>();
    /**
     * Row data handed to the adapter at construction; refilled by callBack on each successful
     * reply.
     */
    private ArrayList<AddresBean.DataBean> mlists = new ArrayList<>();


    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }



    @Override
    protected void initView(Bundle savedInstanceState) {

        // Created before any request is sent, so callBack always finds a non-null adapter.
        adapter = new AddressAdapter(this,mlists);
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default line drawn between rows with the gray drawable; the VERTICAL
        // divider pairs with the vertical layout manager.
        divider.setDrawable(getResources().getDrawable(R.drawable.did_gray_dp8));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(mgr);
        recyclerView.setAdapter(adapter);

        //RefreshLayout下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            //刷新
            smartRefreshLayout.finishRefresh(1000);
            // Both lists are cleared before the request so a refresh replaces the content instead
            // of appending to it; the adapter is told, so no row is bound past the emptied list.
            mlists.clear();
            adapter.getList().clear();
            adapter.notifyDataSetChanged();
            getData_m();
        });
        //RefreshLayout上拉加载
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Only closes the footer after 1000 ms; no further page is requested, so the list
            // holds what one getAddress reply brings.
            smartRefreshLayout.finishLoadMore(1000);
        });
        smartRefreshLayout.autoRefresh();

        setOnClikListener(back_click,id_mAddBtn_Adr);


    }

    // 请求地址列表
    private void getData_m() {
        // The user id is turned into a string by prefixing "", since the map takes only strings.
        params_address.put("uid",""+getLocalUserId());
        params_address.put("app_type",NetDataManager.app_type);
        // The "getAddress" tag is passed back as the second argument of callBack and is how the
        // reply is matched there.
        UtilsDataManager.getInstance().getAddress(this,"getAddress",params_address);
    }


    @Override
    public void callBack(Object dataBean, String as) {
       // Only the "getAddress" tag is handled; any other tag passes through with no effect.
       switch (as){
            case "getAddress":
                AddresBean addresBean = (AddresBean) dataBean;
                // A null reply, null data or an empty list changes nothing here; since the refresh
                // already emptied the rows, the screen stays blank and the header is closed only
                // by the delayed finishRefresh.
                if (addresBean != null&&addresBean.getData()!=null&&addresBean.getData().size()>0) {
                    mlists.clear();
                    adapter.getList().clear();
                    // Closes the header at once on success instead of waiting out the 1000 ms
                    // delay.
                    smartRefreshLayout.finishRefresh();
                    mlists.addAll(addresBean.getData());
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }



    @Override
    public void showBagList(BagListBean bagListBean) {

    }

    @Override
    public void receiveBagSuccess(ReceiveBagBean receiveBagBean) {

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
    protected void widgetClick(int v) {
        switch (v){
            case R.id.back_click:
                finish();
                break;

            case R.id.id_mAddBtn_Adr:

             // This screen finishes; after a successful save, NewAddresActivity starts a fresh
             // AddresActivity, whose autoRefresh reloads the list.
             $startActivity(NewAddresActivity.class);
             finish();
                break;

        }
    }
}

/*
 * Lists the goods of one category, named by the "name" and "cat_id" intent extras. initView sets
 * up the list and a refresh listener, then calls autoRefresh. That listener sends a "cateGoodList"
 * request built by getCatMaps, and callBack hands the reply to shop_ui2, which replaces the rows.
 * Tapping a row opens ShopDetailsActivity with that item's id as "goods_id".
 */
package com.fenvanor.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.listener.OnBaseViewClickListener;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.activity.MvpActivity;
import com.fenvanor.shop.RecyclerViewHelper;
import com.fenvanor.shop.adapter.SpAdapter_1;
import com.fenvanor.shop.bean.CateGoodListBean;
import com.fenvanor.shop.bean.HomeBean;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.UtilsDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *
 * 更多的分类商品
*/
@ContentView(R.layout.shop_moreshopactivity)
public class MoreShopActivity extends MvpActivity<RedpacketListPresenter, RedpacketListContract> implements RedpacketListContract, AllView {
    @ViewInject(R.id.p_r)
    RelativeLayout pR;
    @ViewInject(R.id.name)
    TextView name;
    @ViewInject(R.id.list_view)
    RecyclerView listView;
    @ViewInject(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Category id read once from the intent and sent as "cate_id" on every refresh.
     */
    private String cat_id = "";



    /**
     * Rows shown by spAdapter; replaced wholesale by shop_ui2.
     */
    private ArrayList<HomeBean.DataBean.ShopBean> mlists = new ArrayList<>();

    private SpAdapter_1 spAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The starting Intent must carry extras; getExtras() can return null, and then the next
        // line throws.
        Bundle extras = getIntent().getExtras();
        // Prefixing "" means a missing "name" extra shows as the text "null".
        name.setText(""+extras.getString("name"));
        cat_id = extras.getString("cat_id");
        spAdapter = new SpAdapter_1(this, mlists);
        // Attaches spAdapter to listView through the shared helper; the trailing 3 and false are
        // passed as given.
        RecyclerViewHelper.initRecyclerViewG(this, listView, false, spAdapter,3);
        spAdapter.setOnBaseViewClickListener(new OnBaseViewClickListener() {
            @Override
            public void OnItemClick(int i) {
                Intent intent = new Intent(MoreShopActivity.this,ShopDetailsActivity.class);
                // Reads the id from the adapter's list at the tapped position and sends it as a
                // string.
                intent.putExtra("goods_id",""+spAdapter.getList().get(i).getId());
                startActivity(intent);
            }
        });
        // Load-more is off, so the screen only ever shows one reply's worth of goods.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                shop_add_data();
                // Runs right after the request is sent, so the header closes before the reply
                // arrives; the rows change later, in callBack.
                refresh.finishRefresh();
            }
        });
        refresh.autoRefresh();
        setOnClikListener(pR);
    }

    private void shop_add_data() {
        // The "cateGoodList" tag is what callBack matches to route the reply to shop_ui2.
        UtilsDataManager.getInstance().cateGoodList(this, "cateGoodList", getCatMaps(cat_id));
    }


    /**
     * Builds a new map per request: three flags fixed at "0" plus the category id, which goes in
     * as-is, even if null.
     */
    private HashMap<String, String> getCatMaps(String id) {
        HashMap<String, String> carMaps = new HashMap<>();
        carMaps.put("is_shop", "" + 0);
        carMaps.put("is_zonghe", "" + 0);
        carMaps.put("is_price", "" + 0);
        carMaps.put("cate_id", id);
        return carMaps;
    }


    @Override
    public void callBack(Object dataBean, String as) {
        // cateGoodList is the only request sent here; a failed one ("error") brings a message.
        if (refresh != null && as.equals("cateGoodList")) {
            // Assumes every reply under this tag is a CateGoodListBean.
            CateGoodListBean cateGoodListBean = (CateGoodListBean) dataBean;
            shop_ui2(cateGoodListBean);
        }
    }

    public void shop_ui2(CateGoodListBean bean) {
        // Nothing is cleared before a request, so a null or empty reply leaves the previous goods
        // on screen rather than blanking it.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
            mlists.clear();
            spAdapter.getList().clear();
            mlists.addAll(bean.getData().getList());
            spAdapter.notifyDataSetChanged();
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
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }

    @Override
    protected void widgetClick(int v) {
        switch (v){
            case R.id.p_r:
                finish();
                break;
        }
    }
}

/*
 * Order centre: six titled tabs linked to a ViewPager of fragments through a SlidingTabLayout. The
 * "type" intent extra picks the tab that opens first. All fragments are kept alive off screen.
 * callBack does nothing here, so this screen sends and handles no requests of its own.
 */
package com.fenvanor.shop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.activity.MvpActivity;
import com.fenvanor.shop.adapter.MyPagerAdapter;
import com.fenvanor.shop.fragment.AllFragment;
import com.fenvanor.shop.fragment.CopyF;
import com.fenvanor.shop.fragment.PaidFragment;
import com.fenvanor.shop.net.AllView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *
 * 订单中心
 *
*/
@ContentView(R.layout.shop_ordercenteractivity)
public class OrderCenterActivity extends MvpActivity<RedpacketListPresenter, RedpacketListContract> implements RedpacketListContract, AllView {

    @ViewInject(R.id.toolbar_title)
    TextView toolbarTitle;
    @ViewInject(R.id.back_click)
    RelativeLayout backClick;

    /**
     * Start tab index from the intent; defaults to 0, the "全部" tab.
     */
    private int type = 0;

    @ViewInject(R.id.tab_layout)
    SlidingTabLayout layout;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;

    private List<String> titleList;
    private List<Fragment> mFragments;
    private MyPagerAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setOnClikListener(backClick);
        type = getIntent().getIntExtra("type", 0);

        mFragments = new ArrayList<>();
        titleList = new ArrayList<>();

        // Titles and fragments are paired by index and must stay the same length (six each); the
        // last four tabs each get a separate CopyF instance.
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("待评价");
        titleList.add("退款");

        mFragments.add(new AllFragment());
        mFragments.add(new PaidFragment());
        mFragments.add(new CopyF());
        mFragments.add(new CopyF());
        mFragments.add(new CopyF());
        mFragments.add(new CopyF());
        // Receives both lists, so adding a tab means adding to both in the same position.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, titleList);
        viewPager.setAdapter(mAdapter);
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        layout.setViewPager(viewPager);
        layout.setTextBold(type);
        // Only values 0 to 5 match a tab; for example, type 1 opens "待付款", backed by PaidFragment.
        layout.setCurrentTab(type);
        // A tab tap switches the page directly, without the scrolling animation.
        layout.setSnapOnTabClick(true);

        // A limit of 6 keeps every page's fragment view alive when swiping away, so none is
        // rebuilt on return.
        viewPager.setOffscreenPageLimit(mFragments.size());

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
    public void callBack(Object dataBean, String as) {

    }

    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }

    @Override
    protected void widgetClick(int v) {
        switch (v){
            case R.id.back_click:
                finish();
                break;
        }
    }
}

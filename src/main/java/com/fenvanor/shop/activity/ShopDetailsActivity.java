/*
 * Shows one product's detail page and lets the user add it to the cart. The goods id from the
 * launching intent drives a "GoodsDetail" request through UtilsDataManager, and each reply comes
 * back through callBack tagged with the same name string used in the request. The "GoodsDetail"
 * reply is kept in the datas field, then fills the price, sales and title views and feeds one
 * image list to both the banner and the recycler view. The buy button reuses the kept reply to
 * send an "addCart" request, or asks for the details again if none has arrived yet.
 */
package com.fenvanor.shop.activity;

import static com.fenvanor.newxy.UtilsDataManager.PREVIEW_IMG_LIST;
import static com.fenvanor.newxy.UtilsDataManager.PREVIEW_IMG_POSITION;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.imgloader.GlideImageLoader;
import com.fenvanor.jiushiwan.listener.OnBaseViewClickListener;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.activity.MvpActivity;
import com.fenvanor.shop.RecyclerViewHelper;
import com.fenvanor.shop.adapter.MerchandiseImgRecViewAdapter;
import com.fenvanor.shop.bean.AddCatBean;
import com.fenvanor.shop.bean.GoodDetailsBean;
import com.fenvanor.shop.bean.ShopSuccessbean;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.UtilsDataManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.shop_shopdetailsactivity)
public class ShopDetailsActivity extends MvpActivity<RedpacketListPresenter, RedpacketListContract> implements RedpacketListContract , AllView {

    @ViewInject(R.id.merchandise_toolbar)
    Toolbar merchandise_toolbar;
    @ViewInject(R.id.merchandise_toolbar_tv)
    TextView merchandise_toolbar_tv;
    @ViewInject(R.id.merchandise_details_appbar)
    AppBarLayout merchandise_details_appbar;
    @ViewInject(R.id.merchandise_banner)
    Banner merchandise_banner;
    @ViewInject(R.id.merchandise_title)
    TextView merchandise_title;
    @ViewInject(R.id.merchandise_monthly_sales)
    TextView merchandise_monthly_sales;
    @ViewInject(R.id.merchandise_original_price)
    TextView merchandise_original_price;
    @ViewInject(R.id.merchandise_current_price)
    TextView merchandise_current_price;
    @ViewInject(R.id.merchandise_img_rv)
    RecyclerView merchandise_img_rv;
    @ViewInject(R.id.collapsing_tool_bar)
    CollapsingToolbarLayout collapsing_tool_bar;

    @ViewInject(R.id.merchandise_save_buy)
    RelativeLayout merchandise_save_buy;

    @ViewInject(R.id.merchandise_current_price_layout)
    RelativeLayout merchandise_current_price_layout;


    /**
     * Read from the "goods_id" intent extra and reused for every detail request; it stays null if
     * the extra is absent.
     */
    private String good_id;
    /**
     * Null until the first "GoodsDetail" reply reaches callBack; widgetClick checks it before
     * building a cart request.
     */
    private GoodDetailsBean datas;

    @Override
    protected void initView(Bundle view) {
        good_id = getIntent().getStringExtra("goods_id");
        setToolBarReplaceActionBar();

        // The tag "GoodsDetail" must match the case label in callBack, or the reply is never
        // shown.
        UtilsDataManager.getInstance().GoodsDetail(this, "GoodsDetail", getMaps(good_id));


        // The click is routed to widgetClick, which switches on the view id.
        setOnClikListener(merchandise_save_buy);
    }


    /**
     * 商品详情请求参数
     *
     * @return
     */
    private HashMap<String, String> getMaps(String goods_id) {

        HashMap<String, String> datamap = new HashMap<>();

        // app_type is always sent as "2", here and in the cart request.
        datamap.put("goods_id", goods_id);
        datamap.put("app_type", "2");

        return datamap;
    }


    @ViewInject(R.id.merchandise_top_layout)
    RelativeLayout merchandise_top_layout;
    @ViewInject(R.id.merchandise_topping)
    ImageView merchandiseTopping;
    @ViewInject(R.id.merchandise_details_commodity_reward_layout)
    LinearLayout merchandise_details_commodity_reward_layout;
    @ViewInject(R.id.merchandise_details_prize_tv)
    TextView merchandise_details_prize_tv;
    @ViewInject(R.id.merchandise_details_prize_money)
    TextView merchandise_details_prize_money;
    @ViewInject(R.id.merchandise_save_money1)
    TextView merchandise_save_money1;

    /**
     * 顶部toolBar,代替ActionBar显示
     */
    private void setToolBarReplaceActionBar() {
        setSupportActionBar(merchandise_toolbar);
        // setSupportActionBar on the line above installs the action bar, so requireNonNull does
        // not throw here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        collapsing_tool_bar.setTitle("");
        // Tapping the navigation icon closes the page.
        merchandise_toolbar.setNavigationOnClickListener(v -> finish());
        merchandise_toolbar.setNavigationIcon(R.mipmap.back_icon);
        //设置收缩监听
        merchandise_details_appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //最大的滑动距离=appBarlayout-height
            int totalScrollRange = merchandise_details_appbar.getTotalScrollRange();
            //当前滑动的距离
            int h = Math.abs(verticalOffset);
            //显示toolbar
            if (h >= totalScrollRange) {
                //完全收缩
                merchandise_toolbar_tv.setText("商品详情");
                // Fully collapsed, e.g. a range of 300 and an offset of -300 gives h = 300, so the
                // title text, dark back icon and background appear; a range of 0 always lands
                // here.
                merchandise_toolbar.setNavigationIcon(R.mipmap.base_title_back);
                merchandise_toolbar.setBackgroundResource(R.drawable.base_title_background);
            } else {
                // Any partial expansion restores the expanded look; resource 0 removes the toolbar
                // background.
                merchandise_toolbar.setNavigationIcon(R.mipmap.back_icon);
                merchandise_toolbar.setBackgroundResource(0);
                merchandise_toolbar_tv.setText("");
            }
        });
    }

    /**
     * Passes the whole list plus the tapped index to PreviewImgActivity under the shared
     * PREVIEW_IMG_LIST and PREVIEW_IMG_POSITION keys, so that screen can open at the tapped image.
     */
    @Override
    protected void previewImg(ArrayList<String> img_list, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PREVIEW_IMG_LIST, img_list);
        bundle.putInt(PREVIEW_IMG_POSITION, position);
        Intent preview = new Intent(this, PreviewImgActivity.class);
        preview.putExtras(bundle);
        startActivity(preview);
    }


    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }

    /**
     * The RedpacketListContract callbacks below do nothing on this page; product data arrives only
     * through callBack.
     */
    @Override
    public void onFailure(String message) {

    }

    @Override
    public void receiveBagSuccess(ReceiveBagBean receiveBagSuccess) {

    }

    @Override
    public void showBagList(BagListBean success) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected void widgetClick(int v) {
        switch (v) {

            case R.id.merchandise_save_buy:
                Log.i("joincat", "joincat--->");
                // Before details have loaded, a tap only repeats the detail request and adds
                // nothing, so the user must tap again once the reply is in.
                if (datas == null) {
                    UtilsDataManager.getInstance().GoodsDetail(this, "GoodsDetail", getMaps(good_id));
                } else {
                    // Uses the first entry of the lists as the item to add, sending its id and
                    // goods_spec, so that list must hold at least one entry.
                    UtilsDataManager.getInstance().addCart(this, "addCart", getcatMaps(datas.getData().getLists().get(0).getId()+"", datas.getData().getLists().get(0).getGoods_spec()));
                }
                break;
        }
    }

    @Override
    public void callBack(Object data, String name) {
        // Ignores replies when the injected views are not there.
        if (collapsing_tool_bar == null) return;
        switch (name) {
            case "addCart":
                AddCatBean addCatBean = (AddCatBean) data;
                // The reply code is compared as the string "200"; any other code shows the failure
                // toast.
                if (addCatBean.getCode().equals("200")) {
                    Toast.makeText(this, "加入购物车成功", Toast.LENGTH_SHORT).show();
                    // Posts a ShopSuccessbean on the default EventBus so any subscriber is told
                    // that an item was added.
                    EventBus.getDefault().post(new ShopSuccessbean());
                } else {
                    Toast.makeText(this, "加入购物车失败", Toast.LENGTH_SHORT).show();
                }

                break;

            case "GoodsDetail":
                // Keeps the reply so later buy taps can read the item id and spec from it.
                datas = (GoodDetailsBean) data;
                uiData(datas);
                break;
        }

    }


    /**
     * 加入购物车请求参数
     *
     * @return
     */
    private HashMap<String, String> getcatMaps(String goods_id, String spec) {

        HashMap<String, String> datamap = new HashMap<>();

        datamap.put("goods_id", goods_id);
        // String concatenation turns a null spec into the text "null", not an empty value.
        datamap.put("spec", "" + spec);
        datamap.put("app_type", "2");
        // The user id is concatenated into a string.
        datamap.put("uid", "" + getLocalUserId());

        return datamap;
    }

    private void uiData(GoodDetailsBean data) {
        merchandise_current_price.setText(data.getData().getPrice());
        merchandise_monthly_sales.setText(getString(R.string.month_volume, data.getData().getShop_num()));
        merchandise_title.setText(data.getData().getGoods_title());

        // This local list hides the datas field inside this method.
        ArrayList<String> datas = new ArrayList<>();

        String img_str=data.getData().getGoods_image();
        if (img_str!=null){

            // Splits on a literal pipe, e.g. "a.jpg|b.jpg" gives two URLs; a null image string
            // leaves the list empty, and String.split drops trailing empty pieces.
            String[] str= img_str.split("\\|");

            for (int i=0;i<str.length;i++){
                datas.add(str[i]);
            }
        }

        //init banner & rec view
        initBanner(datas);
        // The banner and the recycler view share the same list, so a tap in either opens the
        // preview at the same index.
        initRecView(datas);
    }

    /**
     * init banner
     */
    private void initBanner(ArrayList<String> imgList) {
        merchandise_banner.setImages(imgList);
        merchandise_banner.setBannerStyle(2);
        merchandise_banner.setImageLoader(new GlideImageLoader());
        merchandise_banner.setBannerAnimation(Transformer.DepthPage);
        //是否允许自动轮播
        merchandise_banner.isAutoPlay(false);
        merchandise_banner.setViewPagerIsScroll(true);
        //设置指示器位置
        merchandise_banner.setIndicatorGravity(7);
        //轮播图开始轮播
        merchandise_banner.start();
        // Tapping a banner page opens the preview at that page's position.
        merchandise_banner.setOnBannerListener((position) -> previewImg(imgList, position));
    }

    /**
     * 设置recyclerView
     */
    private void initRecView(ArrayList<String> imgList) {
        MerchandiseImgRecViewAdapter imgRecViewAdapter = new MerchandiseImgRecViewAdapter(this, imgList);
        RecyclerViewHelper.initRecyclerViewV(this, merchandise_img_rv, false, imgRecViewAdapter);
        imgRecViewAdapter.setOnBaseViewClickListener(new OnBaseViewClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Tapping an image in the list opens the same preview as the banner.
                previewImg(imgList, position);
            }
        });
    }
}

/*
 * Builds the shop home page from four grids: top categories, up to three "you may like" goods, and
 * up to three goods from each of the first two top categories. A refresh, started automatically at
 * the end of initView, calls shop_add_data. Its "home" response reaches callBack and then shop_ui,
 * which stores it in data_info, fills the first two grids and requests category goods under
 * "cateGoodList2" and "cateGoodList3". Those responses fill rlist3 and rlist4 through shop_ui2 and
 * shop_ui3. Header taps open MoreShopActivity using data_info, and item taps open MoreShopActivity
 * or ShopDetailsActivity with ids passed as strings.
 */
package com.fenvanor.shop.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.app.BaseApplication;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.listener.OnBaseViewClickListener;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.fragment.MvpFragment;
import com.fenvanor.shop.RecyclerViewHelper;
import com.fenvanor.shop.activity.MoreShopActivity;
import com.fenvanor.shop.activity.ShopDetailsActivity;
import com.fenvanor.shop.adapter.SpAdapter;
import com.fenvanor.shop.adapter.SpAdapter3;
import com.fenvanor.shop.adapter.SpAdapter_1;
import com.fenvanor.shop.bean.CateGoodListBean;
import com.fenvanor.shop.bean.HomeBean;
import com.fenvanor.shop.bean.ShopBeanM;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.UtilsDataManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.shop_shop_homefragment)
public class HomeFragment extends MvpFragment<RedpacketListPresenter, RedpacketListContract> implements RedpacketListContract, AllView {

    @ViewInject(R.id.banner_top)
    ImageView bannerTop;
    @ViewInject(R.id.rlist_1)
    RecyclerView rlist1;
    @ViewInject(R.id.rlist_2)
    RecyclerView rlist2;
    @ViewInject(R.id.rlist_3)
    RecyclerView rlist3;
    @ViewInject(R.id.rlist_4)
    RecyclerView rlist4;

    @ViewInject(R.id.type_2)
    TextView type2;
    @ViewInject(R.id.type_3)
    TextView type3;
    @ViewInject(R.id.more_click_2)
    RelativeLayout moreClick2;
    @ViewInject(R.id.more_click_3)
    RelativeLayout moreClick3;
    @ViewInject(R.id.more_click_1)
    RelativeLayout moreClick1;

    @ViewInject(R.id.mine_rl)
    SmartRefreshLayout mine_rl;
    /**
     * Top categories backing spAdapter in rlist1.
     */
    private ArrayList<HomeBean.DataBean.ShopBean> mlists = new ArrayList<>();
    private SpAdapter spAdapter;

    /**
     * Copies of at most three "you may like" goods, shown in rlist2.
     */
    private ArrayList<ShopBeanM> mlists_2 = new ArrayList<>();
    private SpAdapter3 spAdapter_2;

    /**
     * At most three goods of the first top category, shown in rlist3.
     */
    private ArrayList<HomeBean.DataBean.ShopBean> mlists_3 = new ArrayList<>();
    private SpAdapter_1 spAdapter_3;
    /**
     * At most three goods of the second top category, shown in rlist4.
     */
    private ArrayList<HomeBean.DataBean.ShopBean> mlists_4 = new ArrayList<>();
    private SpAdapter_1 spAdapter_4;

    /**
     * Latest home response, kept for onClick; null until the first response arrives, which onClick
     * checks before reading it.
     */
    private HomeBean data_info;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void callBack(Object obj, String url) {
        // Responses that arrive while mine_rl is null are dropped, so the UI methods below never
        // run against uninjected views.
        if (mine_rl == null) {
            return;
        }
        // The keys match the ones passed to UtilsDataManager in shop_add_data and shop_ui; any
        // other key is ignored.
        if (url.equals("home")) {
            HomeBean data = (HomeBean) obj;
            shop_ui(data);
        } else if (url.equals("cateGoodList2")) {
            CateGoodListBean s = (CateGoodListBean) obj;
            shop_ui2(s);
        } else if (url.equals("cateGoodList3")) {
            CateGoodListBean s = (CateGoodListBean) obj;
            shop_ui3(s);
        }
    }

    @Override
    public void initView() {
        // onClick has cases for more_click_2 and more_click_3 only.
        setOnClikListener(moreClick2, moreClick1, moreClick3);
        // Load more is turned off, so only pull-to-refresh triggers requests.
        mine_rl.setEnableLoadMore(false);
        mine_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                shop_add_data();
                // The header closes right after the request is sent, not when data arrives; the
                // lists update later through callBack.
                mine_rl.finishRefresh();
            }
        });
        spAdapter = new SpAdapter(getContext(), mlists);
        RecyclerViewHelper.initRecyclerViewG(getContext(), rlist1, false, spAdapter, 4);
        spAdapter.setOnBaseViewClickListener(new OnBaseViewClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Intent intent = new Intent(getActivity(), MoreShopActivity.class);
                // Logs the tapped category as JSON before opening its goods list.
                Log.i("postion", BaseApplication.jsonObject(spAdapter.getList().get(postion)));
                intent.putExtra("name", spAdapter.getList().get(postion).getCate_title());
                // Uses the same "name" and "cat_id" extras as MoreShop, with the id concatenated
                // into a string.
                intent.putExtra("cat_id", spAdapter.getList().get(postion).getId() + "");
                startActivity(intent);
            }
        });

        //猜你喜欢
        spAdapter_2 = new SpAdapter3(mlists_2);
        RecyclerViewHelper.initRecyclerViewG(getContext(), rlist2, false, spAdapter_2, 2);
        spAdapter_2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int postion) {
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                // The goods id is passed as a string under "goods_id", as in the two category
                // grids below.
                intent.putExtra("goods_id", spAdapter_2.getData().get(postion).getId() + "");
                startActivity(intent);

            }
        });

        spAdapter_3 = new SpAdapter_1(getContext(), mlists_3);
        RecyclerViewHelper.initRecyclerViewG(getContext(), rlist3, false, spAdapter_3, 3);
        spAdapter_3.setOnBaseViewClickListener(new OnBaseViewClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                intent.putExtra("goods_id", spAdapter_3.getList().get(postion).getId() + "");
                startActivity(intent);
            }
        });
        spAdapter_4 = new SpAdapter_1(getContext(), mlists_4);
        RecyclerViewHelper.initRecyclerViewG(getContext(), rlist4, false, spAdapter_4, 3);
        spAdapter_4.setOnBaseViewClickListener(new OnBaseViewClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                intent.putExtra("goods_id", spAdapter_4.getList().get(postion).getId() + "");
                startActivity(intent);

            }
        });
        // Fires the refresh listener, which makes the first home request.
        mine_rl.autoRefresh();
    }


    public void shop_add_data() {
        // The "home" key routes the response to shop_ui through callBack.
        UtilsDataManager.getInstance().shophome(this, "home");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_click_2:
                if (data_info != null) {
                    // Index 0 exists whenever this header can be tapped, because shop_ui shows
                    // more_click_2 only when top_cate is non-empty.
                    MoreShop(data_info.getData().getTop_cate().get(0).getCate_title(), data_info.getData().getTop_cate().get(0).getId() + "");
                }
                break;
            case R.id.more_click_3:
                if (data_info != null) {
                    // Index 1 is covered the same way, since shop_ui shows more_click_3 only when
                    // top_cate has at least two entries.
                    MoreShop(data_info.getData().getTop_cate().get(1).getCate_title(), data_info.getData().getTop_cate().get(1).getId() + "");
                }

                break;
        }
    }

    /**
     * Opens MoreShopActivity for one category; both header taps in onClick go through here.
     */
    public void MoreShop(String tag, String cat_id) {
        Intent intent = new Intent(getActivity(), MoreShopActivity.class);
        intent.putExtra("name", tag);
        intent.putExtra("cat_id", cat_id);
        startActivity(intent);
    }

    public void shop_ui(HomeBean data) {
        // Stored before any check, so even a null or empty response replaces what onClick reads.
        data_info = data;
        // An empty or missing category list keeps the previous rlist1 contents instead of clearing
        // them.
        if (data != null && data.getData() != null && data.getData().getTop_cate() != null && data.getData().getTop_cate().size() > 0) {
            mlists.clear();
            spAdapter.getList().clear();
            mlists.addAll(data.getData().getTop_cate());
            spAdapter.notifyDataSetChanged();
        }

        if (data != null && data.getData() != null && data.getData().getYoulike_list() != null && data.getData().getYoulike_list().size() > 0) {
            Log.i("historytag", BaseApplication.jsonObject(data.getData().getYoulike_list()));
            mlists_2.clear();
            spAdapter_2.getData().clear();
            // At most three goods are copied: five become the first three, indices 0 to 2, and two
            // are both copied.
            if (data.getData().getYoulike_list().size() <= 3) {
                mlists_2.clear();
                for (int i = 0; i < data.getData().getYoulike_list().size(); i++) {
                    // Each item is copied field by field into a new ShopBeanM, since rlist2's
                    // adapter holds ShopBeanM rather than the response type.
                    ShopBeanM shopBeanM = new ShopBeanM(0);
                    shopBeanM.setCate_img(data.getData().getYoulike_list().get(i).getCate_img());
                    shopBeanM.setCate_title(data.getData().getYoulike_list().get(i).getCate_title());
                    shopBeanM.setCost(data.getData().getYoulike_list().get(i).getCost());
                    shopBeanM.setGoods_image(data.getData().getYoulike_list().get(i).getGoods_image());
                    shopBeanM.setGoods_title(data.getData().getYoulike_list().get(i).getGoods_title());
                    shopBeanM.setId(data.getData().getYoulike_list().get(i).getId());
                    shopBeanM.setIs_discount(data.getData().getYoulike_list().get(i).getIs_discount());
                    shopBeanM.setIs_shipping(data.getData().getYoulike_list().get(i).getIs_shipping());
                    shopBeanM.setPrice(data.getData().getYoulike_list().get(i).getPrice());
                    mlists_2.add(shopBeanM);
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    ShopBeanM shopBeanM = new ShopBeanM(0);
                    shopBeanM.setCate_img(data.getData().getYoulike_list().get(i).getCate_img());
                    shopBeanM.setCate_title(data.getData().getYoulike_list().get(i).getCate_title());
                    shopBeanM.setCost(data.getData().getYoulike_list().get(i).getCost());
                    shopBeanM.setGoods_image(data.getData().getYoulike_list().get(i).getGoods_image());
                    shopBeanM.setGoods_title(data.getData().getYoulike_list().get(i).getGoods_title());
                    shopBeanM.setId(data.getData().getYoulike_list().get(i).getId());
                    shopBeanM.setIs_discount(data.getData().getYoulike_list().get(i).getIs_discount());
                    shopBeanM.setIs_shipping(data.getData().getYoulike_list().get(i).getIs_shipping());
                    shopBeanM.setPrice(data.getData().getYoulike_list().get(i).getPrice());
                    mlists_2.add(shopBeanM);
                }
            }
            spAdapter_2.notifyDataSetChanged();
        }

        if (data != null && data.getData() != null && data.getData().getTop_cate() != null && data.getData().getTop_cate().size() > 0) {
            // For example, one category hides more_click_3 and requests only cateGoodList2; three
            // categories show both headers and request goods for categories 0 and 1, leaving the
            // third unused.
            int s_1 = data.getData().getTop_cate().size();
            moreClick2.setVisibility(View.VISIBLE);
            // This range is exactly a size of one.
            if (s_1 >= 1 && s_1 < 2) {
                moreClick3.setVisibility(View.GONE);
                type2.setText(data.getData().getTop_cate().get(0).getCate_title());
                // The category id is turned into text and wrapped by getCatMaps into the request
                // parameters.
                UtilsDataManager.getInstance().cateGoodList(this, "cateGoodList2", getCatMaps(data.getData().getTop_cate().get(0).getId() + ""));
            } else if (s_1 >= 2) {
                moreClick3.setVisibility(View.VISIBLE);
                type2.setText(data.getData().getTop_cate().get(0).getCate_title());
                type3.setText(data.getData().getTop_cate().get(1).getCate_title());
                UtilsDataManager.getInstance().cateGoodList(this, "cateGoodList2", getCatMaps(data.getData().getTop_cate().get(0).getId() + ""));
                UtilsDataManager.getInstance().cateGoodList(this, "cateGoodList3", getCatMaps(data.getData().getTop_cate().get(1).getId() + ""));

            }
        } else {
            // With no categories both headers hide, but rlist3 and rlist4 keep whatever they
            // showed before.
            moreClick2.setVisibility(View.GONE);
            moreClick3.setVisibility(View.GONE);
        }
    }

    public void shop_ui2(CateGoodListBean mM) {
        // An empty or missing list leaves rlist3 unchanged.
        if (mM != null && mM.getData() != null && mM.getData().getList() != null && mM.getData().getList().size() > 0) {
            mlists_3.clear();
            spAdapter_3.getList().clear();
            if (mM.getData().getList().size() <= 3) {
                mlists_3.addAll(mM.getData().getList());
            } else {
                // subList returns a view whose first three elements addAll copies into mlists_3;
                // for six goods, items 0 to 2 are kept.
                mlists_3.addAll(mM.getData().getList().subList(0, 3));
            }
            spAdapter_3.notifyDataSetChanged();
        }


    }

    /**
     * Shows the first three goods of category 1, for example five goods become three. A null
     * result keeps whatever rlist4 already shows.
     */
    public void shop_ui3(CateGoodListBean s) {
        // Unlike shop_ui2 there is no size check, so an empty list still clears rlist4.
        if (s == null || s.getData() == null || s.getData().getList() == null) {
            return;
        }
        mlists_4.clear();
        spAdapter_4.getList().clear();
        if (s.getData().getList().size() <= 3) {
            mlists_4.addAll(s.getData().getList());
        } else {
            mlists_4.addAll(s.getData().getList().subList(0, 3));
        }
        spAdapter_4.notifyDataSetChanged();
    }


    /**
     * A new map is built per call, so the two category requests made in a row by shop_ui do not
     * share or overwrite parameters.
     */
    private HashMap<String, String> getCatMaps(String cat_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_shop", "0");
        map.put("is_zonghe", "0");//综合
        map.put("is_price", "0");
        map.put("cate_id", cat_id); //分类id
        return map;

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
        // Creates the presenter; none of its view callbacks do anything in this fragment.
        return new RedpacketListPresenter();
    }

    @Override
    public void showBagList(BagListBean bean) {

    }

    @Override
    public void receiveBagSuccess(ReceiveBagBean bean) {

    }
}

/*
 * Shows the user's cart, lets the user pick a single item, displays its total, and turns that pick
 * into an order paid through PayManager. initView registers for EventBus events and payment
 * results, then triggers a refresh that requests the cart. Each request passes this fragment and a
 * key ("cartList", "address" or "cartCreateOrder"), and callBack branches on that key. Pressing
 * the order button fetches addresses, the address reply calls goShopPay, and the order reply hands
 * alipay_message to PayManager. Selection lives in each item's state, while address_id and type
 * carry data from the address step to the order step.
 */
package com.fenvanor.shop.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.fenvanor.jiushiwan.pay.PayListener;
import com.fenvanor.jiushiwan.pay.PayManager;
import com.fenvanor.jiushiwan.pay.PayResultListener;
import com.fenvanor.jiushiwan.utils.ToastUtils;
import com.fenvanor.shop.RecyclerViewHelper;
import com.fenvanor.shop.activity.AddresActivity;
import com.fenvanor.shop.adapter.ShopAdapter;
import com.fenvanor.shop.bean.MyadressBean;
import com.fenvanor.shop.bean.ShopSuccessbean;
import com.fenvanor.shop.bean.Shopbean;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.NetDataManager;
import com.fenvanor.shop.net.UtilsDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.shop_catfragment)
public class ShopFragment extends MvpFragment<RedpacketListPresenter, RedpacketListContract>
        implements RedpacketListContract, AllView, PayResultListener {

    @ViewInject(R.id.list_view)
    RecyclerView listView;
    @ViewInject(R.id.num_pruduct_txt)
    TextView numPruductTxt;
    @ViewInject(R.id.money_txt)
    TextView moneyTxt;
    @ViewInject(R.id.bt_view)
    RelativeLayout btView;
    @ViewInject(R.id.refresh)
    SmartRefreshLayout refresh;
    @ViewInject(R.id.order_click)
    TextView orderClick;
    /**
     * Backing list given to ShopAdapter at construction and refilled from each cartList reply.
     */
    private ArrayList<Shopbean.DataBean> mlists = new ArrayList<>();
    private ShopAdapter shopAdapter;
    private Shopbean shopbean;
    /**
     * Sent as the order's "type" field and checked again when the order reply arrives; "1" selects
     * the branch that calls PayManager.
     */
    private String type = "1";

    @Override
    public void initView() {
        // Both registrations are undone in onDestroy and must stay paired, or the destroyed
        // fragment keeps receiving events and payment results.
        EventBus.getDefault().register(this);
        PayListener.getInstance().addListener(this);
        initRefreshLoad();
        shopAdapter = new ShopAdapter(getContext(), mlists);
        RecyclerViewHelper.initRecyclerViewV(getContext(), listView, false, shopAdapter);
        shopAdapter.setOnBaseViewClickListener(new OnBaseViewClickListener() {
            @Override
            public void OnItemClick(int postions) {
                cacult(postions);
            }
        });
        // Only pull-to-refresh is used, because the whole cart arrives in one request.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                shop_add_data();
                // The indicator closes as soon as the request is issued, not when callBack gets
                // the reply.
                refresh.finishRefresh();
            }
        });
        // Fires the refresh listener once, so the cart loads on first display.
        refresh.autoRefresh();

        setOnClikListener(orderClick);

    }

    private void shop_add_data() {
        UtilsDataManager.getInstance().cartList(this, "cartList", getMaps(""));
    }

    /**
     * The cart request form holds the local user id and the fixed app_type "4".
     */
    private HashMap<String, String> getMaps(String head_url) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", getLocalUserId() + "");
        maps.put("app_type", NetDataManager.app_type);
        return maps;
    }


    /**
     * Enforces single selection: the tapped index gets state 1 and every other item gets 0, so
     * onClick and goShopPay see at most one selected item. The total is price times quantity:
     * price "12.5" with num 2 shows "25.0". Price must be numeric text, or parseFloat throws
     * NumberFormatException.
     */
    private void cacult(int postions) {
        for (int i = 0; i < shopAdapter.getList().size(); i++) {
            if (postions == i) {
                shopAdapter.getList().get(i).setState(1);
            } else {
                shopAdapter.getList().get(i).setState(0);
            }
        }
        shopAdapter.notifyDataSetChanged();

        float money = Float.parseFloat(shopAdapter.getList().get(postions).getPrice()) * shopAdapter.getList().get(postions).getNum();
        moneyTxt.setText("" + money);
    }

    /**
     * Runs on the main thread, so the layout can be refreshed from here; any posted
     * ShopSuccessbean reloads the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopSuccessbean bean) {
        refresh.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PayListener.getInstance().removeListener(this);
    }

    /**
     * Ordering needs a selected item, and without one only a toast is shown. Addresses are fetched
     * first because the order needs address_id.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.order_click) {
            boolean isSelect = false;
            for (int i = 0; i < shopAdapter.getList().size(); i++) {
                if (shopAdapter.getList().get(i).getState() == 1) {
                    isSelect = true;
                    break;
                }
            }
            if (!isSelect) {
                ToastUtils.info("亲 请勾选择要支付的商品 只能单选额");
                return;
            }
            UtilsDataManager.getInstance().address(this, "address", getAdress());

        }

    }

    public HashMap<String, String> getAdress() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", getLocalUserId() + "");
        return maps;
    }


    /**
     * Nothing is handled while the injected refresh view is null, so no view is touched in that
     * state.
     */
    @Override
    public void callBack(Object object, String type) {
        if (refresh == null) {
            return;
        }
        MyadressBean.DataBean bean = null;
        if (type.equals("cartList")) {
            shopbean = (Shopbean) object;

            if (shopbean != null && shopbean.getData() != null) {
                // Old entries are dropped and every new item's state is reset to 0, so no
                // selection survives a reload and the total returns to "0".
                mlists.clear();
                shopAdapter.getList().clear();
                for (int i = 0; i < shopbean.getData().size(); i++) {
                    shopbean.getData().get(i).setState(0);
                }
                mlists.addAll(shopbean.getData());
                Log.i("gooddetails", BaseApplication.jsonObject(mlists) + " ==> " + BaseApplication.jsonObject(shopAdapter.getList()));
                shopAdapter.notifyDataSetChanged();
                numPruductTxt.setText("共" + shopAdapter.getList().size() + "件宝贝");
                moneyTxt.setText("0");

            }
        } else if (type.equals("address")) {
            // bean is assigned only inside the default-address loop, so a null value after the
            // loop is what selects the first entry. For [A is_default 0, B is_default 1], B's id
            // is used. A null reply or an empty list opens AddresActivity instead of ordering.
            MyadressBean result = (MyadressBean) object;
            if (result != null) {
                if (result.getData() != null && result.getData().size() > 0) {
                    // 优先使用默认地址，没有默认地址时使用第一个
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().get(i).getIs_default() == 1) {
                            bean = result.getData().get(i);
                            address_id = bean.getId() + "";
                            // this.type is needed because the parameter named type hides the
                            // field.
                            this.type = "1";
                            goShopPay();
                            break;
                        }

                    }
                    if (bean == null) {
                        address_id = result.getData().get(0).getId() + "";
                        this.type = "1";
                        goShopPay();
                    }
                } else {
                    startActivity(new Intent(getActivity(), AddresActivity.class));
                }

            } else {
                Log.i("gomain", "---> adress");
                startActivity(new Intent(getActivity(), AddresActivity.class));

            }

        } else if (type.equals("cartCreateOrder")) {
            Log.e("TAG", "数据：" + object);
            try {
                // The reply is typed Object, so it is serialized back to JSON and parsed with
                // org.json. getString returns the code as text, so a numeric 200 also matches.
                // data is read as text and parsed a second time to reach alipay_message.
                JSONObject jsonObject = new JSONObject(BaseApplication.jsonObject(object));
                if (jsonObject.has("code") && jsonObject.getString("code").equals("200")) {
                    String d = jsonObject.getString("data");
                    Log.e("TAG", "数据：" + d);
                    if (this.type.equals("1")) {
                        String alipay_message = new JSONObject(d).getString("alipay_message");
                        PayManager.getInstance(getActivity()).pay(2, alipay_message);
                    } else if (this.type.equals("2")) {
                    }

                }
            } catch (JSONException e) {
                // A missing key or malformed data ends here and is shown as a payment failure.
                e.printStackTrace();
                ToastUtils.showToast("支付失败,请重试");
            }

        }
    }

    /**
     * Sends the first item with state 1, which under cacult's rule is the only one; if none is
     * selected, no request is sent. address_id must already have been set by the address reply.
     */
    private void goShopPay() {
        Shopbean.DataBean bean = null;
        for (int i = 0; i < shopAdapter.getList().size(); i++) {
            if (shopAdapter.getList().get(i).getState() == 1) {
                bean = shopAdapter.getList().get(i);
                break;
            }
        }
        if (bean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", "" + getLocalUserId());
            map.put("id", "" + bean.getId());
            map.put("address_id", address_id);
            map.put("type", type);
            map.put("shop_type", "1");
            map.put("number", bean.getNum() + "");
            map.put("message", "审核购物");

            UtilsDataManager.getInstance().cartCreateOrder(this, "cartCreateOrder", map);

        }
    }


    /**
     * Reloading the cart clears the selection, so the total label is reset to match.
     */
    @Override
    public void onPaySuccess() {
        refresh.autoRefresh();
        moneyTxt.setText("0");
    }


    @Override
    public void onPayError() {
        ToastUtils.showToast("支付失败,请重试");
        refresh.autoRefresh();
        moneyTxt.setText("0");
    }

    /**
     * A cancel is handled like an error: toast, reload and total reset.
     */
    @Override
    public void onPayCancel() {
        ToastUtils.showToast("支付失败,请重试");
        refresh.autoRefresh();
        moneyTxt.setText("0");
    }


    /**
     * Set by the address reply and read by goShopPay.
     */
    private String address_id;

    @Override
    protected RedpacketListPresenter CreatePresenter() {
        return new RedpacketListPresenter();
    }

    private void initRefreshLoad() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void showBagList(BagListBean lists) {
    }

    @Override
    public void receiveBagSuccess(ReceiveBagBean receiveBagBean) {
    }


}

/*
 * Form for adding a delivery address. Name, phone and street detail are read from text fields when
 * the save button is tapped. Province, city and district come only from the CityPicker dialog
 * opened by tapping mAddres. Saving checks that all four inputs are non-empty, then addAddress
 * sends an "addAddress" request. callBack opens the address list on code 200 and shows a failure
 * toast otherwise.
 */
package com.fenvanor.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.bean.BagListBean;
import com.fenvanor.jiushiwan.bean.ReceiveBagBean;
import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;
import com.fenvanor.jiushiwan.mvp.presenter.RedpacketListPresenter;
import com.fenvanor.jiushiwan.mvp.view.activity.MvpActivity;
import com.fenvanor.jiushiwan.utils.ToastUtils;
import com.fenvanor.shop.bean.Request;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.NetDataManager;
import com.fenvanor.shop.net.UtilsDataManager;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *
 * 新增收货地址
 *
*/
@ContentView(R.layout.shop_newaddresactivity)
public class NewAddresActivity extends MvpActivity<RedpacketListPresenter, RedpacketListContract> implements RedpacketListContract, AllView {


    @ViewInject(R.id.back_click)
    RelativeLayout back_click;
    @ViewInject(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewInject(R.id.id_mName_NewAdr)
    EditText mName;
    @ViewInject(R.id.id_mPhone_NewAdr)
    EditText mPhone;
    @ViewInject(R.id.id_mAddres_NewAdr)
    TextView mAddres;
    @ViewInject(R.id.id_mAddress_NewAdr)
    EditText mAddress;
    @ViewInject(R.id.id_mRoom_NewAdr)
    Button mRoom;

    /**
     * These six fields carry values from the picker and the text fields until addAddress puts them
     * into the request map.
     */
    private String username = "";
    private String phone = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String address = "";


    /**
     * Reused across saves; each addAddress call overwrites all nine keys, so a retry after a
     * failure sends the current values.
     */
    HashMap<String, String> params_address = new HashMap<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers the three views whose ids widgetClick handles.
        setOnClikListener(back_click,mRoom,mAddres);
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
    public void callBack(Object dataBean, String as) {
        switch (as){
            case "addAddress":
                // Assumes the reply under this tag is a Request; code 200 is the only value
                // treated as success.
                Request request = (Request) dataBean;
                if (request.getCode()==200){
                    // Starts a new list screen, since AddresActivity closed itself when it opened
                    // this form.
                    startActivity(new Intent(this,AddresActivity.class));
                    finish();
                }else {
                    ToastUtils.showToast( "添加失败");
                }
                break;
        }
    }



    private void addAddress() {
        // Numeric user id converted to a string by prefixing "".
        params_address.put("uid", "" + getLocalUserId());
        params_address.put("app_type", NetDataManager.app_type);
        params_address.put("username", "" + username);//   收货人
        params_address.put("phone", "" + phone);// 手机号
        params_address.put("province", "" + province);//  省份
        params_address.put("city", "" + city);//   市
        params_address.put("area", "" + area);//  区
        params_address.put("address", "" + address);//   详细地址
        // Sent as "0" on every save, so an address added here is never marked as the default.
        params_address.put("is_default", "" + 0);//      是否设置默认
        UtilsDataManager.getInstance().addAddress(this, "addAddress",params_address);
    }


    @Override
    protected void widgetClick(int v) {
        switch (v){
            case R.id.back_click:
                finish();
                break;
            case R.id.id_mAddres_NewAdr:
                // Opens preset to the province, city and district given here. Only the province
                // wheel wraps around, and seven items are visible per wheel.
                CityPicker cityPicker = new CityPicker.Builder(this)
                        .textSize(14)
                        .title("地址选择")
                        .titleBackgroundColor("#FFFFFF")
                        .confirTextColor("#696969")
                        .cancelTextColor("#696969")
                        .province("江苏省")
                        .city("常州市")
                        .district("天宁区")
                        .textColor(Color.parseColor("#000000"))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(10)
                        .onlyShowProvinceAndCity(false)
                        .build();
                cityPicker.show();
                cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        //省份
                        province = citySelected[0];
                        //城市
                        city = citySelected[1];
                        //区县
                        area = citySelected[2];

                        // Joins the trimmed parts with no separator, e.g. "江苏省" + "常州市" + "天宁区"
                        // gives "江苏省常州市天宁区".
                        mAddres.setText(province.trim() + city.trim() + area.trim());
                    }
                });
                break;
            case R.id.id_mRoom_NewAdr:
                // Trimming makes whitespace-only input empty, so it fails the check below.
                username = mName.getText().toString().trim();
                phone = mPhone.getText().toString().trim();
                address = mAddress.getText().toString().trim();

                Log.e("TAG", "username:"+username+"\nphone:"+phone+"\naddress:"+address+"\nprovince:"+province+"\ncity:"+city+"\narea:"+area);
                // The region is checked through mAddres's text, which onSelected fills along with
                // province, city and area; only emptiness is checked, not the format of any field.
                if (TextUtils.isEmpty(username)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(address)||TextUtils.isEmpty(mAddres.getText().toString().trim())){
                ToastUtils.showToast("请将信息填写完整");
                }else {
                addAddress();
                }
                break;
        }
    }
}

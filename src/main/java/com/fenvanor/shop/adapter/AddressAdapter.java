/*
 * Binds each address entry to a row of the shop address layout, showing name, phone and one joined
 * address line, while list storage, view holders and inflation come from the RcvBaseAdapter base.
 */
package com.fenvanor.shop.adapter;

import android.content.Context;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.adapter.base.BaseViewHolder;
import com.fenvanor.jiushiwan.adapter.base.RcvBaseAdapter;
import com.fenvanor.shop.bean.AddresBean;

import java.util.List;

public class AddressAdapter extends RcvBaseAdapter<AddresBean.DataBean> {
    public AddressAdapter(Context mContext, List<AddresBean.DataBean> baseList) {
        super(mContext, baseList);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddresBean.DataBean DataBean, int position) {
        holder.setText(R.id.id_mName_AdItem, DataBean.getUsername());
        holder.setText(R.id.id_mPhone_AdItem, DataBean.getPhone());
        // The four parts are joined with no separator, and a null part shows up as the text null,
        // because Java string concatenation converts it that way.
        holder.setText(R.id.id_mAddres_AdItem, DataBean.getProvince()+DataBean.getCity()+DataBean.getArea()+DataBean.getAddress());

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.shop_item_address;
    }
}

/*
 * Supplies the shop_copyadapter2 layout for each home shop entry but binds nothing, so every row
 * shows the layout as inflated and no taps are forwarded.
 */
package com.fenvanor.shop.adapter;

import android.content.Context;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.adapter.base.BaseViewHolder;
import com.fenvanor.jiushiwan.adapter.base.RcvBaseAdapter;
import com.fenvanor.shop.bean.HomeBean;

import java.util.List;

public class SpAdapter_2 extends RcvBaseAdapter<HomeBean.DataBean.ShopBean> {
    public SpAdapter_2(Context mContext, List<HomeBean.DataBean.ShopBean> baseList) {
        super(mContext, baseList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.DataBean.ShopBean sp_bean, int i) {
    }


    @Override
    protected int getLayoutId(int i) {
        return R.layout.shop_copyadapter2;
    }
}

/*
 * Binds category tiles with an icon, a title and a small shadow, and forwards taps on the tile
 * root to the base listener with the bound position.
 */
package com.fenvanor.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.fenvanor.jiushiwan.adapter.base.BaseViewHolder;
import com.fenvanor.jiushiwan.adapter.base.RcvBaseAdapter;
import com.fenvanor.shop.bean.HomeBean;
import com.bumptech.glide.Glide;
import com.kf5.sdk.R;

import java.util.List;

public class SpAdapter extends RcvBaseAdapter<HomeBean.DataBean.ShopBean> {
    public SpAdapter(Context mContext, List<HomeBean.DataBean.ShopBean> baseList) {
        super(mContext, baseList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.DataBean.ShopBean sp_bean, int i) {
        // getCate_img must not be null, and an empty value skips the load and leaves the recycled
        // tile's icon in place. The icon id comes from the imported com.kf5.sdk.R, while the other
        // ids name the app's R in full.
        if (!sp_bean.getCate_img().isEmpty()) {
            Glide.with(mContext).load(sp_bean.getCate_img()).into((ImageView) holder.findView(R.id.icon));
        }

        holder.setText(com.fenvanor.jiushiwan.R.id.sp_mz, sp_bean.getCate_title());
        // The second argument sets both the corner radius and the downward shadow offset, here 2.
        shadowUi(holder.findView(com.fenvanor.jiushiwan.R.id.root_view_click),2);
        holder.setViewOnClickListener(com.fenvanor.jiushiwan.R.id.root_view_click, v -> {
            if (listener != null) {
                listener.OnItemClick(i);
            }
        });
    }


    private void shadowUi(View view, int d) {

        ShadowHelper.setShadowBgForView(view, new ShadowConfig.Builder()
                .setColor(mContext.getResources().getColor(com.fenvanor.jiushiwan.R.color.white))
                .setShadowColor(mContext.getResources().getColor(com.fenvanor.jiushiwan.R.color.linecolor))
                .setRadius(d)
                .setOffsetX(0)
                .setOffsetY(d));
    }


    @Override
    protected int getLayoutId(int i) {
        return com.fenvanor.jiushiwan.R.layout.shop_shop_spadapter;
    }
}

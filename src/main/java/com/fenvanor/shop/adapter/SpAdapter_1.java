/*
 * Binds product cards from the home data with the first image of a '|'-separated list, the title,
 * a price prefixed with ￥ and a shadow of radius 5. Taps on the card root go to the base listener
 * with the bound position.
 */
package com.fenvanor.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.adapter.base.BaseViewHolder;
import com.fenvanor.jiushiwan.adapter.base.RcvBaseAdapter;
import com.fenvanor.shop.bean.HomeBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class SpAdapter_1 extends RcvBaseAdapter<HomeBean.DataBean.ShopBean> {
    public SpAdapter_1(Context mContext, List<HomeBean.DataBean.ShopBean> baseList) {
        super(mContext, baseList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.DataBean.ShopBean sp_bean, int i) {
        // goods_image must not be null, and an empty value runs no load or clear, so the recycled
        // card keeps its earlier image.
        if (!sp_bean.getGoods_image().isEmpty()) {
            Glide.with(mContext).load(getImagerUrl(sp_bean.getGoods_image())).into((ImageView) holder.findView(com.kf5.sdk.R.id.icon));
        }
        shadowUi(holder.findView(R.id.sd_view));
        holder.setText(R.id.sp_name, sp_bean.getGoods_title());
        holder.setText(R.id.sp_jq, "￥" + sp_bean.getPrice());

        holder.setViewOnClickListener(R.id.root_view_click, v -> {
            if (listener != null) {
                listener.OnItemClick(i);
            }
        });
    }

    public String getImagerUrl(String url) {
        String path;
        // "|b.jpg" splits into "" and "b.jpg", so the empty first part is what comes back and is
        // handed to Glide.
        String[] result = url.split("\\|");
        if (result.length >= 2) {
            path = result[0];
        } else {
            path = url;
        }
        Log.i("imgaurl", path + " ---> " + url);
        return path;
    }

    private void shadowUi(View view) {
        // Radius and downward offset are both 5, half of what ShopAdapter uses.
        ShadowHelper.setShadowBgForView(view, new ShadowConfig.Builder()
                .setColor(mContext.getResources().getColor(R.color.white))
                .setShadowColor(mContext.getResources().getColor(R.color.linecolor))
                .setRadius(5)
                .setOffsetX(0)
                .setOffsetY(5));
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.shop_spadapter_1;
    }
}

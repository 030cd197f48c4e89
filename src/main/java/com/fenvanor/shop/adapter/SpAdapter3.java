package com.fenvanor.shop.adapter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.shop.bean.ShopBeanM;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds product cards in a BaseMultiItemQuickAdapter, where each item's type picks one of two
 * layouts. Both layouts share one binding path for image, shadow, title and price, and no click
 * handling is set here.
 */
public class SpAdapter3 extends BaseMultiItemQuickAdapter<ShopBeanM, BaseViewHolder> {
    public SpAdapter3(List<ShopBeanM> data) {
        super(data);
        // convert looks up the same ids whatever the type, so both layouts must contain icon,
        // sd_view, sp_name and sp_jq.
        addItemType(0, R.layout.shop_spadapter_2);
        addItemType(1, R.layout.shop_spadapter_3);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShopBeanM sp) {
        // goods_image must not be null, and an empty value skips the load. The icon id comes from
        // com.kf5.sdk.R rather than the app's R.
        if (!sp.getGoods_image().isEmpty()) {
            Glide.with(mContext).load(getImagerUrl(sp.getGoods_image())).into((ImageView) holder.getView(com.kf5.sdk.R.id.icon));
        }
        shadowUi(holder.getView(R.id.sd_view),3);
        ((TextView) holder.getView(R.id.sp_name)).setText(sp.getGoods_title());
        ((TextView) holder.getView(R.id.sp_jq)).setText("￥" + sp.getPrice());
    }


    /**
     * Returns the part before the first bar when there are at least two parts, so "a.jpg|b.jpg"
     * gives "a.jpg"; otherwise it returns the whole string. The log line records both values.
     */
    public String getImagerUrl(String url) {
        String path;
        String[] result = url.split("\\|");
        if (result.length >= 2) {
            path = result[0];
        } else {
            path = url;
        }
        Log.i("imgaurl", path + " ---> " + url);
        return path;
    }

    private void shadowUi(View view, int d) {
        ShadowHelper.setShadowBgForView(view, new ShadowConfig.Builder()
                .setColor(mContext.getResources().getColor(R.color.white))
                .setShadowColor(mContext.getResources().getColor(R.color.linecolor))
                .setRadius(d)
                .setOffsetX(0)
                .setOffsetY(d));
    }


}

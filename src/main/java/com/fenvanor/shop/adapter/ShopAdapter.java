/*
 * Binds product rows showing the first image of a '|'-separated list, the title, spec and price,
 * an x-prefixed count and a state icon. Each row also gets a shadowed background, and taps go to
 * the base listener with the bound position.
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
import com.fenvanor.shop.bean.Shopbean;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShopAdapter extends RcvBaseAdapter<Shopbean.DataBean> {
    public ShopAdapter(Context mContext, List<Shopbean.DataBean> baseList) {
        super(mContext, baseList);
    }

    @Override
    protected void convert(BaseViewHolder holder, Shopbean.DataBean sp_bean, int i) {
        // goods_image must not be null; an empty string clears the row's previous image.
        if (!sp_bean.getGoods_image().isEmpty()) {
            Glide.with(mContext).load(getImagerUrl(sp_bean.getGoods_image())).into((ImageView) holder.findView(R.id.big_icon));
        } else {
            Glide.with(mContext).clear((ImageView) holder.findView(R.id.big_icon));
        }

        holder.setText(R.id.titile_txt, sp_bean.getGoods_title());
        holder.setText(R.id.spec_txt, sp_bean.getGoods_spec());
        holder.setText(R.id.money_txt, sp_bean.getPrice());
        // The count is shown as "x" plus the number, so 3 becomes "x3".
        holder.setText(R.id.shop_num_txt, "x" + sp_bean.getNum());
        Log.i("postion", "postion--> " + sp_bean.getState());
        // Only states 1 and 0 set an icon, so any other value leaves whatever icon the recycled
        // row or the layout already had.
        if (sp_bean.getState() == 1) {
            ((ImageView) holder.findView(R.id.state_icon)).setImageResource(R.mipmap.sp_state_1);
        } else if (sp_bean.getState() == 0) {
            ((ImageView) holder.findView(R.id.state_icon)).setImageResource(R.mipmap.sp_state_0);
        }
        // The shadow is rebuilt on every bind, with radius 10 and a downward offset of 10.
        shadowUi(holder.findView(R.id.sl));
        holder.setViewOnClickListener(R.id.view_root_click, v -> {
            if (listener != null) {
                listener.OnItemClick(i);
            }
        });

    }

    public String getImagerUrl(String url) {
        String path;
        // split takes a regex, so the bar is escaped. "a.jpg|b.jpg" gives two parts and returns
        // "a.jpg", and "a.jpg" gives one part and comes back whole. "a.jpg|" also gives one part,
        // because split drops trailing empty strings, so it comes back with the bar.
        String[] result = url.split("\\|");
        if (result.length >= 2) {
            path = result[0];
        } else {
            path = url;
        }
        return path;
    }

    private void shadowUi(View view) {
        ShadowHelper.setShadowBgForView(view, new ShadowConfig.Builder()
                .setColor(mContext.getResources().getColor(R.color.white))
                .setShadowColor(mContext.getResources().getColor(R.color.linecolor))
                .setRadius(10)
                .setOffsetX(0)
                .setOffsetY(10));
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.shop_shopadapter;
    }
}

/*
 * Shows a list of image paths, loading each into its row with Glide and reporting taps on the row
 * root to the base class's listener with the bound position.
 */
package com.fenvanor.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.adapter.base.BaseViewHolder;
import com.fenvanor.jiushiwan.adapter.base.RcvBaseAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class MerchandiseImgRecViewAdapter extends RcvBaseAdapter<String> {
    public MerchandiseImgRecViewAdapter(Context mContext, List<String> baseList) {
        super(mContext, baseList);
    }
    @Override
    protected void convert(BaseViewHolder holder, String s, int i) {
        loadImg(s, holder.findView(R.id.item_merchandise_img),mContext);
        // The lambda captures i from this bind, so the position it reports is the one the row had
        // when it was bound.
        holder.setViewOnClickListener(R.id.root_kk, v -> {
            if (listener != null) {
                listener.OnItemClick(i);
            }
        });
    }

    public void loadImg(String path, ImageView imageView,Context context) {
        // A null or empty path skips the load entirely, so a recycled row keeps the image it
        // showed before.
        if (path != null && path.length() > 0) {
            Log.i("weixintoken", path);
            Glide.with(context).load(path).into(imageView);
        }
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.shop_shop_item_imger;
    }
}

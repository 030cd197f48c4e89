/*
 * Binds order rows with the first image of a '|'-separated list loaded with rounded corners, the
 * title, the price, and an action button shown only for one status. Taps on the row root go to the
 * base listener with the bound position.
 */
package com.fenvanor.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.adapter.base.BaseViewHolder;
import com.fenvanor.jiushiwan.adapter.base.RcvBaseAdapter;
import com.fenvanor.jiushiwan.enums.CornerType;
import com.fenvanor.jiushiwan.imgloader.GlideRoundTransform;
import com.fenvanor.shop.bean.OrderBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OderCenterAdapter extends RcvBaseAdapter<OrderBean.DataBean.ListBean> {

    public OderCenterAdapter(Context mContext, List<OrderBean.DataBean.ListBean> baseList) {
        super(mContext, baseList);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean.DataBean.ListBean bean, int i) {
        String imge = bean.getGoods_image();
        // image list is separated by '|'; a single image has no separator
        int end = imge.indexOf("|");
        // For "a.jpg|b.jpg" end is 5 and img1 is "a.jpg"; with no bar end is -1 and the whole
        // string is used.
        String img1 = end >= 0 ? imge.substring(0, end) : imge;
        // An empty first entry such as "|b.jpg" loads nothing and clears the row's previous image.
        if (!TextUtils.isEmpty(img1)) {
            loadRoundImg(img1, holder.findView(R.id.id_mImg_Order), mContext, 10);
        } else {
            Glide.with(mContext).clear((ImageView) holder.findView(R.id.id_mImg_Order));
        }
        holder.setText(R.id.id_mName_Order, bean.getGoods_title());
        holder.setText(R.id.id_mMonney_Order, bean.getPrice() + "");
        // Both branches set visibility, so a recycled row that showed the button hides it again
        // when its new order's status is not 1.
        if(bean.getStatus()==1){
            holder.findView(R.id.id_mBtn_Order).setVisibility(View.VISIBLE);
        }else {
            holder.findView(R.id.id_mBtn_Order).setVisibility(View.GONE);
        }

        holder.setViewOnClickListener(R.id.root_item, v -> {
            if (listener != null) {
                listener.OnItemClick(i);
            }
        });
    }

    public void loadRoundImg(String path, ImageView imageView, Context context, int radius) {
        // A failed load shows the user_header image, and the transform rounds all four corners by
        // the given radius, which convert sets to 10.
        RequestOptions options = RequestOptions.errorOf(R.mipmap.user_header).transform(new GlideRoundTransform(radius, CornerType.ALL));
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.shop_shop_item_ordercenter;
    }
}

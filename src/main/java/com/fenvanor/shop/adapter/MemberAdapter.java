/*
 * Fills a ListView-style list of membership entries from the inherited list_adapter, which
 * getCount treats as empty while it is null. Each row's child views are looked up once and kept in
 * a holder stored in the view tag.
 */
package com.fenvanor.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.shop.bean.VipCenterBean;

public class MemberAdapter extends MyBaseAdapter<VipCenterBean.DataBean.AuthBean> {
    private Context context;

    public MemberAdapter(Context context) {
        this.context = context;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its holder cached in the view tag, while a recycled row
        // reads that tag back and skips the findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_item_member, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mName.setText(this.list_adapter.get(i).getName());
        holder.mTitle.setText(this.list_adapter.get(i).getTitle());

        // Only the first two positions get an image here, so other rows keep whatever the layout
        // or an earlier binding left in the ImageView.
        if (i == 0) {
            holder.mImg.setImageResource(R.mipmap.boy_vip1);
        } else if (i == 1) {
            holder.mImg.setImageResource(R.mipmap.man_vip1);
        }
        return view;
    }

    /**
     * Holds the three child views found once per inflated row, so later binds of a recycled row
     * skip the lookups.
     */
    public static class ViewHolder {
        ImageView mImg;

        TextView mName, mTitle;

        public ViewHolder(View view) {
            this.mImg = view.findViewById(R.id.id_mImg_MbItem);
            this.mName = view.findViewById(R.id.id_mName_MbItem);
            this.mTitle = view.findViewById(R.id.id_mTitle_MbItem);
        }
    }
}

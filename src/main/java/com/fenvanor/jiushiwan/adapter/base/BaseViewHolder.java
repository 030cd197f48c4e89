/*
 * Row holder for RcvBaseAdapter whose helpers look views up by id inside the row's itemView, so
 * callers fill text and attach taps without keeping view fields.
 */
package com.fenvanor.jiushiwan.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred from the assignment, so a wrong type fails with
     * ClassCastException at the caller; an id outside the row gives null.
     */
    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setViewOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
    }
}

/*
 * Base RecyclerView adapter: onCreateViewHolder inflates the subclass's getLayoutId(viewType)
 * layout into a BaseViewHolder, and onBindViewHolder hands the holder, the item at that position
 * and the position to the subclass's convert. Count and binding read the shared list directly, so
 * after changing it the adapter must be notified before rows change.
 */
package com.fenvanor.jiushiwan.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvanor.jiushiwan.listener.OnBaseViewClickListener;

import java.util.List;

/**
 * Shows the list it was given, one getLayoutId row per item; getList() is that same list.
 */
public abstract class RcvBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    /**
     * Stays null until setOnBaseViewClickListener is called, so subclasses check it before use.
     */
    protected OnBaseViewClickListener listener;
    private List<T> baseList;

    public RcvBaseAdapter(Context mContext, List<T> baseList) {
        this.mContext = mContext;
        this.baseList = baseList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout params are resolved.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // position must be inside the list, or get throws IndexOutOfBoundsException.
        convert(holder, baseList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return baseList.size();
    }

    public List<T> getList() {
        return baseList;
    }

    public void setOnBaseViewClickListener(OnBaseViewClickListener listener) {
        this.listener = listener;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract int getLayoutId(int viewType);
}

/*
 * Generic BaseAdapter that keeps its items in a public list, reports a count of zero while that
 * list is null, and leaves building views to subclasses.
 */
package com.fenvanor.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBaseAdapter<T> extends BaseAdapter {
    public List<T> list_adapter;

    @Override
    public int getCount() {
        return this.list_adapter == null ? 0 : this.list_adapter.size();
    }

    public Object getItem(int i) {
        return this.list_adapter.get(i);
    }

    /**
     * Creates an empty list on the first call, so callers can add items to the returned list
     * directly.
     */
    public List<T> getList_adapter() {
        if (this.list_adapter == null) {
            this.list_adapter = new ArrayList<>();
        }
        return this.list_adapter;
    }

    public long getItemId(int i) {
        // The position itself serves as the id, so an item's id changes when items move.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }
}

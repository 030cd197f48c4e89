/*
 * Static helpers that give a RecyclerView a layout manager, item animator and adapter in one call,
 * as a horizontal grid, a vertical grid or a vertical list.
 */
package com.fenvanor.shop;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {

	public static void initRecyclerViewG_H(Context context, RecyclerView recyclerView,
	                                       boolean isAni, RecyclerView.Adapter adapter, int spanCount){
		// With HORIZONTAL orientation spanCount is the number of rows, e.g. 2 gives two rows
		// scrolling sideways.
		GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// A null animator turns off item change animations for the grids.
		recyclerView.setItemAnimator(null);
		recyclerView.setAdapter(adapter);
	}

	public static void initRecyclerViewG(Context context, RecyclerView recyclerView,
	                                     boolean isAni, RecyclerView.Adapter adapter, int spanCount){
		// Vertical: spanCount is the number of columns; false keeps items in normal, not reversed,
		// order.
		GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(null);
		recyclerView.setAdapter(adapter);
	}

	public static void initRecyclerViewV(Context context, RecyclerView recyclerView,
	                                     boolean isAni, RecyclerView.Adapter adapter){
		LinearLayoutManager llm = new LinearLayoutManager(context);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(llm);
		// The list, unlike the grids, keeps the default add, remove and move animations.
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

	}
}

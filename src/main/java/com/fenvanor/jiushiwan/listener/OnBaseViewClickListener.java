/*
 * Callback for a tapped row, given that row's position.
 */
package com.fenvanor.jiushiwan.listener;

public interface OnBaseViewClickListener {
    void OnItemClick(int position);
}

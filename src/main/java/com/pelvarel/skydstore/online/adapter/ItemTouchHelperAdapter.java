/*
 * Callback contract for moving an item between positions and for dismissing one.
 */
package com.pelvarel.skydstore.online.adapter;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

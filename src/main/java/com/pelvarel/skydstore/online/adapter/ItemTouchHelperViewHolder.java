/*
 * Two hooks a view holder implements, for when it is selected and when it is cleared.
 */
package com.pelvarel.skydstore.online.adapter;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();

}

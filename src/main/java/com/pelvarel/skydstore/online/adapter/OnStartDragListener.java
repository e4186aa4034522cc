/*
 * Callback that receives a view holder when a drag should start for it.
 */
package com.pelvarel.skydstore.online.adapter;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {


    void onStartDrag(RecyclerView.ViewHolder viewHolder);


}

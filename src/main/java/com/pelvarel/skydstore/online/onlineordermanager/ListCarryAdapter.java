/*
 * RecyclerView adapter for carrier rows that swipe open to show delete and edit actions. It owns
 * its list, and each mutating method calls notifyDataSetChanged afterwards. Taps are not handled
 * here. A tap sends an AdapterClickEvent with an action code (0 delete, 1 edit, 2 name) and the
 * row position over RxBus, but only if something is subscribed. The subscriber can then read the
 * row with getItem or remove it with deleteItem. The inherited mItemManger tracks which rows are
 * swiped open.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.AdapterClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 物流列表
 */
public class ListCarryAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Never reassigned: setList copies into it, so outside changes to a passed list do not affect
     * the adapter.
     */
    private List<ListCarry> list = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_curry, null);
        return new SampleView(v);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SampleView sampleView = (SampleView) holder;

        // position is captured for the listeners below. After addItem or deleteItem, the full
        // notifyDataSetChanged rebinds every row, so the captured positions are refreshed.
        sampleView.nameTxt.setText(list.get(position).getCARRYNAME());

        sampleView.nameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no subscriber the event is not sent and the tap does nothing.
                if (RxBus.newInstance().hasObservable()) {
                    RxBus.newInstance().send(new AdapterClickEvent(2, position));
                }
            }
        });

        sampleView.delTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RxBus.newInstance().hasObservable()) {
                    RxBus.newInstance().send(new AdapterClickEvent(0, position));
                }
                // Closing the swipe after a delete or edit tap returns the row to its normal face.
                sampleView.swipeLayout.close();
            }
        });
        sampleView.editTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RxBus.newInstance().hasObservable()) {
                    RxBus.newInstance().send(new AdapterClickEvent(1, position));
                }
                sampleView.swipeLayout.close();
            }
        });
        // Lets the swipe manager restore a recycled holder's open or closed state for this
        // position.
        mItemManger.bindView(sampleView.swipeLayout, position);
    }

    public ListCarry getItem(int position) {
        return list.get(position);
    }

    /**
     * An out-of-range position throws; the row indices of later items shift down by one.
     */
    public void deleteItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends instead of replacing: three items plus a setList of two gives five, so call clear
     * first to replace the contents.
     */
    public void setList(List<ListCarry> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(ListCarry listCarry) {
        // Inserting at index 0 puts the new carrier on top and moves every existing row down one
        // position.
        list.add(0, listCarry);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Must match the swipe layout id bound in SampleView, or the swipe manager cannot find the
        // layout.
        return R.id.view;
    }

    /**
     * The holder binds its four fields in the constructor, so they are set before onBindViewHolder
     * uses them.
     */
    static class SampleView extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView nameTxt;
        @BindView(R.id.txt_del)
        TextView delTxt;
        @BindView(R.id.txt_edit)
        TextView editTxt;
        @BindView(R.id.view)
        SwipeLayout swipeLayout;

        public SampleView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

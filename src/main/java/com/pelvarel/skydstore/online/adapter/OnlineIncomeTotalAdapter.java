/*
 * Lists income records in a RecyclerView with two kinds of row, chosen per item. A record with a
 * price becomes a detail row showing ware name, time and price. A record without a price becomes a
 * header row showing only the time. getItemViewType picks the kind, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills the row based on the holder's class.
 */
package com.pelvarel.skydstore.online.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineIncome;

import java.util.ArrayList;
import java.util.List;

public class OnlineIncomeTotalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OnlineIncome> list = new ArrayList<>();

    private static final int ITEM1 = 1;
    private static final int ITEM2 = 2;

    public void setList(List<OnlineIncome> list) {
        // Keeps the caller's list itself, not a copy, so later changes to that list appear after
        // the next notify. A null list gives a count of zero.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        OnlineIncome onlineIncome = list.get(position);
        // An empty string counts as no price. For example, price 12.50 gives ITEM1, while a null
        // or empty price gives ITEM2.
        if (onlineIncome.getPrice() != null && !"".equals(onlineIncome.getPrice())) return ITEM1;
        else return ITEM2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ITEM1) {
            View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_incometotal, null);
            viewHolder = new SampleViewHolder(itemView1);
        } else if (viewType == ITEM2) {
            View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_total_header, null);
            viewHolder = new ItemTotalViewHolder(itemView2);
        }

        // getItemViewType returns only ITEM1 or ITEM2, so the null starting value is always
        // replaced.
        return viewHolder;
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branching on the holder's class instead of the view type works because
        // onCreateViewHolder pairs ITEM1 with SampleViewHolder and ITEM2 with ItemTotalViewHolder.
        if (holder instanceof SampleViewHolder) {
            SampleViewHolder sampleviewHolder = (SampleViewHolder) holder;
            OnlineIncome onlineIncome = list.get(position);
            sampleviewHolder.wareNameTxt.setText(onlineIncome.getWareName());
            sampleviewHolder.timeTxt.setText(onlineIncome.getTime());
            sampleviewHolder.priceTxt.setText(onlineIncome.getPrice());
        } else if (holder instanceof ItemTotalViewHolder) {
            ItemTotalViewHolder itemTotalViewHolder = (ItemTotalViewHolder) holder;
            // A header row shows only the record's time. Its price is null or empty by the rule in
            // getItemViewType.
            itemTotalViewHolder.timeTxt.setText(list.get(position).getTime());
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SampleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_ware_name)
        TextView wareNameTxt;
        @BindView(R.id.txt_time)
        TextView timeTxt;
        @BindView(R.id.txt_price)
        TextView priceTxt;

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemTotalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time)
        TextView timeTxt;

        public ItemTotalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

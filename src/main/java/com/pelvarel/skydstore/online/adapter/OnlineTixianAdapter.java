/*
 * Shows income entries in a RecyclerView, one row per OnlineIncome with its ware name, time and
 * price. setList keeps the caller's list itself instead of copying it and redraws every row, so
 * later edits to that list appear only after another notify call.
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

public class OnlineTixianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OnlineIncome> list = new ArrayList<>();

    /**
     * Passing null is allowed: getItemCount then reports zero rows, so onBindViewHolder is never
     * reached with a null list.
     */
    public void setList(List<OnlineIncome> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_tixian, null);
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates a SampleViewHolder whatever the
        // viewType is.
        SampleViewHolder sampleviewHolder = (SampleViewHolder) holder;
        OnlineIncome online = list.get(position);
        sampleviewHolder.brandNameTxt.setText(online.getWareName());
        sampleviewHolder.timeTxt.setText(online.getTime());
        sampleviewHolder.priceTxt.setText(online.getPrice());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SampleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_brand_name) TextView brandNameTxt;
        @BindView(R.id.txt_time) TextView timeTxt;
        @BindView(R.id.txt_price) TextView priceTxt;

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

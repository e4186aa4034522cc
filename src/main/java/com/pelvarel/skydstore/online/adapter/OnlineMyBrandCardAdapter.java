/*
 * Shows brand cards in a RecyclerView from string maps; each row takes its brand name from key
 * "brandname" and its card number from key "cardnum". setList appends to the held list and
 * refreshes all rows.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的品牌卡列表适配器
 */
public class OnlineMyBrandCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Map<String, String>> list = new ArrayList<>();

    /**
     * Appends without clearing, so calling it twice with the same data shows each card twice.
     */
    public void setList(List<Map<String, String>> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_mybrand, null);
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SampleViewHolder sampleViewHolder = (SampleViewHolder) holder;

        // A map without the key yields null, which TextView shows as empty text.
        sampleViewHolder.brandNameTxt.setText(list.get(position).get("brandname"));
        sampleViewHolder.cardTxt.setText(list.get(position).get("cardnum"));

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SampleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_bank_name)
        TextView brandNameTxt;//品牌名称
        @BindView(R.id.txt_card_num)
        TextView cardTxt;//卡号

        public SampleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

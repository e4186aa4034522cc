/*
 * Lists shops in a RecyclerView, one row per OnlineShop, and forwards row clicks to an
 * OnlineHelpAdapter.OnItemClickListener with the row position. setList appends to the held list
 * instead of replacing it, so a reload without clear first would show the earlier shops again.
 * getItem maps a clicked position back to its shop. Each bind loads the shop image, sets the name
 * and status icon, and shows the check mark only on the shop whose id matches the static
 * OnlineMainActivity.onHouseId.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineShop;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlineSwitchShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OnlineShop> list = new ArrayList<>();
    private OnlineHelpAdapter.OnItemClickListener onItemClickListener;
    private Context mContext;

    public void setOnItemClickListener(OnlineHelpAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<OnlineShop> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public OnlineShop getItem(int position) {
        return list.get(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_switch_shop, null);
        // The context is taken from the parent here. onBindViewHolder depends on it for the image
        // load and the drawables, which works because RecyclerView creates a holder before binding
        // it.
        mContext = parent.getContext();
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SampleViewHolder sampleViewHolder = (SampleViewHolder) holder;
        OnlineShop onlineShop = list.get(position);
        GlideUtil.newInstance().loadeImage2Corner(mContext, sampleViewHolder.shopImg, "http://dfs.example/image/" + onlineShop.getIMAGENAME(), 0);
        sampleViewHolder.shopNameTxt.setText(onlineShop.getONHOUSENAME());
        Log.v("lk", OnlineMainActivity.onHouseId + "是否" + onlineShop.getONHOUSEID());
        // A STATETAG of 0 selects the closed-shop icon; any other value, not just 1, selects the
        // business icon.
        if (onlineShop.getSTATETAG() == 0) {
            sampleViewHolder.checkImg2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_closedshop));
        } else {
            sampleViewHolder.checkImg2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_business));
        }
        // mark the shop that is currently selected
        if (OnlineMainActivity.onHouseId.equals(onlineShop.getONHOUSEID())) {
            sampleViewHolder.checkImg.setVisibility(View.VISIBLE);
        } else {
            sampleViewHolder.checkImg.setVisibility(View.GONE);
        }
        sampleViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. onItemClickListener must be set
                // before rows are clicked because it is called without a null check.
                onItemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SampleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_shop) ImageView shopImg;
        @BindView(R.id.txt_shop_name) TextView shopNameTxt;
        @BindView(R.id.img_state_check) ImageView checkImg;
        @BindView(R.id.img_state_check2) ImageView checkImg2;
        @BindView(R.id.rl_layout) RelativeLayout layout;

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

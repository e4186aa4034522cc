/*
 * Drives a swipeable list of banner ads. Each row shows the banner image, its name in a label and
 * in an edit box, a state icon, and action buttons whose labels depend on the banner's state tag.
 * Taps do not change the list here; they post AdapterClickEvent codes with the row position on the
 * shared RxBus. The list is changed through add, updateItem, delete and update, and each of these
 * closes any open edit panel before redrawing every row. setList only appends.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.AdapterClickEvent;
import com.pelvarel.skydstore.online.model.OnlineBanner;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告设置
 */
public class OnlineHouseBannerAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private List<OnlineBanner> list = new ArrayList<>();

    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder exists.
     * onBindViewHolder and getResourcesByName both depend on it.
     */
    private Context context;

    /**
     * Position of the one row whose edit panel is open, or -1 when no panel is open.
     */
    private int oldPosition = -1;

    private int pageTag = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_ad, null);
        context = parent.getContext();
        return new HouseBannerViewHolder(itemView);
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final HouseBannerViewHolder viewHolder = (HouseBannerViewHolder) holder;
        final OnlineBanner banner = list.get(position);

        if (banner != null) {
            // 广告图片
            final String[] strs = banner.getIMAGENAME().split("\\|");
            // A data value needs a second part after the pipe, otherwise strs[1] is out of bounds.
            if (strs[0].equals("data")) {
                GlideUtil.newInstance().loadImage(context, viewHolder.bannerImg, "file://" + strs[1], 0);
            } else {
                GlideUtil.newInstance().loadImage(context, viewHolder.bannerImg, "http://dfs.example/image/" + banner.getIMAGENAME(), 0);
            }

            // 广告名称
            viewHolder.bannderEdt.setText(banner.getBANNERNAME());
            viewHolder.infoTxt.setText(banner.getBANNERNAME());
            // 广告标签
            viewHolder.tagImg.setImageDrawable(getResourcesByName(context.getPackageName() +
                    ":mipmap/icon_online_banner_" +
                    banner.getSTATETAG()));

            // 根据状态, 改变立即操作按钮标签
            if (banner.getSTATETAG() == 1 || banner.getSTATETAG() == 3) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.x120), LinearLayout.LayoutParams.MATCH_PARENT);
                viewHolder.issTxt.setVisibility(View.GONE);
                viewHolder.deleteTxt.setText("撤销");
                viewHolder.deleteTxt.setLayoutParams(params);
            } else if (banner.getSTATETAG() == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.x120), context.getResources().getDimensionPixelSize(R.dimen.y130));
                viewHolder.issTxt.setVisibility(View.VISIBLE);
                viewHolder.deleteTxt.setText("删除");
                viewHolder.deleteTxt.setLayoutParams(params);
            } else if (banner.getSTATETAG() == 2) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.x120), context.getResources().getDimensionPixelSize(R.dimen.y130));
                viewHolder.issTxt.setText("发布");
                viewHolder.issTxt.setVisibility(View.VISIBLE);
                viewHolder.deleteTxt.setText("撤销");
                viewHolder.deleteTxt.setLayoutParams(params);
            }

            // 保存按钮
            viewHolder.saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a bus subscriber nothing is sent, and the edited name is not stored
                    // either.
                    if (RxBus.newInstance().hasObservable()) {

                        // The edited name is written into the banner before event 7 goes out, so
                        // anything reading getItem(position) afterwards sees the new name.
                        banner.setBANNERNAME(viewHolder.bannderEdt.getText().toString());

                        RxBus.newInstance().send(new AdapterClickEvent(7, position));
                    }
                }
            });

            // 发布
            viewHolder.issTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RxBus.newInstance().hasObservable()) {
                        RxBus.newInstance().send(new AdapterClickEvent(banner.getSTATETAG(), position));
                    }
                }
            });

            // 删除 或 撤销
            viewHolder.deleteTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes sent: state 0 sends 5, state 2 sends 4, and any other state sends the
                    // tag itself, so state 1 sends 1 and state 3 sends 3.
                    if (banner.getSTATETAG() == 0) {
                        if (RxBus.newInstance().hasObservable()) {
                            RxBus.newInstance().send(new AdapterClickEvent(5, position));
                        }
                    } else if (banner.getSTATETAG() == 2) {
                        if (RxBus.newInstance().hasObservable()) {
                            RxBus.newInstance().send(new AdapterClickEvent(4, position));
                        }
                    } else {
                        if (RxBus.newInstance().hasObservable()) {
                            RxBus.newInstance().send(new AdapterClickEvent(banner.getSTATETAG(), position));
                        }
                    }
                }
            });

            // 扩大
            viewHolder.infoTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label of the open row closes it (-1), and tapping any other row
                    // opens that row instead. The change shows only once rows are rebound, because
                    // no notify call is made here.
                    if (oldPosition != position) {
                        oldPosition = position;
                    } else oldPosition = -1;
                    if (RxBus.newInstance().hasObservable()) {
                        RxBus.newInstance().send(new AdapterClickEvent(6, position));
                    }
                }
            });

            // 下拉显示
            viewHolder.layout.setVisibility(position == oldPosition ? View.VISIBLE : View.GONE);
            if (viewHolder.layout.getVisibility() == View.GONE)
                viewHolder.infoTxt.setVisibility(View.VISIBLE);
            else viewHolder.infoTxt.setVisibility(View.INVISIBLE);

            // Lets the swipe library's item manager track the open or closed state of this row's
            // SwipeLayout by position.
            mItemManger.bindView(viewHolder.swipLayout, position);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class HouseBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_banner)
        ImageView bannerImg;
        @BindView(R.id.txt_issue)
        TextView issTxt;
        @BindView(R.id.txt_delete)
        TextView deleteTxt;
        @BindView(R.id.edt_banner_name)
        EditText bannderEdt;
        @BindView(R.id.txt_info)
        TextView infoTxt;
        @BindView(R.id.btn_save)
        Button saveBtn;
        @BindView(R.id.img_tag)
        ImageView tagImg;
        @BindView(R.id.rl)
        RelativeLayout layout;
        @BindView(R.id.view)
        SwipeLayout swipLayout;

        public HouseBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Must match the id of the SwipeLayout in the row layout, which the holder binds as
        // swipLayout.
        return R.id.view;
    }

    public void setList(List<OnlineBanner> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void add(OnlineBanner onlineBanner, int tag) {
        // Inserting at the top shifts every other position by one. Resetting oldPosition keeps the
        // open panel from moving onto a different banner.
        list.add(0, onlineBanner);
        pageTag = tag;
        oldPosition = -1;
        notifyDataSetChanged();
    }

    public OnlineBanner getItem(int position) {
        return list.get(position);
    }

    public void update() {
        oldPosition = -1;
        notifyDataSetChanged();
    }

    public void updateItem(int position, OnlineBanner onlineBanner) {
        list.set(position, onlineBanner);
        oldPosition = -1;
        notifyDataSetChanged();
    }

    public void delete(int position) {
        list.remove(position);
        oldPosition = -1;
        notifyDataSetChanged();
    }

    private Drawable getResourcesByName(String name) {
        // getIdentifier takes a full package:type/name string, so no separate type or package is
        // passed. It returns 0 when nothing matches, which leads to the null result.
        int imageResId = context.getResources().getIdentifier(name, null, null);
        if (imageResId > 0) {
            return context.getResources().getDrawable(imageResId);
        } else {
            return null;
        }
    }
}

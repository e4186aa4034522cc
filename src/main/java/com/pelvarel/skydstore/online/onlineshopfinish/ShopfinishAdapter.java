/*
 * Feeds a grid of wares followed by an optional add tile. The row count is the list size plus
 * AddViewState, and getItemViewType marks the slot just past the last ware, or any slot when the
 * list is empty, as ADD. onBindViewHolder sizes each cell to half the usable screen width and
 * forwards taps to OnClickItem or OnClickAddWare, so both listeners must be set before the list is
 * shown, as DisplayFragment does. setList appends rows and clear empties them.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.online.util.OnlineUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店装修RecyclerView的Adapter
 */

public class ShopfinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes; ADD also seeds AddViewState, so one add tile shows by default.
     */
    private final int ADD = 1;
    private final int ITEM = 2;

    private Context mContext;

    private OnClickAddWare onClickAddWare;

    private OnClickItem onClickItem;

    /**
     * Added to the ware count in getItemCount, so it is the number of add tiles shown after the
     * wares.
     */
    private int AddViewState = ADD;

    private int AddViewTag = 22;

    /**
     * 商品集合
     */
    private List<OnlineWare> list = new ArrayList<>();

    public ShopfinishAdapter() {
    }

    public void setOnClickAddWare(OnClickAddWare onClickAddWare) {
        this.onClickAddWare = onClickAddWare;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * 添加商品
     *
     * @param ware
     * @return
     */
    public int addItem(OnlineWare ware) {
        // New wares go to the top, shifting every existing position down by one, so every row is
        // bound again with its new position; returns the new size.
        list.add(0, ware);
        notifyDataSetChanged();
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 wares, positions 0 to 2 are ITEM and position 3 is ADD.
        if (list == null || list.size() == 0 || position == list.size()) return ADD;
        else return ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Kept from the parent so onBindViewHolder can cast it to Activity to measure the screen;
        // the RecyclerView must therefore sit in an Activity context.
        mContext = parent.getContext();
        if (viewType == ITEM)
            viewHolder = new SampleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_shop_finish_img_item, parent, false));
        else if (viewType == ADD)
            viewHolder = new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_shop_finish_item, parent, false));
        return viewHolder;
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout addWareLayout;

        public AddViewHolder(View itemView) {
            super(itemView);
            addWareLayout = (FrameLayout) itemView.findViewById(R.id.fl_addware);
        }
    }

    public static class SampleViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView nameTxt;
        public TextView priceTxt;
        public RelativeLayout linearLayout;

        public SampleViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.imageView14);
            nameTxt = (TextView) itemView.findViewById(R.id.textView86);
            priceTxt = (TextView) itemView.findViewById(R.id.textView87);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.ly);
        }
    }

    @Override
    public int getItemCount() {
        // Without ware-management permission (first qxpublic character 0) the add tile is dropped;
        // AddViewState stays 0 until setAddViewState changes it.
        if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(0))) == 0) {
            AddViewState = 0;
        }

        // Example: 4 wares with AddViewState 1 give 5 rows, and with 0 give 4; an empty list gives
        // just the add tiles.
        if (list.size() == 0) {
            return AddViewState;
        } else {
            return list.size() + AddViewState;
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Holders are not reused, so each row keeps the layout params and the click listener, with
        // its captured position, that this bind gave it.
        holder.setIsRecyclable(false);

        if (holder instanceof SampleViewHolder) {

            SampleViewHolder viewHolder = (SampleViewHolder) holder;
            OnlineWare onlineWare = list.get(position);
            // Usable width is the screen width minus three y24 gutters, and each cell is half that
            // wide and half that plus y110 tall; with a 1080 px screen and y24 at 24 px, width is
            // 1008 and the cell is 504 wide.
            int width = OnlineUtil.getScreenWidth((Activity) mContext) - (int) mContext.getResources().getDimension(R.dimen.y24) * 3;
            if (position % 2 == 0) {
                RelativeLayout.LayoutParams paramsq = new RelativeLayout.LayoutParams(width / 2, width / 2 + (int) mContext.getResources().getDimension(R.dimen.y110));
                paramsq.leftMargin = (int) mContext.getResources().getDimension(R.dimen.y10);
                viewHolder.linearLayout.setLayoutParams(paramsq);
            } else {
                RelativeLayout.LayoutParams paramsq = new RelativeLayout.LayoutParams(width / 2, width / 2 + (int) mContext.getResources().getDimension(R.dimen.y110));
                paramsq.leftMargin = (int) mContext.getResources().getDimension(R.dimen.y10);
                viewHolder.linearLayout.setLayoutParams(paramsq);
            }

            viewHolder.priceTxt.setText("￥" + onlineWare.getSALEPRICE());
            viewHolder.nameTxt.setText(onlineWare.getWARENAME());
            // The ware's first image name is appended to a fixed base path and loaded through
            // GlideUtil.
            GlideUtil.newInstance().loadImage(mContext, viewHolder.img, "http://images.example/image/" + onlineWare.getIMAGENAME0(), 0);

            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time goes to DisplayFragment, which uses it
                    // with getItem to pick the ware to edit.
                    onClickItem.clickItem(position, v);
                }
            });
        } else if (holder instanceof AddViewHolder) {

            AddViewHolder viewHolder = (AddViewHolder) holder;

            int width = OnlineUtil.getScreenWidth((Activity) mContext) - (int) mContext.getResources().getDimension(R.dimen.y24) * 3;
            RelativeLayout.LayoutParams paramsq = new RelativeLayout.LayoutParams(width / 2, width / 2 + (int) mContext.getResources().getDimension(R.dimen.y110));
            paramsq.leftMargin = (int) mContext.getResources().getDimension(R.dimen.y10);
            viewHolder.addWareLayout.setLayoutParams(paramsq);

            viewHolder.addWareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add tile's position is passed on, but DisplayFragment's addWare only
                    // uses the screen id.
                    onClickAddWare.addWare(position, v);
                }
            });
        }
    }

    /**
     * 绑定数据
     *
     * @param rows
     */
    public void setList(List<OnlineWare> rows) {
        // Appends to the current wares without removing them; callers clear first to replace the
        // list.
        list.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * state becomes the add-tile count read by getItemCount, and the refresh redraws the grid with
     * or without the tile.
     */
    public void setAddViewState(int state, int tag) {
        this.AddViewState = state;
        this.AddViewTag = tag;
        notifyDataSetChanged();
    }

    public OnlineWare getItem(int position) {
        // position must be below the ware count, otherwise List.get throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    /**
     * Implemented by DisplayFragment to open a tapped ware for editing.
     */
    public interface OnClickItem {
        void clickItem(int position, View view);
    }

    /**
     * Implemented by DisplayFragment to open the add-ware screen for this display.
     */
    public interface OnClickAddWare {
        void addWare(int position, View view);
    }
}

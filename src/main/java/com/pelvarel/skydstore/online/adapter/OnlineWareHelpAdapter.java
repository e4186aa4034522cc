/*
 * Drives a RecyclerView of OnlineWare rows, each showing ware number, name, sale price and an
 * image. Clicks on a row's layout are passed on as the row position to the registered
 * OnClickItemListener. The adapter owns its list, which starts empty. setList merges items into it
 * and clear empties it, and both redraw every row. Views are bound through SimpleViewHolder, whose
 * fields ButterKnife fills.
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
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlineWareHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; callers never hold this list, they only pass items in through setList.
     */
    private List<OnlineWare> list = new ArrayList<>();
    private OnClickItemListener onClickItemListener;
    /**
     * Captured when the first holder is created; onBindViewHolder relies on it for image loading,
     * which works because RecyclerView always creates a holder before binding it.
     */
    private Context context;

    static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_ware_manager)
        ImageView wareImg;
        @BindView(R.id.txt_item_ware_manager_wareno)
        TextView wareNoTxt;
        @BindView(R.id.txt_item_ware_manager_warename)
        TextView wareNameTxt;
        @BindView(R.id.txt_ware_manager_price)
        TextView priceTxt;
        @BindView(R.id.rlayout)
        RelativeLayout layout;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout params from the item XML root are not applied
        // to the row.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_ware_help,
                null);
        context=parent.getContext();
        return new SimpleViewHolder(layout);
    }

    public OnlineWare getItem(int position) {
        return list.get(position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SimpleViewHolder holder = (SimpleViewHolder) viewHolder;
        OnlineWare wareManager = list.get(position);
        // A null entry leaves the holder's views showing whatever they were last bound with.
        if (wareManager != null) {
            holder.wareNoTxt.setText(wareManager.getWARENO());
            holder.wareNameTxt.setText(wareManager.getWARENAME());
            holder.priceTxt.setText(wareManager.getSALEPRICE());

            Log.e("msg", String.valueOf(wareManager.getIMAGENAME0()));
            // The image name is appended to a fixed base path; the final argument is passed
            // straight through to GlideUtil.
            GlideUtil.newInstance().loadImage(context,holder.wareImg,"http://img.webshop.example/image/"+wareManager.getIMAGENAME0(),0);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position as it was when this row was bound.
                    onClickItemListener.click(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickItemListener {
        void click(int position);
    }

    /**
     * Removes items equal to incoming ones first, so re-sent items are moved instead of
     * duplicated; for example [A,B,C] with newList [B,D] becomes [A,C,B,D]. Equality comes from
     * OnlineWare.equals.
     */
    public void setList(List<OnlineWare> newList) {
        list.removeAll(newList);
        list.addAll(newList);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

}

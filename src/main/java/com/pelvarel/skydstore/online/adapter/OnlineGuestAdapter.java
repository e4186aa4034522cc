/*
 * Feeds a RecyclerView of customer types, showing each one's name, its formatted discount and,
 * when DEFBJ is "1", a default mark. The adapter owns its list: setList only appends to it and
 * clear empties it, each followed by a full refresh. Row clicks go to an
 * OnlineHelpAdapter.OnItemClickListener with the row position.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineGuestType;
import com.pelvarel.skydstore.online.util.OnlineUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户
 */
public class OnlineGuestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Created here and never reassigned, so the list is never null; callers add rows through
     * setList rather than handing over their own list.
     */
    private List<OnlineGuestType> list = new ArrayList<>();
    private OnlineHelpAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnlineHelpAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setList(List<OnlineGuestType> newlist) {
        // Adds to the rows already shown; call clear first to replace them, or a second load of
        // the same data shows it twice.
        this.list.addAll(newlist);
        notifyDataSetChanged();
    }

    public OnlineGuestType getItem(int position) {
        return list.get(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_guesttypelist, null);
        // Keeps the context of the parent RecyclerView, refreshed each time a holder is created.
        mContext = parent.getContext();
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SampleViewHolder sampleViewHolder = (SampleViewHolder) holder;
        OnlineGuestType guestType = list.get(position);
        sampleViewHolder.shopNameTxt.setText(guestType.getVTNAME());

        sampleViewHolder.showdiscount.setText(OnlineUtil.getformat(guestType.getDISCOUNT()));

        // Only the exact string "1" shows the default mark; any other value hides it, so a
        // recycled row does not keep a stale mark.
        if (guestType.getDEFBJ().equals("1")) {
            sampleViewHolder.checkImg2.setVisibility(View.VISIBLE);
        } else {
            sampleViewHolder.checkImg2.setVisibility(View.GONE);
        }
        sampleViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; setList and clear refresh all rows, so it
                // matches the list again after each change.
                onItemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SampleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_shop_name)
        TextView shopNameTxt;
        @BindView(R.id.img_state_check)
        TextView showdiscount;
        @BindView(R.id.img_state_check2)
        ImageView checkImg2;
        @BindView(R.id.rl_layout)
        RelativeLayout layout;

        public SampleViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

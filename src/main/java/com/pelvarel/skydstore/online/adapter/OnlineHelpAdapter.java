/*
 * Shows help entries in a RecyclerView, each row with a name and a checkbox, and reports row taps
 * to a single listener. onCreateViewHolder inflates a row, and HelpHolder binds its views through
 * ButterKnife. onBindViewHolder copies the name and checked state from the BaseHelpBean at that
 * position and attaches a click handler to the row layout. The list only changes through setList.
 */
package com.pelvarel.skydstore.online.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.BaseHelpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上帮助
 */
public class OnlineHelpAdapter extends RecyclerView.Adapter<OnlineHelpAdapter.HelpHolder> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<BaseHelpBean> list = new ArrayList<>();

    @Override
    public HelpHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_help, null);

        return new HelpHolder(itemView);
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(final HelpHolder holder, final int position) {
        final BaseHelpBean baseHelpBean = list.get(position);
        holder.nameTxt.setText(baseHelpBean.getName());
        // The checkbox only mirrors the bean. No listener is attached to it, so toggling it does
        // not write back to the bean.
        holder.checkCbx.setChecked(baseHelpBean.isChecked());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any row is tapped. position is the value captured when the row was bound,
                // and notifyDataSetChanged rebinds rows with fresh positions.
                onItemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class HelpHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkBox1)
        CheckBox checkCbx;
        @BindView(R.id.textView1)
        TextView nameTxt;
        @BindView(R.id.rl1)
        RelativeLayout layout;

        public HelpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setList(List<BaseHelpBean> list) {
        // Appends to the held list instead of replacing it, then redraws every row. Passing the
        // same list twice shows every entry twice.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

}

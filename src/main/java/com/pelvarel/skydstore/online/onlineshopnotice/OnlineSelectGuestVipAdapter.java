/*
 * Keeps each row's checkbox state on its OnlineVip's select flag rather than in the view. Marks
 * therefore survive row recycling, and the caller reads the choices back through getItem. Each box
 * changes only its own member and nothing unchecks the others, so several members can be marked at
 * once.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP members to pick from: name, number, level and phone, with a box that marks the member
 * chosen (select). The rows of OnlineAddVipMessageActivity's own adapter, with the box shown.
 */
public class OnlineSelectGuestVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OnlineVip> list = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_select_vip, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OnlineVip vip = list.get(position);
        View view = holder.itemView;
        CheckBox cbx = (CheckBox) view.findViewById(R.id.cbx_vip);
        // A recycled row may still carry a change listener from an earlier item; it is removed
        // before setChecked so the new value triggers nothing. The click listener set below runs
        // only on a tap, never on setChecked.
        cbx.setOnCheckedChangeListener(null);
        cbx.setChecked(vip.isSelect());
        cbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vip.setSelect(((CheckBox) v).isChecked());
            }
        });
        ((TextView) view.findViewById(R.id.txt_name)).setText(vip.getGUESTNAME());
        ((TextView) view.findViewById(R.id.txt_num)).setText(vip.getVIPNO());
        ((TextView) view.findViewById(R.id.txt_type)).setText(vip.getVTNAME());
        ((TextView) view.findViewById(R.id.txt_tel)).setText(vip.getMOBILE());
    }

    public void setList(List<OnlineVip> list) {
        // Appends to the rows already shown: two calls with three members each leave six rows, so
        // call clear first to replace the list.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public OnlineVip getItem(int position) {
        return list.get(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}

package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The display groups a ware is shown in: one tick box per entry; a tick marks it chosen (getSelected == 1).
 */
public class OnlineGridViewDspAdapter extends BaseAdapter {
    private Context context;
    private List<ChannelItem> list = new ArrayList<>();

    public OnlineGridViewDspAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ChannelItem> list) {
        this.list = list == null ? new ArrayList<ChannelItem>() : list;
        notifyDataSetChanged();
    }

    public List<ChannelItem> getList() {
        return list;
    }

    public void clear() {
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setAllCheck() {
        for (ChannelItem item : list) {
            item.setSelected(1);
        }
        notifyDataSetChanged();
    }

    public void setAllCancel() {
        for (ChannelItem item : list) {
            item.setSelected(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_gridview_check, parent, false);
        CheckBox box = (CheckBox) view.findViewById(R.id.cbx_item);
        final ChannelItem item = list.get(position);
        box.setText(item.getName());
        box.setChecked(item.getSelected() == 1);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(((CheckBox) v).isChecked() ? 1 : 0);
            }
        });
        return view;
    }
}

package com.pelvarel.skydstore.online.onlinegrouphelp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The ware groups to pick from: one row with the group's name each.
 */
public class OnlineGroupHelpAdapter extends BaseAdapter {
    private Context context;
    private List<OnlineGroup> list;

    public OnlineGroupHelpAdapter(Context context, List<OnlineGroup> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<OnlineGroup>() : list;
    }

    public void update(List<OnlineGroup> list) {
        this.list = list == null ? new ArrayList<OnlineGroup>() : list;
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_online_group_help, parent, false);
        ((TextView) view.findViewById(R.id.txt_online_group_name)).setText(list.get(position).getDSPNAME());
        return view;
    }
}

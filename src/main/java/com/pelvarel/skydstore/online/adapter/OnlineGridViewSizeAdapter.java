package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.onlineaddware.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * The ware's sizes: one tick box per entry; a tick marks it chosen (getSELBJ == 1).
 */
public class OnlineGridViewSizeAdapter extends BaseAdapter {
    private Context context;
    private List<Size> list = new ArrayList<>();

    public OnlineGridViewSizeAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Size> list) {
        this.list = list == null ? new ArrayList<Size>() : list;
        notifyDataSetChanged();
    }

    public List<Size> getList() {
        return list;
    }

    public void clear() {
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setAllCheck() {
        for (Size item : list) {
            item.setSELBJ(1);
        }
        notifyDataSetChanged();
    }

    public void setAllCancel() {
        for (Size item : list) {
            item.setSELBJ(0);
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
        final Size item = list.get(position);
        box.setText(item.getSIZENAME());
        box.setChecked(item.getSELBJ() == 1);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSELBJ(((CheckBox) v).isChecked() ? 1 : 0);
            }
        });
        return view;
    }
}

/*
 * Holds paired-printer entries, each wrapping a device and a state number, and keeps them unique
 * by hardware address. Each row shows the name, the address and a state word. getList hands out
 * the live list so callers can change a state in place. setState does not notify, so callers must
 * call notifyDataSetChanged for the row to redraw.
 */
package com.pelvarel.skydstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvarel.skydstore.bean.BlueToothBean;

import java.util.ArrayList;
import java.util.List;

/** The paired printers: name, address and connection state. */
public class DeviceAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<BlueToothBean> list = new ArrayList<BlueToothBean>();

    public DeviceAdapter2(Context context) {
        this.context = context;
    }

    public void addDevice(BlueToothBean bean) {
        // Duplicates are matched by address string, not by object. A new bean for a device already
        // listed is dropped, and the existing bean keeps its old state.
        for (BlueToothBean b : list) {
            if (b.getDevice().getAddress().equals(bean.getDevice().getAddress())) {
                return;
            }
        }
        list.add(bean);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<BlueToothBean> getList() {
        // Returns the adapter's own list, not a copy. Adding to it directly skips both the
        // duplicate check and the redraw.
        return list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BlueToothBean bean = list.get(position);
        // 3 maps to 已连接 and 2 to 正在连接; every other value, including 0 and 1, shows 未连接.
        String state = bean.getState() == 3 ? "已连接" : bean.getState() == 2 ? "正在连接" : "未连接";
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getDevice().getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getDevice().getAddress() + "  " + state);
        return convertView;
    }
}

/*
 * Keeps its own list of Bluetooth devices in the order they were added, rejects duplicates, and
 * renders each as a two-line row. Every method that changes the list calls notifyDataSetChanged,
 * so the bound list view redraws.
 */
package com.pelvarel.skydstore.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Printers found nearby and not paired yet: name and address. */
public class DeviceAdapter extends BaseAdapter {
    private final Context context;
    private final List<BluetoothDevice> list = new ArrayList<BluetoothDevice>();

    public DeviceAdapter(Context context) {
        this.context = context;
    }

    public void addDevice(BluetoothDevice device) {
        // Duplicates are judged by BluetoothDevice.equals, which compares hardware addresses, so a
        // device reported twice during discovery appears once.
        if (!list.contains(device)) {
            list.add(device);
            notifyDataSetChanged();
        }
    }

    public void deleteDevice(BluetoothDevice device) {
        // Notifies only when something was actually removed, so deleting a device that is not
        // listed causes no redraw.
        if (list.remove(device)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list.clear();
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
        // Ids are positions, so they shift when a device is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and reused through convertView. Each call rewrites both
            // texts, so a recycled row never shows the previous device.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // getName can return null for a device whose name is not known yet, and TextView shows
        // null as empty text.
        BluetoothDevice device = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(device.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(device.getAddress());
        return convertView;
    }
}

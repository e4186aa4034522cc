/*
 * Shows Wareinh notes as two-line rows. The first line has the note number and supplier; the
 * second has the date, amount and money as plain values. The list passed in is used directly, not
 * copied, and onDataChange swaps in a new list and redraws.
 */
package com.pelvarel.skydstore.adapter.caigou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvarel.skydstore.domain.Wareinh;

import java.util.ArrayList;
import java.util.List;

/** The suppliers' delivery notes in the stock-in list's loading dialog: number, supplier, date, amount. */
public class WareinhAdapter extends BaseAdapter {
    private final Context context;
    private List<Wareinh> list;

    public WareinhAdapter(Context context, List<Wareinh> list) {
        this.context = context;
        // A null list at construction becomes an empty one, so getCount returns 0 instead of
        // throwing.
        this.list = list == null ? new ArrayList<Wareinh>() : list;
    }

    /**
     * Replaces the whole list by reference, so later changes to the caller's list show up on the
     * next redraw.
     */
    public void onDataChange(List<Wareinh> list) {
        this.list = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Money is printed exactly as getTotalcurr returns it, with no formatting, unlike the
        // formatted figure in the stock-in list.
        Wareinh w = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(w.getNoteno() + "  " + w.getProvname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(w.getNotedate() + "  数量 " + w.getTotalamt() + "  金额 " + w.getTotalcurr());
        return convertView;
    }
}

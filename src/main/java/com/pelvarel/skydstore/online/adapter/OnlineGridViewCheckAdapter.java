/*
 * Shows a generic list as a grid of check boxes, and subclasses supply each item's name and how
 * its chosen flag is read and written, as 1 or 0. A tap writes the box's new state straight into
 * the item. setAllCheck and setAllCancel rewrite every item and then redraw. Because getList
 * returns the live list, a caller reads the ticks by inspecting the items themselves.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelvarel.skydstore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of tick boxes, one per entry, showing its name; a tick marks the entry chosen (1).
 * The colour, size and display-group grids of the ware editor.
 */
public abstract class OnlineGridViewCheckAdapter<T> extends BaseAdapter {
    private Context context;
    /**
     * Starts empty and is never null, so getCount and the bulk setters need no null checks.
     */
    private List<T> list = new ArrayList<>();

    protected OnlineGridViewCheckAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        // A null argument becomes an empty list; any other list is kept by reference.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public void clear() {
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Every item is set to 1 first and the grid is redrawn once at the end.
     */
    public void setAllCheck() {
        for (T item : list) {
            setSelected(item, 1);
        }
        notifyDataSetChanged();
    }

    public void setAllCancel() {
        for (T item : list) {
            setSelected(item, 0);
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
        final T item = list.get(position);
        box.setText(name(item));
        // Only the value 1 ticks the box; any other number shows it unticked.
        box.setChecked(selected(item) == 1);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so its new state is written back as 1 or
                // 0. No redraw is needed because the box already shows that state.
                setSelected(item, ((CheckBox) v).isChecked() ? 1 : 0);
            }
        });
        return view;
    }

    protected abstract String name(T item);

    protected abstract int selected(T item);

    protected abstract void setSelected(T item, int selected);
}

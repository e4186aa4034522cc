/*
 * Feeds a grid with the chosen display groups and supports a two-step animation. addItem appends a
 * group, and while setVisible(false) is in force, the last cell is shown blank so the moving group
 * can land there. setRemove blanks one cell, and remove later takes it out of the list. The list
 * passed in is stored as is, so addItem and remove change the caller's list.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.ChannelItem;

import java.util.List;

/**
 * The grid of chosen groups: a new group joins at the end, hidden (blank) while it moves in; a
 * group marked with setRemove shows blank until remove() takes it out.
 */
public class DragAdapter extends BaseAdapter {
    private Context context;
    private List<ChannelItem> channelList;
    /**
     * When false, the last position is drawn blank. For example, with five groups,
     * setVisible(false) and then addItem leaves position 5 empty.
     */
    private boolean isVisible = true;
    /**
     * -1 means no cell is marked for removal.
     */
    private int remove_position = -1;

    public DragAdapter(Context context, List<ChannelItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        // Returns null for an empty list; getView is not reached then, since getCount is 0.
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every position and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
        TextView item_text = (TextView) view.findViewById(R.id.text_item);
        item_text.setText(getItem(position).getName());
        // The cell keeps its text view but shows no name while it is hidden.
        if (!isVisible && position == channelList.size() - 1) {
            item_text.setText("");
        }
        if (remove_position == position) {
            item_text.setText("");
        }
        return view;
    }

    public void addItem(ChannelItem channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    /**
     * Marks the cell to blank; the group stays in the list until remove is called.
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * Must follow setRemove with a valid position, because a position of -1 would make the list
     * removal throw. The marker resets to -1 afterwards.
     */
    public void remove() {
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * Calls no notifyDataSetChanged, so the change appears at the next redraw.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Replaces the stored list reference and redraws the grid.
     */
    public void update(List<ChannelItem> list) {
        channelList = list;
        notifyDataSetChanged();
    }
}

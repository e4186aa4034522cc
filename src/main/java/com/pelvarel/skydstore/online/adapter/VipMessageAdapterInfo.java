/*
 * Lists Kcjgfx records, putting the number, order amount and number ratio into the headline, time
 * and info TextViews of each row. Each row also has a detail LinearLayout. Its starting visibility
 * comes from the record's isSelect value, and tapping the row's RelativeLayout shows or hides it.
 * updateNumberStatus replaces one record and redraws the whole list. Row views are reused through
 * a ViewHolder stored in each view's tag.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.Kcjgfx;

import java.util.List;

public class VipMessageAdapterInfo extends BaseAdapter {
    private Context mcontext;
    private List<Kcjgfx> mOrderList;
    private LayoutInflater flater;
    private String mstring;

    public VipMessageAdapterInfo(Context context, List<Kcjgfx> list) {
        mcontext = context;
        this.mOrderList = list;
        // Same inflater that LayoutInflater.from(context) would return.
        flater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderList.get(position);
    }

    //刷新布局中单个元素的某个数据（比如点击了某个按钮，需要更新某个TextView的数值）
    public void updateNumberStatus(int itemPosition, Kcjgfx order) {
        Log.v("lk", "被点击1");
        // itemPosition must be between 0 and size-1, otherwise set throws
        // IndexOutOfBoundsException; the whole list is redrawn, not just this row.
        mOrderList.set(itemPosition, order);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only on first inflation; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null)

        {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.item_message_notice, null);
            holder.headLineTxt = (TextView) convertView.findViewById(R.id.txt_headline);
            holder.timeTxt = (TextView) convertView.findViewById(R.id.txt_time);
            holder.infoTxt = (TextView) convertView.findViewById(R.id.txt_info);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ly);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl);

            convertView.setTag(holder);
        } else

        {
            holder = (ViewHolder) convertView.getTag();
        }
        final Kcjgfx vmb = (Kcjgfx) getItem(position);
        // A final copy, so the click listener below can reach this row's views.
        final ViewHolder holder1 = holder;
        holder.headLineTxt.setText(vmb.getNumber());
        holder.timeTxt.setText(vmb.getOrdAmount());
        holder.infoTxt.setText(vmb.getNumberRatio());
        // isSelect 0 collapses the detail layout and any other value expands it, so each redraw
        // restores the state stored in the model.
        if (vmb.getIsSelect() == 0) {
            holder.linearLayout.setVisibility(View.GONE);
        } else {
            holder.linearLayout.setVisibility(View.VISIBLE);
        }
        // The toggle changes only the view's visibility, not the record's isSelect, so recycling
        // the row or calling notifyDataSetChanged puts back the model's state.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("lk", "被点击");
                if (holder1.linearLayout.getVisibility() == View.GONE) {
                    holder1.linearLayout.setVisibility(View.VISIBLE);
                    Log.v("lk", "被点击1");
                } else {
                    holder1.linearLayout.setVisibility(View.GONE);
                    Log.v("lk", "被点击2");
                }
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views so getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView headLineTxt;
        RelativeLayout layout;
        TextView timeTxt;
        LinearLayout linearLayout;
        TextView infoTxt;
    }
}

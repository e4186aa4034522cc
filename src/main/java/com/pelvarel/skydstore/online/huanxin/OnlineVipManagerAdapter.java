/*
 * Expandable list adapter that shows order records as groups and each record's line items as child
 * rows. A group row inflates a title layout and fills in no data. A child row shows the record's
 * number and date together with the item's name, CURR and AMOUNT values. Only the first child of a
 * group shows the heading views, so each record's items appear under one heading. Every position
 * reads straight from the list given to the constructor, and ids are not stable.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.onlineordermanager.OrderImageList;

import java.util.List;

/**
 * 服务管理适配器
 */
public class OnlineVipManagerAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<OnlineCuster> list;

    public OnlineVipManagerAdapter(Context context, List<OnlineCuster> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fails when a record's wareoutlist is null, so every record passed in needs a list, even
        // an empty one.
        return list.get(groupPosition).getWareoutlist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getWareoutlist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child gets id 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 组布局，每次都重新加载
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TitleViewHolder titleViewHolder = null;
        if (titleViewHolder == null) {
            // Inflating with a null parent means the list does not apply the layout_ attributes of
            // the row's root view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_order_manager_title, null);
            titleViewHolder = new TitleViewHolder(convertView);
            convertView.setTag(titleViewHolder);
        } else {
            titleViewHolder = (TitleViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * 子布局，每次都重新加载
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SampleViewHolder sampleViewHolder = null;
        if (sampleViewHolder == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_vipsalenote_item, null);
            sampleViewHolder = new SampleViewHolder(convertView);
            convertView.setTag(sampleViewHolder);
        } else {
            sampleViewHolder = (SampleViewHolder) convertView.getTag();
        }
        // The same item that getChild returns, cast to OrderImageList so its getters can be used.
        OrderImageList order = (OrderImageList) list.get(groupPosition).getWareoutlist().get(childPosition);
        // Each row is freshly inflated with the headings visible, so child 0 keeps them and
        // children 1 and up hide them. A record with three items shows headings above its first
        // item only.
        if(childPosition>=1){//设置只显示一组标题，其余隐藏
            sampleViewHolder.llom.setVisibility(View.GONE);
            sampleViewHolder.lineTxt.setVisibility(View.GONE);
            sampleViewHolder.titleTxt.setVisibility(View.GONE);
        }
        // The number and date come from the parent record, so every child of one group shows the
        // same values.
        sampleViewHolder.orderNumTxt.setText(list.get(groupPosition).getNOTENO());
        sampleViewHolder.orderTimeTxt.setText(list.get(groupPosition).getNOTEDATE());
        sampleViewHolder.wareNameTxt.setText(order.getWARENAME());
        sampleViewHolder.jinerTxt.setText(order.getCURR());
        sampleViewHolder.numTxt.setText(order.getAMOUNT());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * ViewHolder
     */
    static class SampleViewHolder {
        /**
         * These fields are filled by OnlineVipManagerAdapter$SampleViewHolder$$ViewBinder when the
         * constructor calls ButterKnife.bind.
         */
        @BindView(R.id.txt_order_num)
        TextView orderNumTxt;
        @BindView(R.id.txt_order_state)
        TextView orderTimeTxt;
        @BindView(R.id.ljsk)
        TextView wareNameTxt;
        @BindView(R.id.ljfk)
        TextView jinerTxt;
        @BindView(R.id.line)
        TextView titleTxt;
        @BindView(R.id.textView4)
        TextView numTxt;
        @BindView(R.id.llom)
        RelativeLayout llom;
        @BindView(R.id.llom2)
        TextView lineTxt;

        public SampleViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    static class TitleViewHolder {
        @BindView(R.id.txt_title)
        TextView titleTxt;

        public TitleViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}

package com.pelvarel.skydstore.online.onlineordermanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;

import com.pelvarel.skydstore.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders list: one row per day (DAYSTR), each an expanded list of that day's orders
 * (OnlineOrderManagerAdapter); written like huanxin.OnlineVipManagerNewAdapter.
 */
public class OnlineOrderManagerNewAdapter extends BaseAdapter {
    private Context context;
    private List<OnlineOrder> orderList;
    private int state;
    private Map<String, List<OnlineOrder>> dayMap = new LinkedHashMap<>();
    private List<String> days = new ArrayList<>();

    public OnlineOrderManagerNewAdapter(Context context, List<OnlineOrder> orderList, int state) {
        this.context = context;
        this.orderList = orderList == null ? new ArrayList<OnlineOrder>() : orderList;
        this.state = state;
        initData();
    }

    private void initData() {
        dayMap.clear();
        days.clear();
        for (OnlineOrder order : orderList) {
            List<OnlineOrder> orders = dayMap.get(order.getDAYSTR());
            if (orders == null) {
                orders = new ArrayList<>();
                dayMap.put(order.getDAYSTR(), orders);
                days.add(order.getDAYSTR());
            }
            orders.add(order);
        }
    }

    public void clear() {
        orderList = new ArrayList<>();
        initData();
        notifyDataSetChanged();
    }

    public int onDataChange(List<OnlineOrder> data) {
        orderList.addAll(data);
        initData();
        notifyDataSetChanged();
        return getCount();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return dayMap.get(days.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_onlinevip_item, null);
        ExpandableListView lvInfo = (ExpandableListView) v.findViewById(R.id.infoList);
        List<OnlineOrder> orders = dayMap.get(days.get(position));
        lvInfo.setAdapter(new OnlineOrderManagerAdapter(context, orders, state));
        for (int i = 0; i < orders.size(); i++) {
            lvInfo.expandGroup(i);
        }
        lvInfo.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        return v;
    }
}

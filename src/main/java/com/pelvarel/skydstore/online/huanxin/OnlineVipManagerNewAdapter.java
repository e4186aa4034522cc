/*
 * Groups order records by DAYSTR and shows one row per day, each row holding an ExpandableListView
 * of that day's records. From mOrderList, initData rebuilds mMapKeyS, the distinct days in
 * first-seen order, and mOrderListMap, the records for each day. getCount and getItem read only
 * those two, so initData must follow any change to mOrderList. getView gives each row a fresh
 * OnlineVipManagerAdapter, expands all of its groups, blocks group clicks and sizes the inner list
 * to its content.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelvarel.skydstore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务管理适配器
 */
public class OnlineVipManagerNewAdapter extends BaseAdapter {

	private Map<String, List<OnlineCuster>> mOrderListMap = new HashMap<>();
	private List<OnlineCuster> mOrderList;
	private List<String> mMapKeyS;
	private Context mcontext;
	private LayoutInflater flater;

	public OnlineVipManagerNewAdapter(Context context, List<OnlineCuster> orderList) {
		mcontext = context;
		mOrderList = orderList;
		flater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initData();
	}

	/**
	 * mOrderList is the list object the caller passed in or last handed to onDataChange, so
	 * clearing it also empties the caller's list.
	 */
	public void clear() {
		mOrderList.clear();
		mOrderListMap.clear();
		mMapKeyS.clear();
		notifyDataSetChanged();
	}

	public void setList(List<OnlineCuster> list) {
		// Appends to the existing records, then regroups them so that new days get rows.
		mOrderList.addAll(list);
		initData();
		notifyDataSetChanged();
	}

	// 按日期(DAYSTR)分组整理数据
	private void initData() {
		// Example: records with days A, B, A give keys [A, B], and the map sends A to the first
		// and third records and B to the second. Each key rescans the whole list.
		mOrderListMap.clear();
		getMapKeyS();
		for (String s : mMapKeyS) {
			List<OnlineCuster> orders = new ArrayList<>();
			for (OnlineCuster contacts : mOrderList) {
				if (s.equals(contacts.getDAYSTR()))
					orders.add(contacts);
			}
			mOrderListMap.put(s, orders);
		}
	}

	private List<String> getMapKeyS() {
		mMapKeyS = new ArrayList<>();
		for (OnlineCuster orders : mOrderList) {
			if (!mMapKeyS.contains(orders.getDAYSTR()))
				mMapKeyS.add(orders.getDAYSTR());
		}
		return mMapKeyS;
	}

	public void getRefresh() {
		Log.v("info", "到了这一步2。。。。。");
		notifyDataSetChanged();
	}

	public int onDataChange(List<OnlineCuster> update_data) {
		mOrderList = update_data;
		initData(); // 初始化整理数据
		notifyDataSetChanged();
		return getCount();
	}

	@Override
	public int getCount() {
		// Counts days, not records; getlistCount gives the record count.
		return mOrderList == null ? 0 : mOrderListMap.size();
	}
	public int getlistCount() {
		return mOrderList == null ? 0 : mOrderList.size();
	}
	@Override
	public Object getItem(int position) {
		return mOrderListMap.get(mMapKeyS.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {

		View v = null;
		ViewHolder holder = null;
		if (null == convertview) {
			holder = new ViewHolder();

			v = flater.inflate(R.layout.fragment_onlinevip_item, null);

			holder.lvInfo = (ExpandableListView) v.findViewById(R.id.infoList);
			holder.lvInfo.setTag(position);
			v.setTag(holder);

		} else {
			v = convertview;
			holder = (ViewHolder) convertview.getTag();
		}
		
		List<OnlineCuster> orders = (List<OnlineCuster>) getItem(position);

		Log.v("lk", "来到这一步");

		// A new inner adapter is made on each call, so the row always shows that day's current
		// records.
		OnlineVipManagerAdapter listviewAdapter = new OnlineVipManagerAdapter(mcontext, orders);

		holder.lvInfo.setAdapter(listviewAdapter);

		for (int i = 0; i < orders.size(); i++) {
			holder.lvInfo.expandGroup(i);// 关键步骤1,初始化时，将ExpandableListView以展开的方式呈现
		}

		holder.lvInfo.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes the click, so the groups stay expanded.
				return true;// 关键步骤2,屏蔽GroupView的onClick事件
			}
		});

		setListViewHeightBasedOnChildren(holder.lvInfo);

		return v;
	}
	class ViewHolder {
		ExpandableListView lvInfo;
	}

	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Zero specs are UNSPECIFIED, so each item reports its natural height. Example: three
			// items of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	private int getIntMoney(String sri) {
		// Keeps only the digits before the first dot, so "12.50" becomes 12. A dot at index 0 is
		// not stripped, and the parse then throws.
		if (sri.indexOf(".") > 0)
			sri = sri.substring(0, sri.indexOf("."));
		return Integer.parseInt(sri);
	}

	private int getIntMoneyNum(String sri) {
		if (sri.indexOf(".") > 0)
			sri = sri.substring(0, sri.indexOf("."));
		return Integer.parseInt(sri);
	}
}

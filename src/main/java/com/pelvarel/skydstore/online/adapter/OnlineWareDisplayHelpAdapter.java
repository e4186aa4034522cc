/*
 * Backs a list of OnlineWareCode rows, each showing ware name, number, brand, type and an 80x80
 * thumbnail. The list passed to the constructor is kept by reference. addItem and clear change
 * that list in place, and onDateChange swaps it for another one; each of them then calls
 * notifyDataSetChanged so the list view asks getCount and getView again. getView reuses row views
 * through a ViewHolder kept in each row's tag, then either loads the thumbnail with Glide or falls
 * back to a default drawable.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineWareCode;

import java.util.List;

public class OnlineWareDisplayHelpAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inFlater;
	private List<OnlineWareCode> list;

	public OnlineWareDisplayHelpAdapter(Context context,
                                        List<OnlineWareCode> list) {
		this.context = context;
		this.list = list;
		inFlater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, but addItem and clear need a non-null, mutable list.
		return list == null ? 0 : list.size();
	}

	/**
	 * Inserts at index 0 so the newest code is shown first, and returns the new row count, for
	 * example 4 after adding to 3 rows.
	 */
	public int addItem(OnlineWareCode wareCode) {
		list.add(0, wareCode);
		notifyDataSetChanged();
		return getCount();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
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
		// Views are looked up only when a row is first inflated; recycled rows get their holder
		// back from the view's tag.
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inFlater.inflate(
					R.layout.activity_warecode_help_item, null);
			viewHolder.wareName = (TextView) convertView
					.findViewById(R.id.warename_item);
			viewHolder.wareNo = (TextView) convertView
					.findViewById(R.id.wareno_item);
			viewHolder.brandName = (TextView) convertView
					.findViewById(R.id.brand_item);
			viewHolder.typeName = (TextView) convertView
					.findViewById(R.id.typename_item);
			viewHolder.salarsImg = (ImageView) convertView
					.findViewById(R.id.listitem_image);
			// Set only at first inflation, so on a recycled row this tag keeps the position it was
			// first built for, not the one being drawn.
			viewHolder.wareName.setTag(position);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OnlineWareCode wareCode = list.get(position);
		viewHolder.wareName.setText(wareCode.getWARENAME());
		viewHolder.wareNo.setText(wareCode.getWARENO());
		viewHolder.brandName.setText(wareCode.getBRANDNAME());
		viewHolder.typeName.setText(wareCode.getTYPENAME());
		// getIMAGENAME0 must not be null here, since equals is called on its result.
		if (!wareCode.getIMAGENAME0().equals("")) {
			Glide.with(context)
					.load("http://img.webshop.example/image/"+wareCode.getIMAGENAME0()+"_80x80-m1.png")
					.crossFade().into(viewHolder.salarsImg);
		} else {
			// Cancels any pending Glide load on this recycled ImageView, so an image meant for an
			// earlier row can't replace the default drawable later.
			Glide.clear(viewHolder.salarsImg);
			viewHolder.salarsImg.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.default_photo));
		}
		return convertView;
	}

	class ViewHolder {
		TextView wareName;
		TextView wareNo;
		TextView brandName;
		TextView typeName;
		ImageView salarsImg;

	}

	/**
	 * Replaces the reference instead of copying, so later addItem and clear calls act on the
	 * caller's new list.
	 */
	public void onDateChange(List<OnlineWareCode> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}
}

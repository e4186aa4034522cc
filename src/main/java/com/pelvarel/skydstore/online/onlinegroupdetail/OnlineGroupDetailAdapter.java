/*
 * Adapts a growing list of wares to rows that show an image, ware number, name and price. Rows
 * enter only through update, which appends and refreshes. getView builds a row for the ware at
 * each position, fills it, and hides the row layout's check box.
 */
package com.pelvarel.skydstore.online.onlinegroupdetail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlineGroupDetailAdapter extends BaseAdapter {
    /**
     * Starts empty and is only ever added to, so getCount is 0 until the first update.
     */
    private List<OnlineWare> list = new ArrayList<>();
    private Context context;

    public OnlineGroupDetailAdapter(Context context) {
        this.context = context;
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
        ViewHolder viewHolder;
        Log.v("lk","到了这一步j");
        // a fresh row view is always inflated; recycled views are not reused
        if(true){
            viewHolder=new ViewHolder();
            // Inflating with a null parent means the root layout parameters from the row XML are
            // not resolved against the list.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_online_ware_manage,null);
            viewHolder.imgView= (ImageView) convertView.findViewById(R.id.img_item_ware_manager);
            viewHolder.wareNoTxt= (TextView) convertView.findViewById(R.id.txt_item_ware_manager_wareno);
            viewHolder.wareNameTxt= (TextView) convertView.findViewById(R.id.txt_item_ware_manager_warename);
            viewHolder.priceTxt= (TextView) convertView.findViewById(R.id.txt_ware_manager_price);
            viewHolder.ischeck= (CheckBox) convertView.findViewById(R.id.cbx_item_ware_manager_zhankai);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        OnlineWare onlineWare=list.get(position);
        viewHolder.wareNoTxt.setText(onlineWare.getWARENO());
        Log.v("lk",onlineWare.getWARENO()+"到了这一步");
        viewHolder.wareNameTxt.setText(onlineWare.getWARENAME());
        viewHolder.ischeck.setVisibility(View.GONE);   //将不需要的checkBox隐藏
        // Shows the full-width ￥ sign followed by SALEPRICE as it is, with no number formatting.
        viewHolder.priceTxt.setText("￥"+onlineWare.getSALEPRICE());
        // The image address is a fixed base path plus the ware's IMAGENAME0 value, and loading is
        // left to GlideUtil.
        GlideUtil.newInstance().loadImage(context,viewHolder.imgView,"http://dfs.images-store.example/image/"+onlineWare.getIMAGENAME0(),0);

        return convertView;
    }
    /**
     * Appends rather than replaces, so passing the same rows twice shows them twice. The argument
     * must be non-null because addAll reads it.
     */
    public void update(List<OnlineWare> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's child views and is stored as that row's tag.
     */
    class ViewHolder {
        ImageView imgView;
        TextView wareNoTxt;
        TextView wareNameTxt;
        TextView priceTxt;
        CheckBox ischeck;
    }
}

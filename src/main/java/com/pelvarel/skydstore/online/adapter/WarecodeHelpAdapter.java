/*
 * Fills a ListView-style list with WareCode entries, showing the name, number, brand, type and an
 * image loaded through GlideUtil or a default picture. getView inflates a row only when no
 * recycled view is given, and caches its child views in a ViewHolder stored as the view's tag. The
 * adapter keeps the list passed to it by reference, so addItem and clear change the caller's list,
 * while onDateChange swaps in a new list.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.WareCode;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.List;

public class WarecodeHelpAdapter extends BaseAdapter {
    private List<WareCode> list;
    private LayoutInflater inFlater;
    private Context context;

    /**
     * The list is kept by reference, not copied. If it is null, getCount returns 0, but addItem
     * and clear would throw.
     */
    public WarecodeHelpAdapter(Context context, List<WareCode> list) {
        this.context = context;
        this.list = list;
        inFlater = LayoutInflater.from(context);
    }

    /**
     * 获取个数
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inserts at the front and returns the new size, for example 4 after adding to a three-item
     * list.
     */
    public int addItem(WareCode wareCode) {
        list.add(0, wareCode);
        notifyDataSetChanged();
        return getCount();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取内容
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 获取item的id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView wareName;// 商品名称
        TextView wareNo;// 商品编号
        TextView typeName;// 类型名称
        TextView brandName;//商品品牌
        ImageView salarsImg;// 商品图片

    }

    /**
     * 设置界面显示
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a fresh row, so the child views are found once and the holder
        // is saved in the tag; otherwise the holder is taken back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inFlater.inflate(R.layout.activity_warecode_help_item, null);
            holder.wareName = (TextView) convertView.findViewById(R.id.warename_item);
            holder.wareNo = (TextView) convertView.findViewById(R.id.wareno_item);
            holder.brandName = (TextView) convertView.findViewById(R.id.brand_item);
            holder.typeName = (TextView) convertView.findViewById(R.id.typename_item);
            holder.salarsImg = (ImageView) convertView.findViewById(R.id.listitem_image);
            // This tag is set only when the row is created, so after recycling it holds the
            // position the view was first built for.
            holder.wareName.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.e("msg", position + "");
        final WareCode wareCode = list.get(position);
        holder.wareName.setText(wareCode.getWarename());
        holder.wareNo.setText(wareCode.getWareno());
        holder.brandName.setText(wareCode.getBrandName());
        holder.typeName.setText(wareCode.getTypeName());
        // getImgName must not be null. An empty name shows the default drawable, which also
        // replaces any image left from a recycled row.
        if(!wareCode.getImgName().equals("")){
            GlideUtil.newInstance().loadImage(context,holder.salarsImg,"http://files.example/image/"+wareCode.getImgName(),0);
        }else {
            holder.salarsImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_photo));
        }
        holder.salarsImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The only effect of tapping the image is to replace an empty season name with
                // "."; getSeasonName must not be null.
                if (wareCode.getSeasonName().equals("")) {
                    wareCode.setSeasonName(".");
                }
            }
        });
        return convertView;
    }

    /**
     * 数据改变刷新界面
     */
    public void onDateChange(List<WareCode> list) {
        // Replaces the reference rather than copying it, so later changes to the given list show
        // up on the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }
}

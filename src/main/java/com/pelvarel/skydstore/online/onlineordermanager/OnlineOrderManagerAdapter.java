/*
 * Shows online orders in an expandable list: each order is a group, and each entry of its image
 * list is a child row. Group rows are bare title layouts. Child rows carry the order number and
 * state, the ware image, name, size, amount and price. Only the first child of an order shows llom
 * and lineTxt, and only the last child hides underlineTxt, so the rows of one order read as one
 * block. Tapping llom or rl_item on a child opens OnlineOrderDetailActivity with the order's note
 * number, VIP id and state, plus the state the adapter was built with.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.List;

public class OnlineOrderManagerAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Orders backing the groups. getChildrenCount and getChild read each order's image list, so a
     * null image list fails there.
     */
    private List<OnlineOrder> list;
    /**
     * The state given at construction, forwarded unchanged as the enerStat extra when a row is
     * clicked.
     */
    private int state;
    /**
     * Overwritten on every getChildView call with the current order's STATETAG; the click handlers
     * use a local copy instead.
     */
    private int stateTag;

    public OnlineOrderManagerAdapter(Context context, List<OnlineOrder> list, int state) {
        this.context = context;
        this.state = state;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getImagelist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getImagelist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are not used: every group and child reports 0, and hasStableIds returns false to
        // match.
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

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TitleViewHolder itemHolder;
        // 每次都重新创建视图
        if (true) {
            // The title layout is inflated with a null parent and returned as inflated, with no
            // data from the order set on it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_order_manager_title,
                    null);
            itemHolder = new TitleViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (TitleViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SampleViewHolder holder;
        // 每次都重新创建视图，避免复用时残留隐藏状态
        if (true) {
            // Because each call inflates a fresh view, the GONE settings below can stand without a
            // matching VISIBLE branch.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_order_manager, null);
            holder = new SampleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SampleViewHolder) convertView.getTag();
        }
        // The cast assumes each image-list entry is an OrderImageList; any other type throws
        // ClassCastException.
        OrderImageList imageList = (OrderImageList) list.get(groupPosition).getImagelist().get(childPosition);
        // Hides llom and lineTxt on every child after the first, so an order with three images
        // shows them only on child 0.
        if (childPosition >= 1) {
            holder.llom.setVisibility(View.GONE);
            holder.lineTxt.setVisibility(View.GONE);
        }
        // True only for the last child: with three images, childPosition 2 gives 3 == 2 + 1. In a
        // single-image order, the only child both keeps llom and loses underlineTxt.
        if (list.get(groupPosition).getImagelist().size() == childPosition + 1) {
            holder.underlineTxt.setVisibility(View.GONE);
        }
        //订单号
        holder.orderNumTxt.setText(list.get(groupPosition).getNOTENO());
        //订单状态
        stateTag = list.get(groupPosition).getSTATETAG();
        // The anonymous listeners below need a final copy, and the copy also keeps each row's
        // value fixed while stateTag changes with the next row drawn.
        final int orderState = stateTag;
        // Maps STATETAG 0 to 6 to a status label; any other value leaves orderStateTxt with
        // whatever text the inflated layout holds.
        switch (stateTag) {
            case 0:
                holder.orderStateTxt.setText("待付款");
                break;
            case 1:
                holder.orderStateTxt.setText("已提交");
                break;
            case 2:
                holder.orderStateTxt.setText("已付款");
                break;
            case 3:
                holder.orderStateTxt.setText("已发货");
                break;
            case 4:
                holder.orderStateTxt.setText("已签收");
                break;
            case 5:
                holder.orderStateTxt.setText("退款");
                break;
            case 6:
                holder.orderStateTxt.setText("交易关闭");
                break;
        }
        //商品图片
        GlideUtil.newInstance().loadImage(context, holder.wareImg, "http://dfs.example/image/" + imageList.getIMAGENAME0()
                , 0);
        String goodsName = imageList.getWARENAME();
        // Each "&lt;" and "&gt;" becomes one space, so "A&lt;B&gt;" shows as "A B ". A null ware
        // name throws here.
        if (goodsName.contains("&lt;")) {
            goodsName = goodsName.replace("&lt;", " ");
        }
        if (goodsName.contains("&gt;")) {
            goodsName = goodsName.replace("&gt;", " ");
        }
        //商品名称
        holder.wareNameTxt.setText(goodsName);
        //商品规格
        holder.sizeTxt.setText(imageList.getSIZENAME());
        //商品数量
        holder.numTxt.setText("共" + imageList.getAMOUNT() + "件商品");
        //商品价格
        holder.priceTxt.setText(imageList.getPRICE());
        // This listener and the one on layout build the same Intent. The keys come from
        // OnlineOrderManagerFragment's ARG_ constants, and enerStat is a literal key.
        holder.llom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineOrderDetailActivity.class);
                // list.get(groupPosition) is read at click time, so it reflects what the list
                // holds then, not when the row was drawn.
                intent.putExtra(OnlineOrderManagerFragment.ARG_NOTENO, list.get(groupPosition).getNOTENO());
                intent.putExtra(OnlineOrderManagerFragment.ARG_VIPID, list.get(groupPosition).getVIPID());
                Log.v("lk", list.get(groupPosition).getNOTENO() + "NoteNo");
                Log.v("lk", list.get(groupPosition).getVIPID() + "VIPID");
                intent.putExtra(OnlineOrderManagerFragment.ARG_STATE, orderState);
                intent.putExtra("enerStat", state);
                context.startActivity(intent);
            }
        });
        // Gives the rl_item area the same action as llom.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineOrderDetailActivity.class);
                intent.putExtra(OnlineOrderManagerFragment.ARG_NOTENO, list.get(groupPosition).getNOTENO());
                intent.putExtra(OnlineOrderManagerFragment.ARG_VIPID, list.get(groupPosition).getVIPID());
                Log.v("lk", list.get(groupPosition).getNOTENO() + "NoteNo");
                Log.v("lk", list.get(groupPosition).getVIPID() + "VIPID");
                intent.putExtra(OnlineOrderManagerFragment.ARG_STATE, orderState);
                intent.putExtra("enerStat", state);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list itself reports children as not selectable; taps are handled by the click
        // listeners set on llom and rl_item.
        return false;
    }

    /**
     * View references for a child row, filled by ButterKnife.bind in the constructor; the view
     * must contain every id listed here or binding throws.
     */
    static class SampleViewHolder {
        @BindView(R.id.txt_order_num)
        TextView orderNumTxt;
        @BindView(R.id.txt_order_state)
        TextView orderStateTxt;
        @BindView(R.id.img_ware_img)
        ImageView wareImg;
        @BindView(R.id.txt_ware_name)
        TextView wareNameTxt;
        @BindView(R.id.txt_size)
        TextView sizeTxt;
        @BindView(R.id.txt_num)
        TextView numTxt;
        @BindView(R.id.txt_title2)
        TextView underlineTxt;
        @BindView(R.id.txt_price)
        TextView priceTxt;
        @BindView(R.id.rl_item)
        RelativeLayout layout;
        @BindView(R.id.llom)
        RelativeLayout llom;
        @BindView(R.id.llom2)
        TextView lineTxt;

        public SampleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * View reference for the title of a group row.
     */
    static class TitleViewHolder {
        @BindView(R.id.txt_title)
        TextView titleTxt;

        public TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

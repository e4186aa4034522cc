/*
 * Binds order list rows: a selection icon, a status image and the actions chosen by order status,
 * iv_zhuanhuan, customer, order number, time and total. An edit flag on the adapter decides
 * whether selection icons appear, while the selected state itself lives in each item bean. Taps on
 * the select icon and the send button go to the adapter's child click listener.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.OrderListBean;
import com.pelvarel.skydstore.exh.util.PriceUtil;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.ListBean, BaseViewHolder> {
    private boolean isEdit = false;

    /**
     * Status codes are strings because convert matches the int status after joining it to an empty
     * string; ORDER_ALL has no case there.
     */
    public static final String ORDER_ALL = "-1";//全部
    public static final String ORDER_WAIT_PAY = "1";//待付款
    public static final String ORDER_WAIT_DELIVER_GOODS = "3";//待发货
    public static final String ORDER_WAIT_RECEIVE_GOODS = "4";//待收货
    public static final String ORDER_COMPLETE = "5";//已完成
    public static final String ORDER_CANCEL = "6";//已取消


    public OrderListAdapter(@Nullable List<OrderListBean.DataBean.ListBean> data) {
        super(R.layout.item_exh_order_list, data);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Rebinds every row so each selection icon follows the new flag at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.ListBean item) {
        // GONE removes the icon's space when not editing, unlike setVisible, which hides with
        // INVISIBLE.
        helper.getView(R.id.iv_select).setVisibility(isEdit ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.icon_exh_select : R.drawable.icon_exh_unselect);

        // Defaults are reset before the switch because rows are recycled; otherwise a row last
        // bound with status 3 would keep the send button and a hidden total.
        helper.setVisible(R.id.btn_send, false);
        helper.setVisible(R.id.tv_order_total, true);
        helper.setVisible(R.id.iv1, true);

        // Status 3 becomes "3" and matches ORDER_WAIT_DELIVER_GOODS, which swaps the total and iv1
        // for the send button; a status with no case leaves the defaults.
        switch ("" + item.getShopOrderStatus()) {
            case ORDER_WAIT_PAY:
                helper.setImageResource(R.id.iv_state, R.drawable.icon_dd_pay);
                break;
            case ORDER_WAIT_DELIVER_GOODS:
                helper.setVisible(R.id.btn_send, true);
                helper.setVisible(R.id.tv_order_total, false);
                helper.setVisible(R.id.iv1, false);

                helper.setImageResource(R.id.iv_state, R.drawable.icon_dd_daifahuo);
                break;
            case ORDER_WAIT_RECEIVE_GOODS:
                helper.setImageResource(R.id.iv_state, R.drawable.icon_dd_daishouhuo);
                break;
            case ORDER_COMPLETE:
                helper.setImageResource(R.id.iv_state, R.drawable.icon_dd_allright);
                break;
            case ORDER_CANCEL:
                helper.setImageResource(R.id.iv_state, R.drawable.icon_dd_yiquxiao);
                break;
        }
        // Only a synErp of exactly 1 shows iv_zhuanhuan; 0 or any other value hides it.
        if (item.getSynErp() != 1) {
            helper.getView(R.id.iv_zhuanhuan).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_zhuanhuan).setVisibility(View.VISIBLE);

        }

        helper.setText(R.id.tv_order_name, item.getCustName());
        helper.setText(R.id.tv_order_no, "订单号：" + item.getShopOrderNo());
        helper.setText(R.id.tv_time, item.getCreateTime());

        helper.setText(R.id.tv_order_total, "￥" + PriceUtil.changeF2Y(item.getRealPrice()));

        //选中
        helper.addOnClickListener(R.id.iv_select);
        //确认发货
        helper.addOnClickListener(R.id.btn_send);

    }
}

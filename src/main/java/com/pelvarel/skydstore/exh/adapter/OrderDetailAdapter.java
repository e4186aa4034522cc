/*
 * Shows each ware of an order as a row with its name and a nested list of its SKU entries, drawn
 * by OrderDetailGoodsDetailAdapter. Before the inner list is built, every SKU is given the ware's
 * name and number. Child taps inside the inner list go to the listener set through
 * setGoodsDetailEditListener.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.OrderDetailBean;

import java.util.List;

/**
 * 描述：订单详情列表
 */

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderDetailListBean, BaseViewHolder> {

    /**
     * Read only when a row is bound, so it must be set before rows appear; rows bound earlier keep
     * the listener they got, possibly null.
     */
    OnItemChildClickListener onGoodsDetailEditListener;

    public void setGoodsDetailEditListener(OnItemChildClickListener onGoodsDetailEditListener) {
        this.onGoodsDetailEditListener = onGoodsDetailEditListener;
    }

    public OrderDetailAdapter(@Nullable List<OrderDetailBean.DataBean.OrderDetailListBean> data) {
        super(R.layout.item_exh_order_detail_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.OrderDetailListBean item) {
        helper.setText(R.id.tv_goods_name, item.getWareName());
        RecyclerView rlv = helper.getView(R.id.rlv);
        // getSkuDetailList must be non-null; each entry gets the ware name and number before the
        // inner adapter reads the list.
        for (int i = 0; i< item.getSkuDetailList().size(); i++){
            item.getSkuDetailList().get(i).setGoodsName(item.getWareName(),item.getWareNo());
        }
        OrderDetailGoodsDetailAdapter orderDetailGoodsDetailAdapter = new OrderDetailGoodsDetailAdapter(item.getSkuDetailList());
        orderDetailGoodsDetailAdapter.setOnItemChildClickListener(onGoodsDetailEditListener);
        // A new layout manager and adapter are attached on every bind, replacing whatever a
        // recycled row held.
        rlv.setLayoutManager(new LinearLayoutManager(mContext));
        rlv.setAdapter(orderDetailGoodsDetailAdapter);
    }
}

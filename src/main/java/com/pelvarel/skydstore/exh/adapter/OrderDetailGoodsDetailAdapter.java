/*
 * Binds each SKU detail row of an order into item_exh_order_detail_goods_detail, showing color,
 * size and a count-times-price line, plus an edit icon whose taps go to the adapter's child click
 * listener.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.activity.EOrderDetailActivity;
import com.pelvarel.skydstore.exh.bean.OrderDetailBean;
import com.pelvarel.skydstore.exh.util.PriceUtil;

import java.util.List;

public class OrderDetailGoodsDetailAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderDetailListBean.SkuDetailListBean, BaseViewHolder> {
    public OrderDetailGoodsDetailAdapter(@Nullable List<OrderDetailBean.DataBean.OrderDetailListBean.SkuDetailListBean> data) {
        super(R.layout.item_exh_order_detail_goods_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.OrderDetailListBean.SkuDetailListBean item) {
        helper.setText(R.id.tv_name, item.getColorName());
        helper.setText(R.id.tv_size, item.getSizeName());
        // Text is the count, an asterisk, then the real price passed through PriceUtil.changeF2Y;
        // a count of 2 gives "2*" followed by that result.
        helper.setText(R.id.tv_num, item.getCount() + "*" + PriceUtil.changeF2Y(item.getRealPrice()));

        //编辑
        helper.addOnClickListener(R.id.iv_edit);
        // The static EOrderDetailActivity.ISEDIT is read only while a row binds, so changing it
        // shows or hides the icon only after rows are rebound.
        helper.setVisible(R.id.iv_edit, EOrderDetailActivity.ISEDIT);
    }
}

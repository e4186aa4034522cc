/*
 * Binds each transaction entry of a balance history into a row showing its name, date and amount.
 * The amount's colour and leading sign depend on whether the price string holds a minus sign.
 * BalanceDetailTimeAdapter builds one of these per group and hands it that group's list.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.BalanceDetailBean;
import com.pelvarel.skydstore.exh.util.PriceUtil;

import java.util.List;

/**
 * 余额明细列表适配器
 */

public class BalanceDetailAdapter extends BaseQuickAdapter<BalanceDetailBean.DataBean.TransactionDetailsListBean.ListBean, BaseViewHolder> {
    public BalanceDetailAdapter(@Nullable List<BalanceDetailBean.DataBean.TransactionDetailsListBean.ListBean> data) {
        super(R.layout.item_exh_balance_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailBean.DataBean.TransactionDetailsListBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getDate());
        // A price with "-" anywhere in it takes this branch and is shown without a prefix. For
        // example, "-150" lands here, while "150" takes the other branch and gets a "+" before the
        // PriceUtil.changeF2Y result.
        if (item.getPrice().contains("-")) {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#212121"));
            helper.setText(R.id.tv_money, PriceUtil.changeF2Y(item.getPrice()));
        } else {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#2EB768"));
            helper.setText(R.id.tv_money, "+" + PriceUtil.changeF2Y(item.getPrice()));
        }
    }
}

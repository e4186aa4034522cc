/*
 * Renders one header row per month group of the balance history. Inside each row it nests a
 * vertical list of that group's transactions, which BalanceDetailAdapter draws.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.BalanceDetailBean;

import java.util.List;

/**
 * 余额明细列表适配器
 */

public class BalanceDetailTimeAdapter extends BaseQuickAdapter<BalanceDetailBean.DataBean.TransactionDetailsListBean, BaseViewHolder> {
    public BalanceDetailTimeAdapter(@Nullable List<BalanceDetailBean.DataBean.TransactionDetailsListBean> data) {
        super(R.layout.item_exh_balance_detail_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailBean.DataBean.TransactionDetailsListBean item) {
        // The date must contain at least one "-", because the first two parts become the year and
        // the month. A value "a-b-c" becomes "a年b月", while a date with no "-" throws
        // ArrayIndexOutOfBoundsException.
        String[] time = item.getDate().split("-");
        String timeStr = time[0] + "年" + time[1] + "月";
        helper.setText(R.id.tv_time, timeStr);
        // Each bind gives the inner RecyclerView a fresh layout manager and adapter, so a recycled
        // row never shows the previous group's transactions.
        RecyclerView rlv = helper.getView(R.id.rlv_balance_detail);
        rlv.setLayoutManager(new LinearLayoutManager(mContext));
        BalanceDetailAdapter balanceDetailAdapter = new BalanceDetailAdapter(item.getList());
        rlv.setAdapter(balanceDetailAdapter);
    }
}

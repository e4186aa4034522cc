/*
 * Fills the rows of the bank selection dialog with each bank's name and logo, loading the logo
 * through Glide with a placeholder until the image arrives.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.BankBean;

import java.util.List;

/**
 * 描述：银行列表对话框的银行列表adapter
 */

public class BankListAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {
    public BankListAdapter(@Nullable List<BankBean> data) {
        super(R.layout.item_exh_select_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean item) {
        helper.setText(R.id.tv_bank, item.getBankName());
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle.
        // The placeholder also covers a reused row until its new logo loads.
        Glide.with(mContext)
                .load(item.getBankLogo())
                .placeholder(R.drawable.default_photo)
                .into((ImageView) helper.getView(R.id.iv_bank));
    }
}

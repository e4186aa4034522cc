/*
 * Reuses the shop list row layout for price options: each DataBean's value goes into tv_shop_name,
 * and iv_select shows only when that bean is flagged as selected.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.ShopPriceBean;

import java.util.List;

public class ShopPriceListAdapter extends BaseQuickAdapter<ShopPriceBean.DataBean, BaseViewHolder> {
    public ShopPriceListAdapter(@Nullable List<ShopPriceBean.DataBean> data) {
        super(R.layout.item_exh_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopPriceBean.DataBean item) {
        helper.setText(R.id.tv_shop_name, item.getValue());
        // Unselected rows keep the icon's space, since setVisible(false) hides with INVISIBLE.
        helper.setVisible(R.id.iv_select, item.isSelect());
    }
}

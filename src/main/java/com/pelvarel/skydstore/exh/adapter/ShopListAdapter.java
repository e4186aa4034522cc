/*
 * Binds shop rows to item_exh_shop_list, showing each bound shop name and showing iv_select only
 * for beans flagged as selected.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.ShopListBean;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopListBean.DataBean.ListBean, BaseViewHolder> {
    public ShopListAdapter(@Nullable List<ShopListBean.DataBean.ListBean> data) {
        super(R.layout.item_exh_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_shop_name, item.getBindingShopName());
        // Selection lives in the bean, so callers change isSelect and rebind the row to move the
        // mark.
        helper.setVisible(R.id.iv_select, item.isSelect());
    }
}

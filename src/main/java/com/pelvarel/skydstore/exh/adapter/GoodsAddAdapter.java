/*
 * Binds goods rows for a selection list: name, item number, optional brand, a price whose label
 * comes from the item, an image, an optional unit and a check icon that reflects the select flag.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.GoodsAddBean;

import java.util.List;

/**
 * 选择商品列表适配器
 */

public class GoodsAddAdapter extends BaseQuickAdapter<GoodsAddBean.DataBean.ListBean, BaseViewHolder> {

    public GoodsAddAdapter(@Nullable List<GoodsAddBean.DataBean.ListBean> data) {
        super(R.layout.item_exh_goods_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAddBean.DataBean.ListBean item) {
        // Goods number, name, price and image are always written; brand and unit are cleared when
        // they are empty.
        helper.setText(R.id.tv_goods_name, item.getProductName());
        helper.setText(R.id.tv_goods_id, "货号：" + item.getProductNo());
        if (!TextUtils.isEmpty(item.getBrandName())) {
            helper.setText(R.id.tv_goods_brand, "品牌：" + item.getBrandName());
        } else {
            helper.setText(R.id.tv_goods_brand, "");
        }
        // The label comes from getMailPriceName, so a name "X" with price "10" shows as "X：10". A
        // null part is rendered as the text "null" by string concatenation.
        helper.setText(R.id.tv_goods_price, item.getMailPriceName() + "：" + item.getMailPrice());
        Glide.with(mContext)
                .load(item.getUrl())
                .placeholder(R.drawable.default_photo)
                .into((ImageView) helper.getView(R.id.iv_goods));
        if (!TextUtils.isEmpty(item.getUnits())){
            helper.setText(R.id.tv_goods_unit, "计量单位：" + item.getUnits());
        } else {
            helper.setText(R.id.tv_goods_unit, "");
        }
        // Both states set an icon, so a reused row reflects only the current item's select flag.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_exh_select);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_exh_unselect);
        }

    }
}

/*
 * Binds goods management rows with name, price, stock, item number, image, a visibility label, a
 * sale toggle label, a new or best-seller tag and a select icon. Taps on the sale toggle, the
 * visibility label and the select icon go to the adapter's item child click listener. This adapter
 * only reflects item state; the listener decides what each tap does.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.GoodsMangeBean;
import com.pelvarel.skydstore.exh.util.PriceUtil;

import java.util.List;

/**
 * 商品管理适配器
 */

public class GoodsMangeAdapter extends BaseQuickAdapter<GoodsMangeBean.DataBean.ListBean, BaseViewHolder> {

    public GoodsMangeAdapter(@Nullable List<GoodsMangeBean.DataBean.ListBean> data) {
        super(R.layout.item_exh_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsMangeBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_goods_name, item.getProductName());
        // The price is made a string with + "" before PriceUtil.changeF2Y formats it.
        helper.setText(R.id.tv_goods_price, "售价：" + PriceUtil.changeF2Y(item.getPrice() + ""));
        helper.setText(R.id.tv_goods_num, "数量：" + item.getStock());
        helper.setText(R.id.tv_goods_id, "货号：" + item.getProductNo());
        // The tag is shown first because a recycled row may have hidden it. The branch below hides
        // it again only when the goods are neither new nor hot.
        helper.setVisible(R.id.iv_tag, true);
        Glide.with(mContext)
                .load(item.getUrl())
                .placeholder(R.drawable.default_photo)
                .into((ImageView) helper.getView(R.id.iv_goods));

        helper.addOnClickListener(R.id.tv_up);
        helper.addOnClickListener(R.id.tv_pms);
        helper.addOnClickListener(R.id.iv_select);

        // A productViewPermission of 3 shows "部分可见"; any other value shows "所有人可见".
        helper.setText(R.id.tv_pms,item.getProductViewPermission() == 3 ? "部分可见":"所有人可见");
        if (item.getIsOnsale() == 1) {
            helper.setText(R.id.tv_up, "下架");
        } else {
            helper.setText(R.id.tv_up, "上架");
        }
        // When getIsNew and getIsHot both return 1, the new label wins because it is checked
        // first.
        if (item.getIsNew() == 1) {
            helper.setImageResource(R.id.iv_tag, R.drawable.img_label_new);
        } else if (item.getIsHot() == 1) {
            helper.setImageResource(R.id.iv_tag, R.drawable.img_label_chanxiao);
        } else {
            helper.setVisible(R.id.iv_tag, false);
        }
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_exh_select);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_exh_unselect);
        }
    }
}

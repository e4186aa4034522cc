/*
 * Shows only the avatars of customers in the partial-visibility list, using the same item type as
 * GoodsPmsClientPartAdapter but binding no name, phone or selection. Each row shows either the
 * circular head picture loaded through Glide or, when there is no picture, the first character of
 * the customer name.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.GoodsPmsClientPartBean;
import com.pelvarel.skydstore.exh.util.GlideCircleTransform;

import java.util.List;

/**
 * 描述：部分客户可见头像列表adapter
 */

public class GoodsPmsClientPartHeadAdapter extends BaseQuickAdapter<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean, BaseViewHolder> {

    public GoodsPmsClientPartHeadAdapter(@Nullable List<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean> data) {
        super(R.layout.item_exh_part_client_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsPmsClientPartBean.DataBean.PageListBean.ListBean item) {
        // The two views are toggled together, so a reused row shows only one of the picture and
        // the initial.
        if (!TextUtils.isEmpty(item.getHeadPic())){
            helper.setVisible(R.id.iv_client,true);
            helper.setVisible(R.id.tv_client,false);
            Glide.with(mContext)
                    .load(item.getHeadPic())
                    .placeholder(R.drawable.default_photo)
                    .centerCrop()
                    .transform(new GlideCircleTransform(mContext))
                    .into((ImageView) helper.getView(R.id.iv_client));
        }else {
            helper.setVisible(R.id.iv_client,false);
            helper.setVisible(R.id.tv_client,true);
            // For the name "Abc" the initial is "A"; an empty or null name yields blank text.
            if (!TextUtils.isEmpty(item.getCustomerName()) && item.getCustomerName().length() >= 1){
                helper.setText(R.id.tv_client,item.getCustomerName().substring(0,1));
            } else {
                helper.setText(R.id.tv_client,"");
            }
        }
    }
}

/*
 * Binds customer rows for choosing which customers may see a product: name, mobile number, a
 * select icon and an avatar. When a head picture exists, it is centre-cropped and passed through
 * GlideCircleTransform. Without one, the image is hidden and the first character of the customer
 * name is shown instead. Every branch writes its views, so a recycled row carries nothing over
 * from the previous customer.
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
 * 描述：部分客户可见
 */

public class GoodsPmsClientPartAdapter extends BaseQuickAdapter<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean, BaseViewHolder> {

    public GoodsPmsClientPartAdapter(@Nullable List<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean> data) {
        super(R.layout.item_exh_goods_pms_client_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsPmsClientPartBean.DataBean.PageListBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getCustomerName());
        helper.setText(R.id.tv_phone, "移动电话：" + item.getMobile());
        // The icon only mirrors isSelect; whatever toggles that flag must refresh the list for the
        // icon to change.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_exh_select);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_exh_unselect);
        }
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
            // A name "Abc" gives the initial "A"; a null or empty name leaves the text blank.
            if (!TextUtils.isEmpty(item.getCustomerName()) && item.getCustomerName().length() >= 1){
                helper.setText(R.id.tv_client,item.getCustomerName().substring(0,1));
            } else {
                helper.setText(R.id.tv_client,"");
            }
        }
    }
}

/*
 * Binds customer rows for merchant management: name, mobile number, a tag shown for only one
 * customer source value, and an avatar. When a head picture exists, Glide loads it into the image
 * view. Otherwise the image is hidden and a text view shows the first character of the customer
 * name.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.ClientMangeBean;

import java.util.List;

/**
 * 商户管理的客户适配器
 */

public class ClientMangeExhAdapter extends BaseQuickAdapter<ClientMangeBean.DataBean.ListBean,BaseViewHolder> {
    public ClientMangeExhAdapter(@Nullable List<ClientMangeBean.DataBean.ListBean> data) {
        super(R.layout.item_exh_client_mange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientMangeBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getCustomerName());
        helper.setText(R.id.tv_phone,"移动电话："+item.getMobile());
        // Only a custSource of 2 shows tv_exh. Every other value hides it, which also clears a tag
        // left on a recycled row.
        if (item.getCustSource() == 2){
            helper.setVisible(R.id.tv_exh,true);
        }else {
            helper.setVisible(R.id.tv_exh,false);
        }
        // The image view and the text initial are toggled as a pair, so exactly one of them is
        // visible.
        if (!TextUtils.isEmpty(item.getHeadPic())){
            helper.setVisible(R.id.iv_client,true);
            helper.setVisible(R.id.tv_client,false);
            Glide.with(mContext)
                    .load(item.getHeadPic())
                    .placeholder(R.drawable.default_photo)
                    .into((ImageView) helper.getView(R.id.iv_client));
        }else {
            helper.setVisible(R.id.iv_client,false);
            helper.setVisible(R.id.tv_client,true);
            // A name such as "Abc" gives the initial "A"; an empty or null name clears the text
            // instead.
            if (!TextUtils.isEmpty(item.getCustomerName()) && item.getCustomerName().length() >= 1){
                helper.setText(R.id.tv_client,item.getCustomerName().substring(0,1));
            } else {
                helper.setText(R.id.tv_client,"");
            }
        }
    }
}

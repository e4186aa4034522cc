/*
 * Binds selectable customer rows showing the name, phone, an optional contact person and a check
 * icon that mirrors each item's select flag. The adapter only reads isSelect, so code that toggles
 * it must refresh the list for the icon to change.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.ClientAddBean;

import java.util.List;

/**
 * 选择客户适配器
 */

public class ClientAddAdapter extends BaseQuickAdapter<ClientAddBean.DataBean.ListBean,BaseViewHolder> {

    public ClientAddAdapter(@Nullable List<ClientAddBean.DataBean.ListBean> data) {
        super(R.layout.item_exh_client_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientAddBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getCustomerName());
        helper.setText(R.id.tv_phone,"联系电话："+item.getMobile());
        // The contact line is written when a link man is present, and cleared otherwise.
        if (!TextUtils.isEmpty(item.getLinkMan())){
            helper.setText(R.id.tv_link_man,"联系人："+item.getLinkMan());
        }else {
            helper.setText(R.id.tv_link_man,"");
        }
        // Both branches set an icon, so a recycled row never keeps the previous customer's
        // selection state.
        if (item.isSelect()){
            helper.setImageResource(R.id.iv_select,R.drawable.icon_exh_select);
        }else {
            helper.setImageResource(R.id.iv_select,R.drawable.icon_exh_unselect);
        }
    }
}

/*
 * Binds the bank card choices on the withdrawal page: the bank name with the card number's last
 * four characters in brackets, the bank logo, and a confirm icon shown only on the selected card.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.MyBanCardkListBean;

import java.util.List;

/**
 * 提现页银行卡列表的Adapter
 */

public class MyBankCardListTixianAdapter extends BaseQuickAdapter<MyBanCardkListBean.DataBean,BaseViewHolder> {


    public MyBankCardListTixianAdapter(@Nullable List<MyBanCardkListBean.DataBean> data) {
        super(R.layout.item_exh_bank_list_tixian, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBanCardkListBean.DataBean item) {
        String bankCode = item.getCardNo();
        // The card number must have at least four characters or substring throws. For a number
        // ending in "1234", the label reads the bank name plus "(1234)".
        helper.setText(R.id.tv_bank_name, item.getBank() + "(" + bankCode.substring(bankCode.length() - 4,bankCode.length()) + ")");
        Glide.with(mContext)
                .load(item.getBankLogo())
                .into((ImageView) helper.getView(R.id.iv_bank_logo));

        // The unselected branch hides the icon, so a reused row does not keep another card's check
        // mark.
        if (item.isSelect()){
            helper.setVisible(R.id.iv_select,true);
            helper.setImageResource(R.id.iv_select,R.drawable.icon_confirm);
        }else {
            helper.setVisible(R.id.iv_select,false);
        }
    }
}

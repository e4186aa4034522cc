/*
 * Binds bank card rows with the bank name, the card type text, the card number's last four
 * characters, two logo images, and a background tinted with the bank's colour through
 * EUtil.shapeSolid.
 */
package com.pelvarel.skydstore.exh.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.MyBanCardkListBean;
import com.pelvarel.skydstore.exh.util.EUtil;

import java.util.List;

/**
 * 银行卡列表适配器
 */

public class MyBankCardListAdapter extends BaseQuickAdapter<MyBanCardkListBean.DataBean, BaseViewHolder> {

    public MyBankCardListAdapter(@Nullable List<MyBanCardkListBean.DataBean> data) {
        super(R.layout.item_exh_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBanCardkListBean.DataBean item) {
        helper.setText(R.id.tv_bank_name, item.getBank());
        // A cardType of 1 shows "储蓄卡"; any other value shows "信用卡".
        helper.setText(R.id.tv_card_type, item.getCardType() == 1 ? "储蓄卡" : "信用卡");
        String cardNo = item.getCardNo();
        // Only numbers longer than four characters are written. A 16-character number shows its
        // characters from index 12 to 15.
        if (cardNo.length() > 4){
            helper.setText(R.id.tv_card_no, cardNo.substring(cardNo.length() - 4,cardNo.length()));
        }
        Glide.with(mContext)
                .load(item.getBankLogo())
                .into((ImageView) helper.getView(R.id.iv_bank));
        // The same logo URL is loaded into a second, separate image view of the row.
        Glide.with(mContext)
                .load(item.getBankLogo())
                .into((ImageView) helper.getView(R.id.iv_bank_logo));
        // getBankColor must return a string that Color.parseColor accepts, such as "#RRGGBB", or
        // the bind throws IllegalArgumentException.
        EUtil.shapeSolid(mContext,(RelativeLayout) helper.getView(R.id.rl_bg),Color.parseColor(item.getBankColor()));
    }
}

package com.pelvarel.skydstore.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.domain.Wareinh;
import com.pelvarel.skydstore.utils.ArithUtils;

import java.util.Collections;
import java.util.List;

/**
 * The purchase stock-in notes: number, date, supplier, shop, amount and money (money only with
 * rolepublic[0] '1'), coloured as TextColorUtil.threeOrderColor tells (not confirmed, confirmed,
 * cleared).
 */
public class WareInListAdapter extends BaseQuickAdapter<Wareinh, BaseViewHolder> {

    public WareInListAdapter(@Nullable List<Wareinh> data) {
        super(R.layout.item_wareinh_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Wareinh item) {
        int color = "0".equals(item.getStatetag()) ? R.color.note_unconfirmed
                : item.getCleartag() != 0 ? R.color.note_cleared : R.color.note_confirmed;
        String rolepublic = MainActivity.rolepublic;
        String money = rolepublic != null && rolepublic.startsWith("1") ? ArithUtils.format(0, item.getTotalcurr()) : "***";
        helper.setText(R.id.tv_wareinh_item_noteno, item.getNoteno() + "  " + item.getNotedate());
        helper.setTextColor(R.id.tv_wareinh_item_noteno, ContextCompat.getColor(mContext, color));
        helper.setText(R.id.tv_wareinh_item_prov, item.getProvname() + "  " + item.getHousename() + "  " + item.getOperant());
        helper.setText(R.id.tv_wareinh_item_total, "数量 " + item.getTotalamt() + "  金额 " + money);
    }

    /** Puts one note in at the position. */
    public void addData(int position, Wareinh data) {
        addData(position, Collections.singletonList(data));
    }

    /** The summed amount of the notes shown. */
    public int getTotalAmount() {
        int sum = 0;
        for (Wareinh w : getData()) {
            sum += Integer.parseInt(ArithUtils.format3("#0", w.getTotalamt()));
        }
        return sum;
    }

    /** The summed money of the notes shown. */
    public double getTotalMoney() {
        double sum = 0;
        for (Wareinh w : getData()) {
            sum += Double.parseDouble(ArithUtils.format(0, w.getTotalcurr()));
        }
        return sum;
    }

    /** The note at the position is back to not confirmed. */
    public void revokeNote(int position) {
        getItem(position).setStatetag("0");
        notifyItemChanged(position);
    }
}

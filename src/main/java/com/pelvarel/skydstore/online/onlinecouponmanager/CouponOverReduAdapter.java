/*
 * Shows a list of coupons as rows, turning each coupon's amounts, count and dates into label text.
 * The delete, QR and issue labels are greyed, and their clicks are refused, when the fourth
 * character of OnlineMainActivity.qxpublic is 0; otherwise a click forwards its row position to
 * the registered listener. The owner adds or removes coupons through setList, addItem, deleteItem
 * and clear, each of which redraws the whole list. A listener must be set before any permitted
 * click, because clicks call it directly.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.Coupon;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.widget.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.List;

public class CouponOverReduAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row order follows this list: setList appends to the end, addItem inserts at the front, and
     * listener positions index into it.
     */
    private List<Coupon> list = new ArrayList<>();
    private OnCouponClickItemListener onCouponClickItemListener;

    public void setOnCouponClickItemListener(OnCouponClickItemListener onCouponClickItemListener) {
        this.onCouponClickItemListener = onCouponClickItemListener;
    }

    public CouponOverReduAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The item layout is inflated against the parent without attaching, so the row keeps the
        // layout params declared in the item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_overdue, parent, false);
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SampleViewHolder sampleViewHolder = (SampleViewHolder) holder;
        Coupon coupon = list.get(position);
        // splitDot drops the last three characters, so a money value of "20.00" shows as ￥20. With
        // a limit of "100.00" the next lines read 满100元使用 and 满100减20.
        sampleViewHolder.currTxt.setText("￥" + splitDot(coupon.getMoney()));
        sampleViewHolder.remarkTxt.setText("满" + splitDot(coupon.getLimitMoney()) + "元使用");
        sampleViewHolder.numberTxt.setText("满" + splitDot(coupon.getLimitMoney()) + "减" + splitDot(coupon.getMoney()));
        sampleViewHolder.totalNumberTxt.setText("发行总数:  " + coupon.getNumber() + "张" + "每人限领1张");
        // Begin and end dates are shown exactly as the coupon returns them, joined by 至.
        sampleViewHolder.limitTimeTxt.setText(coupon.getBEGINDATE() + "至" + coupon.getOVERDATE());

        // Character index 3 of qxpublic is parsed as a digit. A non-digit throws
        // NumberFormatException, and a string shorter than four characters throws
        // StringIndexOutOfBoundsException.
        if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3))) == 0) {
            sampleViewHolder.delTxt.setTextColor(Color.parseColor("#999999"));
            sampleViewHolder.issTxt.setTextColor(Color.parseColor("#999999"));
            sampleViewHolder.erwemaTxt.setTextColor(Color.parseColor("#999999"));
        }
        // Greyed labels still receive listeners. The same check runs again at click time, so a
        // denied click only shows a toast, and a qxpublic change after binding is honoured.
        sampleViewHolder.delTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3))) == 0) {
                    ToastUtil.showToast("您没有删除优惠券的权限!");
                    return;
                }
                // position is captured when the row is bound. Every list change calls
                // notifyDataSetChanged, which rebinds the rows, so captured positions stay
                // current.
                onCouponClickItemListener.delete(position);
            }
        });

        sampleViewHolder.erwemaTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3))) == 0) {
                    ToastUtil.showToast("您没有删除优惠券的权限!");
                    return;
                }
                onCouponClickItemListener.erweima(position);
            }
        });

        sampleViewHolder.issTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3))) == 0) {
                    ToastUtil.showToast("无此权限");
                    return;
                }
                onCouponClickItemListener.issue(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends rather than replaces, so consecutive pages stack up; call clear first to start over.
     * A null argument makes addAll throw NullPointerException.
     */
    public void setList(List<Coupon> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    // Drops the last three characters (the decimal part); returns the input unchanged if that fails
    private static String splitDot(String s) {
        // A string shorter than three characters makes substring throw; the catch then returns the
        // input unchanged. For example, "ab" stays "ab", "abc" becomes "" and "5.00" becomes "5".
        try {
            s = s.substring(0, s.length() - 3);
        } catch (Exception e) {
        }
        return s;
    }

    public Coupon getItem(int position) {
        return list.get(position);
    }

    /**
     * Removing by index shifts later coupons up by one; the full refresh rebinds them with their
     * new positions.
     */
    public void deleteItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * New coupons go to the top, at index 0, so they appear first.
     */
    public void addItem(Coupon coupon) {
        list.add(0, coupon);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The view fields are package-private so that the binder in this package can assign and clear
     * them.
     */
    static class SampleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_curr)
        TextView currTxt;
        @BindView(R.id.txt_remark)
        TextView remarkTxt;
        @BindView(R.id.txt_number)
        TextView numberTxt;
        @BindView(R.id.txt_totalnumber)
        TextView totalNumberTxt;
        @BindView(R.id.txt_limittime)
        TextView limitTimeTxt;
        @BindView(R.id.txt_del)
        DrawableCenterTextView delTxt;
        @BindView(R.id.txt_erweima)
        DrawableCenterTextView erwemaTxt;
        @BindView(R.id.txt_iss)
        DrawableCenterTextView issTxt;

        public SampleViewHolder(View vItem) {
            super(vItem);
            // Fills the @BindView fields through the binder for this holder; every field must
            // resolve, or construction fails.
            ButterKnife.bind(this, vItem);
        }
    }

    /**
     * Each callback receives the row position captured at bind time, and only after the qxpublic
     * check has passed.
     */
    public interface OnCouponClickItemListener {
        void delete(int position);

        void erweima(int position);

        void issue(int position);
    }
}

/*
 * Lists coupons in a RecyclerView, one row per coupon, filling the text from the Coupon model. The
 * three row buttons report to an OnCouponClickItemListener. Each button first checks the fourth
 * character of OnlineMainActivity.qxpublic; when it is 0, a toast refuses the action and the
 * listener is not called. setList appends to the adapter's own list, and every change calls
 * notifyDataSetChanged so each row's position stays current.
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

public class CouponCanGetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list is created empty and never replaced, so setList and the mutators only change it in
     * place.
     */
    private List<Coupon> list = new ArrayList<Coupon>();
    private OnCouponClickItemListener onCouponClickItemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_canget, parent, false);
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SampleViewHolder hd = (SampleViewHolder)holder;
        Coupon entity = list.get(position);
        hd.currTxt.setText("\uffe5"+splitDot(entity.getMoney()));//币值
        hd.remarkTxt.setText("满"+splitDot(entity.getLimitMoney())+"元使用");//说明
        hd.numberTxt.setText("满"+splitDot(entity.getLimitMoney())+"减"+splitDot(entity.getMoney()));//详细说明
        hd.totalNumberTxt.setText("发行总数:  "+entity.getNumber()+"张每人限领1张");//总数量
        hd.limitTimeTxt.setText(entity.getBEGINDATE()+"至"+entity.getOVERDATE());//有效期
        // The fourth character is parsed as a digit; 0 greys the three buttons. The colour is set
        // only in this branch.
        if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3)))==0){

            hd.delTxt.setTextColor(Color.parseColor("#999999"));
            hd.issTxt.setTextColor(Color.parseColor("#999999"));
            hd.erwemaTxt.setTextColor(Color.parseColor("#999999"));

        }
        //判断按钮状态
        if(entity.getSTATETAG()==0){
            // STATETAG 0 labels the button to publish and 1 to cancel; other values leave the text
            // unchanged.
            hd.issTxt.setText("发布");
        }else if(entity.getSTATETAG()==1){
            hd.issTxt.setText("取消");
        }
        //删除
        hd.delTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3)))==0){
                    ToastUtil.showToast("您没有删除优惠券的权限!");
                }else{
                    // The listener must be set before a tap; it receives the position captured
                    // when this row was bound.
                    onCouponClickItemListener.delete(position);
                }
            }
        });
        //二维码
        hd.erwemaTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3)))==0){
                    ToastUtil.showToast("您没有分享优惠券的权限!");
                }else{
                    onCouponClickItemListener.erweima(position);
                }

            }
        });
        //发布
        hd.issTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3)))==0){
                    ToastUtil.showToast("您没有发布优惠券的权限!");
                }else{
                    onCouponClickItemListener.issue(position);
                }

            }
        });

    }
    public void setOnCouponClickItemListener(OnCouponClickItemListener onCouponClickItemListener){
        this.onCouponClickItemListener = onCouponClickItemListener;
    }

    public interface OnCouponClickItemListener{
        void delete(int position);
        void erweima(int position);
        void issue(int position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends instead of replacing, so 3 coupons followed by 2 more give 5 rows; call clear first
     * to reload.
     */
    public void setList(List<Coupon> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops the last three characters, so "100.00" becomes "100". A string shorter than three
     * characters, or a null one, throws inside the try; the exception is discarded and the input
     * is returned unchanged.
     */
    private static String splitDot(String str){
        try{
            str = str.substring(0, str.length() - 3);
        }catch (Exception e){
        }
        return str;
    }

    public Coupon getItem(int position){
        return this.list.get(position);
    }
    //删除
    public void deleteItem(int position){
        this.list.remove(position);
        notifyDataSetChanged();
    }
    //发布
    public void setItem(int position,int stattag){
        // Changes the STATETAG of the Coupon already in the list; the rebind then relabels its
        // publish button.
        Coupon coupon=list.get(position);
        coupon.setSTATETAG(stattag);
        list.set(position,coupon);
        notifyDataSetChanged();
    }
    //添加
    public void addItem(Coupon coupon){
        // New coupons go to the top, shifting every other row down by one.
        this.list.add(0,coupon);
        notifyDataSetChanged();
    }
    //清空
    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * The constructor binds all eight views of item_coupon_canget.
     */
    static class SampleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_curr)
        TextView currTxt;//币值
        @BindView(R.id.txt_remark)
        TextView remarkTxt;//说明
        @BindView(R.id.txt_number)
        TextView numberTxt;//详细说明
        @BindView(R.id.txt_totalnumber)
        TextView totalNumberTxt;//总数量
        @BindView(R.id.txt_limittime)
        TextView limitTimeTxt;//有效期
        @BindView(R.id.txt_del)
        DrawableCenterTextView delTxt;//删除
        @BindView(R.id.txt_erweima)
        DrawableCenterTextView erwemaTxt;//二维码
        @BindView(R.id.txt_iss)
        DrawableCenterTextView issTxt;//发布

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

/*
 * A dialog for editing one order line. It shows the goods name, quantity and price, and takes a
 * discount rate and a discounted price in two fields, both limited by MoneyValueFilter. Builder
 * fills fields on a dialog it created up front. show() runs onCreate through the base class, then
 * copies the text, listeners and focus handlers onto the views. Caller-supplied text watchers are
 * attached only while their own field has focus. That way a watcher can write into the other field
 * through setDiscount or setDiscountPrice without firing that field's watcher. The getters read
 * back what the user typed.
 */
package com.pelvarel.skydstore.exh.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.view.filter.MoneyValueFilter;

public class OrderDetailEditDialog extends Dialog {

    /**
     * Attached to etDiscount only while it has focus; see the focus listeners in show.
     */
    private TextWatcher discountTextWatcher;
    private TextWatcher discountPriceTextWatcher;

    /**
     * goodsName, goodsNum and goodsPrice are set by Builder and copied into the views at the end
     * of show.
     */
    private String goodsName, goodsNum, goodsPrice, discountTotal, discount, discountPrice;

    private View mView;
    private TextView tvName, tvGoodsNum, tvGoodsPrice, tvDiscountTotal;
    private EditText etDiscount, etDisountPrice;

    private OrderDetailEditDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 设置优惠后总价
     */
    public void setDiscountTotal(String discountTotal) {
        // This and the other view setters and getters need onCreate to have run first, that is
        // show() must have been called, because the views are assigned there.
        tvDiscountTotal.setText(discountTotal);
    }

    /**
     * 设置折扣
     */
    public void setDiscount(String discount) {
        etDiscount.setText(discount);
    }

    /**
     * 设置折扣后价格
     */
    public void setDiscountPrice(String discountPrice) {
        etDisountPrice.setText(discountPrice);
    }

    public void getDiscount(String discount) {
        discount = etDiscount.getText().toString();
    }

    public void getDiscountPrice(String discountPrice) {
        discountPrice = etDisountPrice.getText().toString();
    }

    private Button btnPositive, btnNegative;

    /**
     * cancel() dismisses and notifies any OnCancelListener, so a button with no listener acts like
     * a back press.
     */
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            cancel();
        }
    };

    private View.OnClickListener onPositiveListener = onDefaultClickListener;
    private View.OnClickListener onNegativeListener = onDefaultClickListener;
    private String positiveText, negativeText;
    private boolean isNegativeBtnShow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_exh_dialog_order_detail_edit);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvDiscountTotal = (TextView) findViewById(R.id.tv_discount_total);
        etDiscount = (EditText) findViewById(R.id.et_discount);
        etDisountPrice = (EditText) findViewById(R.id.et_discount_price);

        // setFilters replaces every filter the layout declared, so each field ends up with
        // MoneyValueFilter alone.
        etDiscount.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etDisountPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});
        btnPositive = (Button) findViewById(R.id.btn_custom);
        btnNegative = (Button) findViewById(R.id.btn_cancel);

    }

    /**
     * 返回商品数量
     */
    public String getCount() {
        // This is the quantity as shown, i.e. the goodsNum passed to Builder, not anything the
        // user typed.
        return tvGoodsNum.getText().toString();
    }

    /**
     * 返回商品价格
     */
    public String getPrice() {
        return tvGoodsPrice.getText().toString();
    }

    /**
     * 获取折扣值
     */
    public String getDiscount() {
        return etDiscount.getText().toString();
    }

    /**
     * 获取折扣价格
     */
    public String getDiscountPrice() {
        return etDisountPrice.getText().toString();
    }

    @Override
    public void show() {
        // super.show() first so onCreate has assigned the buttons, fields and text views used
        // below.
        super.show();
        show(this);
    }

    private void show(OrderDetailEditDialog mDialog) {

        if (!mDialog.isNegativeBtnShow) {
            mDialog.btnNegative.setVisibility(View.GONE);
            //设置一下layoutparams宽度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDialog.btnPositive.getLayoutParams();
            layoutParams.setMargins(150, layoutParams.topMargin, 150, layoutParams.bottomMargin);
            mDialog.btnPositive.setLayoutParams(layoutParams);
        } else {
            mDialog.btnNegative.setOnClickListener(mDialog.onNegativeListener);
            if (!TextUtils.isEmpty(mDialog.negativeText)) mDialog.btnNegative.setText(mDialog.negativeText);
        }
        // With no listener supplied, the positive button keeps the default cancel listener.
        mDialog.btnPositive.setOnClickListener(mDialog.onPositiveListener);
        if (!TextUtils.isEmpty(mDialog.positiveText)) mDialog.btnPositive.setText(mDialog.positiveText);

        // setOnFocusChangeListener replaces any earlier listener, so repeated show calls do not
        // stack handlers.
        mDialog.etDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.e("discount", b + "");
                if (b) {
                    // Gaining focus adds the watcher and losing it removes it, so at most one
                    // field is watched at a time. For example, typing in etDiscount can call
                    // setDiscountPrice without triggering discountPriceTextWatcher.
                    etDiscount.addTextChangedListener(discountTextWatcher);
                } else {
                    etDiscount.removeTextChangedListener(discountTextWatcher);
                }
            }
        });
        mDialog.etDisountPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.e("discountprice", b + "");
                if (b) {
                    etDisountPrice.addTextChangedListener(discountPriceTextWatcher);
                } else {
                    etDisountPrice.removeTextChangedListener(discountPriceTextWatcher);
                }
            }
        });

        // These read this dialog's own fields, which are the same object as mDialog.
        mDialog.tvName.setText(goodsName);
        mDialog.tvGoodsPrice.setText(goodsPrice);
        mDialog.tvGoodsNum.setText(goodsNum);
    }

    /**
     * 自定义对话框的Builder。
     */
    public static class Builder {
        /**
         * Every setter mutates this one dialog, so calling create twice returns the same instance.
         */
        private OrderDetailEditDialog mDialog;

        public Builder(Context context) {
            mDialog = new OrderDetailEditDialog(context);
        }

        /**
         * 设置要显示的商品名字
         */
        public Builder setGoodsName(String goodsName) {
            mDialog.goodsName = goodsName;
            return this;
        }

        /**
         * 设置要显示的商品数量
         */
        public Builder setGoodsNum(String goodsNum) {
            mDialog.goodsNum = goodsNum;
            return this;
        }

        /**
         * 设置要显示的商品价格
         */
        public Builder setGoodsPrice(String goodsPrice) {
            mDialog.goodsPrice = goodsPrice;
            return this;
        }

        /**
         * 设置折扣的监听器
         */
        public Builder setDiscountTextWatcher(TextWatcher textWatcher) {
            // The watcher only takes effect the next time etDiscount gains focus after show.
            mDialog.discountTextWatcher = textWatcher;
            return this;
        }

        /**
         * 设置折扣了价格的监听器
         */
        public Builder setDiscountPriceTextWatcher(TextWatcher textWatcher) {
            // It is attached to etDisountPrice only while that field has focus.
            mDialog.discountPriceTextWatcher = textWatcher;
            return this;
        }

        public Builder setPositiveButton(View.OnClickListener onClickListener) {
            mDialog.onPositiveListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(String btnText, View.OnClickListener onClickListener) {
            mDialog.positiveText = btnText;
            mDialog.onPositiveListener = onClickListener;
            return this;
        }

        /**
         * 取消按钮的事件处理。
         */
        public Builder setNegativeButton(View.OnClickListener onClickListener) {
            mDialog.onNegativeListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String btnText, View.OnClickListener onClickListener) {
            mDialog.negativeText = btnText;
            mDialog.onNegativeListener = onClickListener;
            return this;
        }

        /**
         * 显示自定义View
         */
        public Builder setView(View v) {
            mDialog.mView = v;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            // Applied to the dialog at once, unlike the other setters, which take effect in show.
            mDialog.setCancelable(isCancelable);
            return this;
        }


        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public OrderDetailEditDialog create() {
            return mDialog;
        }
    }
}

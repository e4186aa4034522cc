/*
 * Shows a dialog where the user picks one of six sale types and turns five display flags on or
 * off, then broadcasts the result. Builder creates the dialog at once with the starting sale type
 * and flags, and lets callers set text, buttons, a custom view and cancel hooks before create
 * returns that same instance. onCreate inflates the layout, copies the starting state onto the
 * radios and checkboxes, and attaches listeners. Clicks and user taps then write back into the int
 * fields. show fills the title, message and buttons. By default either button posts a
 * BuyerSalerInfoEvent with the current fields on the default EventBus and cancels.
 */
package com.pelvarel.skydstore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.event.BuyerSalerInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义Dialog
 */
public class QxJxsglDialog extends Dialog implements View.OnClickListener {

    /**
     * Message, title and button labels stay null unless set through Builder; show keeps the
     * layout's own text for any that are null or empty.
     */
    private String mMessage;
    private String title;
    private String positiveText;
    private String negativeText;
    /**
     * Custom content view; when set, show puts it in flCustom instead of applying the message and
     * title.
     */
    private View mView;

    private TextView tv1,tv2;
    private RadioGroup rg_danxuan;
    private RadioButton rb_ls,rb_shoujia1,rb_shoujia2,rb_shoujia3,rb_pf,rb_dabao;
    private CheckBox cb_zheko,cb_danjia,cb_jine,cb_lingshoujia,cb_linshoue;
    private TextView tvMsg, tv_title;
    private Button btnPositive;
    private Button btnNegative;
    private FrameLayout flCustom;
    private int saleType = 0; //销售类型 零售0 售价一1 收价二2 收价三3 批发4 大包5
    private int discountStatus = 0; //折扣 0不显示 1显示
    /**
     * Like the other flags here, initView checks the box only when the value is 1, and the
     * checkbox listeners write back only 1 or 0.
     */
    private int priceStatus = 0; //单价
    private int amountStatus = 0; //金额
    private int retailSaleStatus = 0; //零售原价
    private int retailCurrStatus = 0; //零售折后

    /**
     * Reads the fields at click time, so the event carries the user's latest choices rather than
     * the starting ones. Arguments follow the constructor order, with retailCurrStatus before
     * retailSaleStatus.
     */
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new BuyerSalerInfoEvent(saleType, discountStatus, priceStatus, amountStatus, retailCurrStatus, retailSaleStatus));
            cancel();
        }
    };
    /**
     * Both buttons share the default action until Builder replaces one, so by default confirm and
     * cancel post the same event; a replaced listener posts nothing unless it does so itself.
     */
    private View.OnClickListener onPositiveListener = onDefaultClickListener;
    private View.OnClickListener onNegativeListener = onDefaultClickListener;
    private boolean isNegativeBtnShow = true;

    /**
     * Private, so instances come only from Builder; it only stores the starting choices, which
     * initView copies onto the controls once the layout exists.
     */
    private QxJxsglDialog(Context context,int saleType,int discountStatus,int priceStatus,int amountStatus,int retailCurrStatus,int retailSaleStatus) {
        super(context, R.style.MyDialog);
        this.saleType = saleType;
        this.discountStatus = discountStatus;
        this.priceStatus = priceStatus;
        this.amountStatus = amountStatus;
        this.retailCurrStatus = retailCurrStatus;
        this.retailSaleStatus = retailSaleStatus;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so initView must run before initListiner. As
        // a result the setChecked calls in initView happen before any checkbox listener is
        // attached.
        setContentView(R.layout.custom_dialog_qxjxsgl);
        initView();
        initListiner();
    }

    /**
     * Binds every view used later and sets the two prompts and all controls from the stored
     * fields; it must run before initListiner and show touch these views.
     */
    private void initView()
    {
        tvMsg = (TextView) findViewById(R.id.tv_custom);
        flCustom = (FrameLayout) findViewById(R.id.fl_custom);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btnPositive = (Button) findViewById(R.id.btn_custom);
        btnNegative = (Button) findViewById(R.id.btn_cancel);

        tv1 = (TextView)findViewById(R.id.tv1);
        // Html.fromHtml renders the font tag, so the middle of the prompt shows in the given
        // color.
        tv1.setText(Html.fromHtml("请选择<font color=\"#E31818\">显示在客户入库单上“原价+金额”</font>的内容"));
        tv2 = (TextView)findViewById(R.id.tv2);
        tv2.setText(Html.fromHtml("请选择<font color=\"#E31818\">显示在客户入库单上</font>的其他内容"));

        rg_danxuan = (RadioGroup)findViewById(R.id.rg_danxuan);
        rb_ls = (RadioButton)findViewById(R.id.rb_ls);
        rb_pf = (RadioButton)findViewById(R.id.rb_pf);
        rb_shoujia1 = (RadioButton)findViewById(R.id.rb_shoujia1);
        rb_shoujia2 = (RadioButton)findViewById(R.id.rb_shoujia2);
        rb_shoujia3 = (RadioButton)findViewById(R.id.rb_shoujia3);
        rb_dabao = (RadioButton)findViewById(R.id.rb_dabao);

        cb_zheko = (CheckBox)findViewById(R.id.cb_zheko);
        // A status of 1 checks the box; 0 or any other value leaves it unchecked.
        cb_zheko.setChecked(discountStatus == 1 ? true : false);
        cb_danjia = (CheckBox)findViewById(R.id.cb_danjia);
        cb_danjia.setChecked(priceStatus == 1 ? true : false);
        cb_jine = (CheckBox)findViewById(R.id.cb_jine);
        cb_jine.setChecked(amountStatus == 1 ? true : false);
        cb_lingshoujia = (CheckBox)findViewById(R.id.cb_lingshoujia);
        cb_lingshoujia.setChecked(retailSaleStatus == 1 ? true : false);
        cb_linshoue = (CheckBox)findViewById(R.id.cb_linshoue);
        cb_linshoue.setChecked(retailCurrStatus == 1 ? true : false);

        // A saleType outside 0 to 5 matches no case in setChooice and leaves the radios as the
        // layout set them.
        setChooice(saleType);
    }

    /**
     * Checks the radio for choice and unchecks the other five, so only one ends up checked whether
     * or not the radios exclude each other through rg_danxuan; for example choice 4 checks rb_pf
     * alone. Any other value changes nothing.
     */
    private void setChooice(int choice)
    {
        switch (choice){
            case 0:
                rb_ls.setChecked(true);
                rb_shoujia1.setChecked(false);
                rb_shoujia2.setChecked(false);
                rb_shoujia3.setChecked(false);
                rb_pf.setChecked(false);
                rb_dabao.setChecked(false);
                break;
            case 1:
                rb_ls.setChecked(false);
                rb_shoujia1.setChecked(true);
                rb_shoujia2.setChecked(false);
                rb_shoujia3.setChecked(false);
                rb_pf.setChecked(false);
                rb_dabao.setChecked(false);
                break;
            case 2:
                rb_ls.setChecked(false);
                rb_shoujia1.setChecked(false);
                rb_shoujia2.setChecked(true);
                rb_shoujia3.setChecked(false);
                rb_pf.setChecked(false);
                rb_dabao.setChecked(false);
                break;
            case 3:
                rb_ls.setChecked(false);
                rb_shoujia1.setChecked(false);
                rb_shoujia2.setChecked(false);
                rb_shoujia3.setChecked(true);
                rb_pf.setChecked(false);
                rb_dabao.setChecked(false);
                break;
            case 4:
                rb_ls.setChecked(false);
                rb_shoujia1.setChecked(false);
                rb_shoujia2.setChecked(false);
                rb_shoujia3.setChecked(false);
                rb_pf.setChecked(true);
                rb_dabao.setChecked(false);
                break;
            case 5:
                rb_ls.setChecked(false);
                rb_shoujia1.setChecked(false);
                rb_shoujia2.setChecked(false);
                rb_shoujia3.setChecked(false);
                rb_pf.setChecked(false);
                rb_dabao.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rb_ls:
                saleType = 0;
                break;
            case R.id.rb_shoujia1:
                saleType = 1;
                break;
            case R.id.rb_shoujia2:
                saleType = 2;
                break;
            case R.id.rb_shoujia3:
                saleType = 3;
                break;
            case R.id.rb_pf:
                saleType = 4;
                break;
            case R.id.rb_dabao:
                saleType = 5;
                break;
        }
        setChooice(saleType);
    }

    private void initListiner()
    {
        rb_dabao.setOnClickListener(this);
        rb_ls.setOnClickListener(this);
        rb_pf.setOnClickListener(this);
        rb_shoujia1.setOnClickListener(this);
        rb_shoujia2.setOnClickListener(this);
        rb_shoujia3.setOnClickListener(this);
        // The isPressed check limits updates to user touches. A setChecked call from code reaches
        // this listener without a press and leaves discountStatus unchanged.
        cb_zheko.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed())
                {
                    if (b)
                    {
                        discountStatus = 1;
                    }else
                    {
                        discountStatus = 0;
                    }
                }
            }
        });

        // Same pattern for the amount flag: a pressed toggle writes 1 when checked and 0 when
        // cleared.
        cb_jine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed())
                {
                    if (b)
                    {
                        amountStatus = 1;
                    }else
                    {
                        amountStatus = 0;
                    }
                }
            }
        });

        cb_danjia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed())
                {
                    if (b)
                    {
                        priceStatus = 1;
                    }else
                    {
                        priceStatus = 0;
                    }
                }
            }
        });

        // cb_lingshoujia drives retailSaleStatus here, and cb_linshoue drives retailCurrStatus
        // below; the posted event keeps this pairing.
        cb_lingshoujia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed())
                {
                    if (b)
                    {
                        retailSaleStatus = 1;
                    }else
                    {
                        retailSaleStatus = 0;
                    }
                }
            }
        });

        cb_linshoue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed())
                {
                    if (b)
                    {
                        retailCurrStatus = 1;
                    }else
                    {
                        retailCurrStatus = 0;
                    }
                }
            }
        });
    }
    @Override
    public void show() {
        super.show();
        show(this);
    }

    private void show(QxJxsglDialog mDialog) {
        // With a custom view set, the title and message fields are not applied at all.
        if(mDialog.mView != null) {
            mDialog.flCustom.addView(mDialog.mView);
            mDialog.tvMsg.setVisibility(View.GONE);
        }else {
            // A null or empty message or title leaves that view with its layout text and
            // visibility.
            if(!TextUtils.isEmpty(mDialog.mMessage)) {
                mDialog.tvMsg.setText(mDialog.mMessage);
                mDialog.tvMsg.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(mDialog.title)) {
                mDialog.tv_title.setText(mDialog.title);
                mDialog.tv_title.setVisibility(View.VISIBLE);
            }
        }
        if (!isNegativeBtnShow) {
            mDialog.btnNegative.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDialog.btnPositive.getLayoutParams();
            layoutParams.setMargins(150,layoutParams.topMargin,150,layoutParams.bottomMargin);
            mDialog.btnPositive.setLayoutParams(layoutParams);
        } else {
            // Installs the negative listener and replaces the label only when non-empty text was
            // given.
            mDialog.btnNegative.setOnClickListener(mDialog.onNegativeListener);
            if (!TextUtils.isEmpty(mDialog.negativeText))
                mDialog.btnNegative.setText(mDialog.negativeText);
        }
        // The positive listener is attached here at show time, so a later Builder change takes
        // effect only at the next show.
        mDialog.btnPositive.setOnClickListener(mDialog.onPositiveListener);
        if (!TextUtils.isEmpty(mDialog.positiveText))
            mDialog.btnPositive.setText(mDialog.positiveText);
    }

    public static class Builder {
        private QxJxsglDialog mDialog;

        /**
         * Creates the dialog immediately, so each setter below writes straight into this one
         * instance.
         */
        public Builder(Context context,int saleType,int discountStatus,int priceStatus,int amountStatus,int retailCurrStatus,int retailSaleStatus) {
            mDialog = new QxJxsglDialog(context,saleType,discountStatus,priceStatus,amountStatus,retailCurrStatus,retailSaleStatus);
        }

        public Builder setMessage(String msg) {
            mDialog.mMessage = msg;
            return this;
        }
        public Builder setTitle(String title) {
            mDialog.title = title;
            return this;
        }

        /**
         * Replaces the default action, so this button no longer posts BuyerSalerInfoEvent or
         * cancels unless the given listener does.
         */
        public Builder setPositiveButton(View.OnClickListener onClickListener) {
            mDialog.onPositiveListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(String btnText, View.OnClickListener onClickListener) {
            mDialog.positiveText = btnText;
            mDialog.onPositiveListener = onClickListener;
            return this;
        }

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
         * The view is only stored here; show adds it to flCustom.
         */
        public Builder setView(View view) {
            mDialog.mView = view;
            return this;
        }
        /**
         * Passed straight to Dialog, unlike the text and listener setters, which take effect only
         * when show runs.
         */
        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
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

        /**
         * Returns the instance made in the constructor; repeated calls give back that same dialog.
         */
        public QxJxsglDialog create() {
            return mDialog;
        }

    }
}

/*
 * Holds an alert-style dialog with an optional title, a message or custom view, and a
 * positive/negative button pair. Builder creates the dialog at once, and its setters write
 * straight into its fields; create returns that same instance. Nothing is rendered until show():
 * the base show runs onCreate, which inflates the layout and finds the views. The private show
 * then copies the stored text, view and listeners onto those views. A button with no supplied
 * listener falls back to one that cancels the dialog.
 */
package com.pelvarel.skydstore.exh.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

public class ExhCommonDialog extends Dialog {

    private View mView;
    private String mMessage;

    private TextView tvMsg, tv_title;
    private FrameLayout flCustom;
    /**
     * When true, onCreate hides the negative button and the t1 view next to it.
     */
    private boolean noCancel = false;
    private String title;//Dialog上面的标题

    private ExhCommonDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    private ExhCommonDialog(Context context, boolean noCancel) {
        super(context, R.style.MyDialog);
        this.noCancel = noCancel;
    }

    private Button btnPositive, btnNegative;

    /**
     * cancel() also dismisses and notifies any OnCancelListener set through the builder, so the
     * default buttons behave like a back press.
     */
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            cancel();
        }
    };

    /**
     * Field initialisers run in text order, so onDefaultClickListener is already set when these
     * two copy it.
     */
    private View.OnClickListener onPositiveListener = onDefaultClickListener;
    private View.OnClickListener onNegativeListener = onDefaultClickListener;
    private String positiveText, negativeText;
    private boolean isNegativeBtnShow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_exh_dialog_common);
        tvMsg = (TextView) findViewById(R.id.tv_custom);
        flCustom = (FrameLayout) findViewById(R.id.fl_custom);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btnPositive = (Button) findViewById(R.id.btn_custom);
        btnNegative = (Button) findViewById(R.id.btn_cancel);
        View t1 = findViewById(R.id.t1);

        if (noCancel) {
            t1.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);
        }

    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, which assigns tvMsg,
        // flCustom and the buttons that the private show then uses.
        super.show();
        show(this);
    }

    /**
     * A custom view wins over text: when mView is set, the message is hidden and the title is left
     * as the layout has it. For example, setView plus setMessage shows only the view.
     */
    private void show(ExhCommonDialog mDialog) {
        if (mDialog.mView != null) {
            mDialog.flCustom.addView(mDialog.mView);
            mDialog.tvMsg.setVisibility(View.GONE);
        } else {
            // A null or empty message leaves tvMsg at its layout visibility.
            if (!TextUtils.isEmpty(mDialog.mMessage)) {
                mDialog.tvMsg.setText(mDialog.mMessage);
                mDialog.tvMsg.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mDialog.title)) {
                mDialog.tv_title.setText(mDialog.title);
                mDialog.tv_title.setVisibility(View.VISIBLE);
            } else {
                // A null or empty title hides the title row, so a message-only dialog has no blank
                // header.
                mDialog.tv_title.setVisibility(View.GONE);
            }
        }
        if (!mDialog.isNegativeBtnShow) {
            mDialog.btnNegative.setVisibility(View.GONE);
            //设置一下layoutparams宽度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDialog.btnPositive.getLayoutParams();
            // With one button left, 150 px side margins keep the positive button from stretching
            // across the whole dialog.
            layoutParams.setMargins(150, layoutParams.topMargin, 150, layoutParams.bottomMargin);
            mDialog.btnPositive.setLayoutParams(layoutParams);
        } else {
            mDialog.btnNegative.setOnClickListener(mDialog.onNegativeListener);
            if (!TextUtils.isEmpty(mDialog.negativeText)) mDialog.btnNegative.setText(mDialog.negativeText);
        }
        mDialog.btnPositive.setOnClickListener(mDialog.onPositiveListener);
        // Button text is only replaced when non-empty, so the layout's label stays as the default.
        if (!TextUtils.isEmpty(mDialog.positiveText)) mDialog.btnPositive.setText(mDialog.positiveText);
    }

    /**
     * 自定义对话框的Builder。
     */
    public static class Builder {
        /**
         * Every setter mutates this one dialog, so calling create twice returns the same object.
         */
        private ExhCommonDialog mDialog;

        public Builder(Context context) {
            mDialog = new ExhCommonDialog(context);
        }

        public Builder(Context context, boolean noCancle) {
            mDialog = new ExhCommonDialog(context, noCancle);
        }

        /**
         * 设置对话框显示的信息。
         */
        public Builder setMessage(String msg) {
            mDialog.mMessage = msg;
            return this;
        }

        public Builder setTitle(String title) {
            mDialog.title = title;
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
            // Unlike the other setters, this is applied to the dialog right away, not when it is
            // shown.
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

        public ExhCommonDialog create() {
            return mDialog;
        }
    }
}

/*
 * Shows a notice dialog with a title, a message or a custom view, and up to two buttons. Callers
 * build it through Builder, which creates the dialog at once and writes each setting into it;
 * create returns that same instance. onCreate only inflates the layout and binds views. show calls
 * super.show before filling text and listeners, because the views exist only after onCreate has
 * run. Unless replaced, both buttons just cancel the dialog.
 */
package com.pelvarel.skydstore.dialog;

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

/**
 * 自定义Dialog
 */
public class SysNoticeDialog extends Dialog {
    private String mMessage;
    private String title;
    private String positiveText;

    private String negativeText;
    private View mView;
    private TextView tvMsg, tv_title;
    private Button btnPositive;
    private Button btnNegative;
    private FrameLayout flCustom;
    /**
     * Default action for both buttons: cancel runs any OnCancelListener set through Builder and
     * then dismisses.
     */
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cancel();
        }
    };
    private View.OnClickListener onPositiveListener = onDefaultClickListener;
    private View.OnClickListener onNegativeListener = onDefaultClickListener;
    private boolean isNegativeBtnShow = true;
    /**
     * Private, so instances come from Builder only; the MyDialog style sets the theme.
     */
    private SysNoticeDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only binds views; text, visibility and listeners are all applied later by show.
        setContentView(R.layout.custom_dialog_sysnotice);
        tvMsg = (TextView) findViewById(R.id.tv_custom);
        flCustom = (FrameLayout) findViewById(R.id.fl_custom);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btnPositive = (Button) findViewById(R.id.btn_custom);
        btnNegative = (Button) findViewById(R.id.btn_cancel);
    }

    @Override
    public void show() {
        // super.show triggers onCreate the first time, so the helper below finds bound views.
        super.show();
        show(this);
    }

    private void show(SysNoticeDialog mDialog) {
        // A custom view takes precedence: it goes into flCustom, the message hides, and the title
        // stays as laid out.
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
            // The negative label is replaced only when non-empty text was given.
            mDialog.btnNegative.setOnClickListener(mDialog.onNegativeListener);
            if (!TextUtils.isEmpty(mDialog.negativeText))
                mDialog.btnNegative.setText(mDialog.negativeText);
        }
        mDialog.btnPositive.setOnClickListener(mDialog.onPositiveListener);
        if (!TextUtils.isEmpty(mDialog.positiveText))
            mDialog.btnPositive.setText(mDialog.positiveText);
    }

    public static class Builder {
        private SysNoticeDialog mDialog;

        public Builder(Context context) {
            mDialog = new SysNoticeDialog(context);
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
         * Replaces the default cancel, so the button no longer closes the dialog unless the
         * listener does.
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
        public Builder setView(View view) {
            mDialog.mView = view;
            return this;
        }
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
         * Returns the dialog made in the constructor; each call yields that same instance.
         */
        public SysNoticeDialog create() {
            return mDialog;
        }

    }
}

/*
 * Shows a caller-supplied view as a full-width dialog pinned to the bottom of the screen. Its only
 * built-in behaviour is closing when iv_cancel is tapped, so any other interaction must be wired
 * by the caller on the view it passes in. The constructor stores the view and flags; onCreate
 * applies them, sizes the window and then wires the close button.
 */
package com.pelvarel.skydstore.exh.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelvarel.skydstore.R;

public class SelectBankDialogView extends Dialog {

    private Context context;
    private boolean isBackCancelable;
    private View view;
    private boolean iscancelable;

    /**
     * isCancelable feeds setCancelable (back key), and isBackCancelable feeds
     * setCanceledOnTouchOutside.
     */
    public SelectBankDialogView(Context context,View view, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.MyEXHDialog);
        this.isBackCancelable = isBackCancelable;
        this.context = context;
        this.view=    view;
        this.iscancelable=isCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        //获取窗体
        Window window = getWindow();
        //设置在底部
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width and WRAP_CONTENT height make the sheet span the screen while staying
        // only as tall as its content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        // After setContentView, the dialog's findViewById searches the supplied view, which must
        // therefore contain iv_cancel.
        View iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}

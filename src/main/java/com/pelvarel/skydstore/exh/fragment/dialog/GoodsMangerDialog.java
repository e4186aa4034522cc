/*
 * Shows a caller-supplied view as a full-width bottom-sheet dialog with actions for one goods
 * item. The first action's label and the other visible actions depend on isUp. The constructor
 * stores the view and flags, and onCreate applies the cancel flags and window size before
 * initView. initView sets the labels and visibility, then wires the taps. Each action tap closes
 * the dialog and passes the tapped view to OnClickBack, while cancel only closes; the callback
 * must be set before an action is tapped.
 */
package com.pelvarel.skydstore.exh.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

public class GoodsMangerDialog extends Dialog {

    private Context context;
    private boolean isBackCancelable;
    private View view;
    private OnClickBack onClickBack;
    private boolean iscancelable;
    private boolean isUp = true;

    /**
     * isCancelable controls the back key through setCancelable, and isBackCancelable controls taps
     * outside the sheet through setCanceledOnTouchOutside.
     */
    public GoodsMangerDialog(Context context, View view, boolean isCancelable, boolean isBackCancelable, boolean isUp) {
        super(context, R.style.MyEXHDialog);
        this.isBackCancelable = isBackCancelable;
        this.context = context;
        this.view = view;
        this.iscancelable = isCancelable;
        this.isUp = isUp;
    }

    public void setOnClickBack(OnClickBack onClickBack) {
        this.onClickBack = onClickBack;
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
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        // All five ids must exist in the supplied view's layout.
        TextView tv_up_dialog = (TextView) view.findViewById(R.id.tv_up_dialog);
        TextView tv_pms = (TextView) view.findViewById(R.id.tv_pms);
        TextView tv_changxiao = (TextView) view.findViewById(R.id.tv_changxiao);
        TextView tv_new = (TextView) view.findViewById(R.id.tv_new);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // isUp true labels the first item "下架" and hides tv_changxiao and tv_new, leaving
        // tv_up_dialog, tv_pms and cancel. False labels it "上架" and shows all five.
        if (isUp) {
            tv_up_dialog.setText("下架");
            tv_changxiao.setVisibility(View.GONE);
            tv_new.setVisibility(View.GONE);
        } else {
            tv_up_dialog.setText("上架");
            tv_changxiao.setVisibility(View.VISIBLE);
            tv_new.setVisibility(View.VISIBLE);
        }
        // Both labels share the id tv_up_dialog, so the callback cannot tell from the view which
        // action it was; the receiver has to know isUp itself.
        tv_up_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so the handler runs with the sheet
                // already closing.
                dismiss();
                onClickBack.setOnClick(view);
            }
        });

        tv_pms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onClickBack.setOnClick(view);
            }
        });

        tv_changxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onClickBack.setOnClick(view);
            }
        });

        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onClickBack.setOnClick(view);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Receives the tapped action view; callers branch on its id.
     */
    public interface OnClickBack {
        void setOnClick(View view);
    }
}

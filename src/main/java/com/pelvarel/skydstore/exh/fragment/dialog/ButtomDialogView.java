/*
 * Shows a caller-supplied view as a full-width dialog pinned to the bottom of the screen, with
 * photo, camera and cancel items. The constructor only stores the view and two cancel flags;
 * onCreate applies them, sizes the window and then calls initView to wire the taps. Photo and
 * camera taps close the dialog and hand the tapped view to the OnClickBack callback, so the
 * receiver tells them apart by view id. Cancel only closes, and setOnClickBack has to be called
 * before photo or camera can be tapped.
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

public class ButtomDialogView extends Dialog {

    private Context context;
    private boolean isBackCancelable;
    private View view;
    private OnClickBack onClickBack;
    private boolean iscancelable;

    /**
     * isCancelable feeds setCancelable (back key), while isBackCancelable feeds
     * setCanceledOnTouchOutside, so it governs taps outside the sheet.
     */
    public ButtomDialogView(Context context,View view,  boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.MyEXHDialog);
        this.isBackCancelable = isBackCancelable;
        this.context = context;
        this.view=    view;
        this.iscancelable=isCancelable;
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
        // The attributes are edited and then written back with setAttributes: MATCH_PARENT width
        // spans the screen, and WRAP_CONTENT height keeps the sheet only as tall as its content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        // The ids are looked up in the supplied view, so its layout must contain tv_photos,
        // tv_camera and tv_cancel.
        TextView tv_photos = view.findViewById(R.id.tv_photos);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the callback runs with the sheet already closing.
                dismiss();
                onClickBack.setOnClick(view);
            }
        });

        tv_photos.setOnClickListener(new View.OnClickListener() {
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
     * Receives the tapped item view; callers branch on its id.
     */
    public interface OnClickBack {
        void setOnClick(View view);
    }
}

/*
 * Observes a Retrofit Observable of BaseCall items: each callback first dismisses the progress
 * dialog when it is showing, and onNext then puts any non-empty syserror from the item into a
 * prompt on the Activity, passing MainActivity's account id and name. Messages containing the
 * invalid-signature text become a notice that the account logged in on another device. An error
 * closes the dialog and nothing more.
 */
package com.pelvarel.skydstore.online.retrofit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.utils.ShowDialog;

import rx.Observer;

/**
 * Retrofit网络请求结果监听Observer封装
 */

public class BaseCallResponseObserver<T> implements Observer<T> {
    private Dialog dialog;
    private Context mContext;

    public BaseCallResponseObserver(Context context, Dialog dialog) {
        this.mContext = context;
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCompleted() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            // Set to null so onCompleted after onNext finds nothing to dismiss.
            dialog = null;
        }
    }

    @Override
    public void onNext(T t) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        BaseCall baseCall = (BaseCall) t;
        String msg = null;
        try {
            msg = baseCall.getSyserror();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(msg)) {
            //判断签名无效
            if (msg.contains("签名无效")) {
                msg = "您的账号在另一台设备登入！";
            }
            // The context given to the constructor must be an Activity, since it is cast here for
            // the prompt.
            ShowDialog.showPromptDialog((Activity) mContext,
                    MainActivity.accid, MainActivity.accname, msg);
        }
    }
}

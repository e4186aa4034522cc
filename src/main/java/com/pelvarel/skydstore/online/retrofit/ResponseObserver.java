/*
 * Dismisses the loading dialog on whichever of onNext, onError or onCompleted comes first. dismiss
 * then drops the dialog reference, so later calls do nothing. A dialog that was never shown or is
 * already closed is left alone.
 */
package com.pelvarel.skydstore.online.retrofit;

import android.app.Dialog;
import android.content.Context;

import rx.Observer;

/**
 * Retrofit网络请求结果监听Observer封装: closes the loading dialog on any outcome; the caller reads
 * the answer.
 */
public class ResponseObserver<T> implements Observer<T> {
    private Dialog dialog;
    private Context mContext;

    public ResponseObserver(Context context, Dialog dialog) {
        this.mContext = context;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
    }

    @Override
    public void onNext(T t) {
        dismiss();
    }

    private void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

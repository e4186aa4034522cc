/*
 * Creating this exception immediately shows the response's message as a toast, before anything
 * throws it; baseCall must be non-null because getMsg is called on it.
 */
package com.pelvarel.skydstore.online.exception;

import com.pelvarel.skydstore.online.model.CommonBaseCall;
import com.pelvarel.skydstore.online.util.ToastUtil;

public class ResponseException extends Exception {

    public static int STATUS_CODE_FAILER=0;

    public ResponseException(CommonBaseCall baseCall){
        showMessage(baseCall.getMsg());
    }

    public void showMessage(String message){
        ToastUtil.showToast(message);
    }
}

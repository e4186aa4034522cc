// Stand-in for the Hyphenate (Easemob) chat service: the callback EMClient answers through.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

/*
 * Callback for a network request: onSuccess receives the response text, onFailed a message.
 */
package com.pelvarel.skydstore.httpUtil.httpinterface;

import org.json.JSONException;

/**
 * 网络请求返回的结果
 */

public interface HttpResult {

    void onSuccess(String response) throws JSONException;

    void onFailed(String message);
}

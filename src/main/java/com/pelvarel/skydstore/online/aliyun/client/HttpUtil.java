package com.pelvarel.skydstore.online.aliyun.client;

import com.pelvarel.skydstore.online.aliyun.client.constant.HttpSchema;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Calls of the API market (AppConfiguration.APP_HOST): a GET of path with the query, the headers
 * and the app key; the answer goes to the callback.
 */
public class HttpUtil {
    private static HttpUtil instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(AppConfiguration.APP_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .build();

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public void httpGet(String path, Map<String, String> headers, Map<String, String> querys,
                        Map<String, String> signHeaderPrefixList, Callback callback) {
        HttpUrl.Builder url = HttpUrl.parse((AppConfiguration.IS_HTTPS ? HttpSchema.CLOUDAPI_HTTPS
                : HttpSchema.CLOUDAPI_HTTP) + AppConfiguration.APP_HOST + path).newBuilder();
        if (querys != null) {
            for (Map.Entry<String, String> q : querys.entrySet()) {
                url.addQueryParameter(q.getKey(), q.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build()).get()
                .header("X-Ca-Key", AppConfiguration.APP_KEY);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                request.header(h.getKey(), h.getValue());
            }
        }
        client.newCall(request.build()).enqueue(callback);
    }
}

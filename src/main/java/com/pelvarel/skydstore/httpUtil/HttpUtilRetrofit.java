/*
 * Sends form posts and multipart image uploads through one shared OkHttp client and hands the
 * outcome to a HttpResult. exhPost and upImg prefix the path with Constants.EXH_HOST, and post
 * takes a full URL. Every request goes through call, which runs it asynchronously. The answer body
 * is read on OkHttp's thread, and then onSuccess or onFailed runs on the main thread through a
 * shared Handler. That lets callers touch views inside their HttpResult.
 */
package com.pelvarel.skydstore.httpUtil;

import android.os.Handler;
import android.os.Looper;

import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.Constants;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form and upload calls whose raw answer goes to a HttpResult on the main thread: exhPost and upImg
 * to the e-shop API (Constants.EXH_HOST + path), post to a full address.
 */
public class HttpUtilRetrofit {
    /**
     * Shared by every request so connections are pooled: 10 s to connect, 20 s to read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    /**
     * Bound to the main looper so that results are delivered on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void exhPost(HttpResult result, Map<String, String> params, String path) {
        post(result, params, Constants.EXH_HOST + path);
    }

    public static void post(HttpResult result, Map<String, String> params, String url) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", so a key is never dropped.
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        call(result, new Request.Builder().url(url).post(form.build()).build());
    }

    /**
     * Wraps the single path in a one-element list and uses the list form.
     */
    public static void upImg(HttpResult result, Map<String, String> params, String filePath, String path) {
        upImg(result, params, Collections.singletonList(filePath), path);
    }

    public static void upImg(HttpResult result, Map<String, String> params, List<String> filePaths, String path) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
        }
        for (String filePath : filePaths) {
            File file = new File(filePath);
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        call(result, new Request.Builder().url(Constants.EXH_HOST + path).post(body.build()).build());
    }

    private static void call(final HttpResult result, Request request) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onFailed("网络连接失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, and whatever the HTTP status code,
                // the text goes to onSuccess.
                final String body = response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            result.onSuccess(body);
                        } catch (JSONException e) {
                            // A JSONException thrown by onSuccess becomes a fixed parse-failure
                            // message through onFailed.
                            result.onFailed("数据解析失败");
                        }
                    }
                });
            }
        });
    }
}

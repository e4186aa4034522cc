/*
 * Builds the Retrofit service once, on first use, and returns that same instance to every caller;
 * synchronized keeps two threads from building two instances. The OkHttp client gives up
 * connecting after 10 seconds and reading after 20. Gson parses leniently, accepting slightly
 * malformed JSON, and calls return RxJava Observables.
 */
package com.pelvarel.skydstore.online.retrofit;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The online calls' Retrofit service, on the ERP server (paths "skyderp/buy?action=NAME").
 */
public class RetrofitUtil {
    /**
     * Retrofit requires the base URL to end with a slash.
     */
    public static final String BASE_URL = "http://erp.example:62211/";
    private static RetrofitService service;

    public static synchronized RetrofitService getInstance() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
        }
        return service;
    }
}

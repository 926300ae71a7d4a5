/*
 * Builds one shared Retrofit on first use and hands out service proxies from it. getRetrofit sets
 * up an OkHttp client with CommonParamsInterceptor and a disk cache, then a Retrofit that parses
 * JSON with Gson and returns RxJava Observables; both getters go through it.
 */
package com.eltevio.api;

import com.eltevio.dgc.MainApplication;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is the system property lolywsq.base_url, read when
 * the first interface is asked for.
 */
public class HttpApi {
    private static final String DEFAULT_BASE_URL = "http://bbs.app.example/";
    private static Retrofit retrofit;

    /**
     * Synchronized, so concurrent first calls build only one instance; later calls return the
     * cached one and do not read the base URL property again.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CommonParamsInterceptor())
                    .cache(new Cache(new File(MainApplication.c().getCacheDir(), "http"), 10 * 1024 * 1024))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("lolywsq.base_url", DEFAULT_BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApiService() {
        return getRetrofit().create(ApiService.class);
    }

    public static ForumApi getService() {
        return getRetrofit().create(ForumApi.class);
    }
}

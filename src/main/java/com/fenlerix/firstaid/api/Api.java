/*
 * Builds one Retrofit ApiService per host type on first request and returns the cached one
 * afterwards. Each service's OkHttp client adds the saved token as a header on every request it
 * sends.
 */
package com.fenlerix.firstaid.api;

import android.util.SparseArray;

import com.fenlerix.firstaid.app.FitstApp;
import com.fenlerix.firstaid.base.EasySP;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Describe: 按 HostType 创建并缓存 ApiService；每个请求在 "token" 头里带上登录保存的 token
 */
public class Api {
    private static final SparseArray<ApiService> services = new SparseArray<>();

    /**
     * The method is synchronized so that two threads asking for the same host at once cannot both
     * build a service.
     */
    public static synchronized ApiService getDefault(int hostType) {
        ApiService service = services.get(hostType);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", EasySP.init(FitstApp.getContext()).getString("token"))
                            .build()))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(ApiConstants.getHost(hostType))
                    .client(client)
                    .addConverterFactory(new ResponseConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(hostType, service);
        }
        return service;
    }
}

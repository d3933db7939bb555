package com.elvetra.hotspring.apiUtils;

import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.MMKVUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiServer of the app on BaseUrl.url; the system property "hotspring.baseUrl"
 * points it elsewhere (the backend stand-in on this machine). Every request carries the saved
 * user token in the "token" header.
 */
public class ApiRetrofit {
    private static ApiRetrofit apiRetrofit;
    private final ApiServer apiServer;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", MMKVUtils.getUserToken())
                        .build()))
                .build();
        apiServer = new Retrofit.Builder()
                .baseUrl(System.getProperty("hotspring.baseUrl", BaseUrl.url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            apiRetrofit = new ApiRetrofit();
        }
        return apiRetrofit;
    }

    public ApiServer getApiService() {
        return apiServer;
    }
}

/*
 * Lazily builds one shared Retrofit instance with a Gson converter and an OkHttp client whose read
 * and connect timeouts are 30 seconds.
 */
package com.vellatia.sell.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    // 타임 아웃시간
    private static final int READ_TIMEOUT = 30;
    private static final int CONNECT_TIMEOUT = 30;
    /**
     * Set on the first getClient call; later calls return it and ignore their baseUrl argument.
     */
    private static Retrofit retrofit = null;

    // 클라이언트 객체를 가져오는 메소드
    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }
}

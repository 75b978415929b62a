/*
 * Lazily builds one Retrofit instance on the first call and returns that same instance on every
 * later call, so all services share its HTTP client and settings.
 */
package com.WelbeBex.Telugu.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import gson.converter.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs each request and response with headers and full bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(loggingInterceptor);

            // The base URL comes from the news.api.url system property when it is set, and from a
            // fixed default otherwise.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("news.api.url", "http://203.0.113.10/"))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}

/*
 * Builds Retrofit services for the ad API. Each createService call makes a new OkHttp client whose
 * interceptor stamps accept and version headers on every request. That client is wired into a
 * Retrofit that parses JSON with Gson and returns RxJava observables.
 */
package com.torvarel.adview.net;

import com.torvarel.adview.manager.AdsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the ad service, on the base URL and version that AdsManager.setAppConfig set.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // APP_VERSION is read on each request, so a later change reaches services
                        // already created. header replaces any same-named header the service
                        // method set, and a null value makes OkHttp throw, so the version must be
                        // set before the first request.
                        Request request = chain.request().newBuilder()
                                .header("accept", "application/json")
                                .header("version", AdsManager.APP_VERSION)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // The base URL is read once here, so a service keeps the address current at its creation.
        // Retrofit rejects a base URL whose path lacks a trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AdsManager.API_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}

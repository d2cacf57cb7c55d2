/*
 * Builds Retrofit service proxies for the H5 resource service. Each createService call makes a
 * fresh OkHttpClient and a fresh Retrofit on H5Manager's base URL. The client's interceptor adds
 * accept, appId and version headers to every request, and the Retrofit parses JSON bodies with
 * Gson and returns RxJava types.
 */
package com.torvarel.h5.net;

import com.torvarel.h5.H5Manager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the H5 resource service, on the base URL, appId and version that H5Manager.init set.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The appId and version fields are read here, once per request, while the
                        // base URL is read only once, when the service is created. header()
                        // replaces any header of the same name that the service method set.
                        Request request = chain.request().newBuilder()
                                .header("accept", "application/json")
                                .header("appId", H5Manager.APP_ID)
                                .header("version", H5Manager.APP_VERSION)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(H5Manager.API_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}

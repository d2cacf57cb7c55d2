/*
 * Creates a Retrofit proxy for a service interface, each with its own OkHttp client. A first
 * interceptor stamps the caller's headers on every request and a second logs each full exchange.
 * Responses are read as raw strings or parsed by a lenient Gson shared by all services.
 */
package com.torvarel.pay.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvarel.pay.utils.PayConstant;
import com.torvarel.tools.L;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds one Retrofit service per base URL; every request carries the given headers.
 */
public class ServiceGenerator {

    /**
     * Lenient, so JSON with quirks such as unquoted names or single-quoted strings still parses
     * instead of failing.
     */
    private static final Gson sGson = new GsonBuilder().setLenient().create();

    public static <S> S createService(Class<S> serviceClass, String baseUrl, final Map<String, String> headers) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // Null keys or values are skipped because OkHttp rejects them; header()
                        // replaces any value of the same name the request already had.
                        if (header.getKey() != null && header.getValue() != null) {
                            requestBuilder.header(header.getKey(), header.getValue());
                        }
                    }
                }
                return chain.proceed(requestBuilder.build());
            }
        });
        // Added after the header interceptor, so the logged request already shows the stamped
        // headers.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // keep the token cookie out of the log
                if (message.startsWith("Cookie:")) {
                    return;
                }
                L.d(PayConstant.TAG, message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(logging);

        // Scalars comes first because Retrofit picks the first converter that accepts a type, so
        // String bodies stay raw and every other type goes to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(sGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}

/*
 * Builds Retrofit services for the article APIs on a base URL the caller chooses. Each call makes
 * a new OkHttp client that adds accept, appId and version headers to every request. That client is
 * wired into a Retrofit with scalar conversion and RxJava call adapters, so callers parse the text
 * themselves.
 */
package com.torvarel.article.nets;

import com.torvarel.article.ArticleManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the article services: the body comes back as a String; appId and version are those
 * ArticleManager.init set.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // appId and version are read from ArticleManager on each request. A null
                        // value makes OkHttp throw, so ArticleManager.init must run before the
                        // first request.
                        Request request = chain.request().newBuilder()
                                .header("accept", "application/json")
                                .header("appId", ArticleManager.APP_ID)
                                .header("version", ArticleManager.APP_VERSION)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // The base URL comes per call, so article services can use different hosts; Retrofit
        // rejects one whose path lacks a trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}

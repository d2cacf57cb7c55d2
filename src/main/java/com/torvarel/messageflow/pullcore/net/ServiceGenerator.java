package com.torvarel.messageflow.pullcore.net;

import android.content.Context;

import com.torvarel.messageflow.tools.PersistUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the Retrofit services of the message flow on the stored base URL, sending the stored
 * token with each request.
 */
public class ServiceGenerator {

    public static <S> S createService(Context context, Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read per request, so a later setToken applies at once.
                        Request request = chain.request().newBuilder()
                                .header("Cookie", "token=" + PersistUtil.obtainToken())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PersistUtil.obtainRequestUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}

/*
 * Creates a Retrofit proxy for a service interface at a given base URL, and each call builds its
 * own OkHttpClient. A first interceptor rebuilds every request with fixed headers, keeping its
 * method and body. A second logs whole requests and responses through L.d, dropping cookie lines.
 * The converters and the Rx call adapter decide how replies reach the service methods.
 */
package com.torvarel.ywuser.net;

import com.google.gson.GsonBuilder;
import com.torvarel.tools.L;
import com.torvarel.ywuser.YWUser;
import com.torvarel.ywuser.util.Constant;

import java.io.IOException;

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
 * Builds the Retrofit services of YWUser. String replies come raw (Scalars), others through Gson,
 * calls as Rx Observables. Each request carries the user's token as the cookie (read when it is
 * sent), the app id and the app version.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // header replaces any value a service method set under the same name, so these
                // values always win.
                Request request = original.newBuilder()
                        .header("accept", "application/json")
                        .header("Cookie", "token=" + YWUser.getUserToken())
                        .header("_env", "{}")
                        .header("appId", String.valueOf(YWUser.APP_ID))
                        .header("version", String.valueOf(YWUser.APP_VERSION))
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // keep the token cookie out of the log
                if (!message.startsWith("Cookie:")) {
                    L.d(Constant.TAG, message);
                }
            }
        });
        // BODY logs headers and full bodies; this interceptor runs after the header one, so it
        // sees the Cookie line that the logger filters out.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit.create(serviceClass);
    }
}

/*
 * Builds Retrofit service proxies that read replies as plain strings or Gson models and return
 * them as RxJava observables. createService takes a service interface and an optional base URL. It
 * assembles an OkHttp client whose interceptors add app headers, run the SSO step, log bodies and
 * rewrite response caching, then builds Retrofit from the shared builder. One disk cache is
 * created lazily under a class lock and shared by all clients. The header helpers read the token
 * and package version each time a request is made.
 */
package com.torvarel.yaoyi.data;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.ProductFlavorsManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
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
 * ServiceGenerator 创建了一个retrofit来处理对服务端的请求
 */

public class ServiceGenerator {

    private static final String TAG = "ServiceGenerator";

    /**
     * Read once when the class loads, and used as the builder's base URL until a call passes a
     * non-empty one.
     */
    private static final String API_BASE_URL = ProductFlavorsManager.getInstance().CUR_API_BASE_URL;
    private static Cache mCache;
    /**
     * Lenient parsing accepts loosely formed JSON, such as unquoted names, that strict Gson would
     * reject.
     */
    private static Gson mGson =
            new GsonBuilder()
                .setLenient()
                .create();
    /**
     * Retrofit tries converters in the order they are added, so the scalars converter handles
     * String and primitive types and Gson handles everything else.
     */
    private static Retrofit.Builder mRetrofitBuilder =
            new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

    /**
     * The Retrofit builder is static and shared by every call, so a non-empty baseUrl stays set on
     * it. Each call builds its own client, so a service gets the interceptors below only once.
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // A null or empty baseUrl leaves whatever URL the builder last held.
        if (!TextUtils.isEmpty(baseUrl)) {
            mRetrofitBuilder.baseUrl(baseUrl);
        }
        OkHttpClient.Builder mHttpClientBuilder = new OkHttpClient.Builder();
        // 请求头加入自定义信息
        mHttpClientBuilder.addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // header() replaces any header of the same name, so these values override
                        // ones set by a service method; the method and body are carried over
                        // unchanged.
                        Request.Builder requestBuilder = original.newBuilder()
                                .header("accept", "application/json")
                                .header("Cookie", getAuth())
                                .header("_env", getEvn())
                                .header("appId", getAppId())
                                .header("version", getVersion())
                                .header("Connection","close")
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                }
        );
        // Application interceptors run in the order they are added, so SSOInterceptor sees the
        // request after the custom headers are set and before it is logged.
        mHttpClientBuilder.addInterceptor(new SSOInterceptor());
        HttpLoggingInterceptor logging =
                new HttpLoggingInterceptor(
                        new HttpLoggingInterceptor.Logger() {
                            @Override
                            public void log(String message) {
                                // keep the token cookie out of the log
                                if (message.startsWith("Cookie:")) {
                                    return;
                                }
                                L.d(TAG, message);
                            }
                        });
        // BODY level logs the request line, headers and full bodies of every request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        mHttpClientBuilder.addInterceptor(logging);

        // With retry off, a failed connection reaches the subscriber as an error instead of being
        // attempted again.
        mHttpClientBuilder.retryOnConnectionFailure(false);

        // The lock makes the null check and the creation one step, so concurrent first calls
        // create just one Cache over the directory.
        synchronized (ServiceGenerator.class) {
            if (mCache == null) {
                File cacheFile =
                        new File(YaoyiApplication.getInstance().getApplicationContext().getCacheDir(), "retrofit_network");
                // Size limit is 1024 * 1024 * 10 = 10,485,760 bytes.
                mCache = new Cache(cacheFile, 1024 * 1024 * 10);
            }
        }
        mHttpClientBuilder.cache(mCache);

        // A network interceptor runs only for responses fetched from the network, not cache hits,
        // so it rewrites headers before the cache stores the response.
        mHttpClientBuilder.addNetworkInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        String cacheControl = request.cacheControl().toString();
                        if (TextUtils.isEmpty(cacheControl)) {
                            cacheControl = "public, max-age=5";
                        }
                        return response.newBuilder()
                                .header("Cache-Control", cacheControl)
                                .removeHeader("Pragma")
                                .build();
                    }
                }
        );

        OkHttpClient client = mHttpClientBuilder.build();
        Retrofit retrofit = mRetrofitBuilder.client(client).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Builds the Cookie value as token= followed by the stored token, e.g. token=abc for token
     * abc; a null token yields token=null.
     */
    private static String getAuth() {
        StringBuilder sb = new StringBuilder();
        String token = AppUtil.getToken();
        sb.append("token=").append(token);
        return TextUtils.isEmpty(sb.toString())?"":sb.toString();
    }
    /**
     * Serialises a new, empty fastjson object, so the _env header carries {}.
     */
    private static String getEvn(){
        /*添加environment信息*/
        return new com.alibaba.fastjson.JSONObject().toJSONString();
    }
    /**
     * Returns a fixed id and logs it at info level each time a request is built.
     */
    private static String getAppId() {
        String appId = "zdb";
        Log.i(TAG, TAG+" appId:"+appId);
        return appId;
    }
    /**
     * Reads versionName from the package manager on every request; any failure falls back to
     * 1.0.0.
     */
    private static String getVersion() {
        String version;
        try {
            PackageManager pm = YaoyiApplication.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(YaoyiApplication.getInstance().getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception ex) {
            Log.d(TAG,"getVersion exception -> "+ex);
            version = "1.0.0";
        }
        return version;
    }
}

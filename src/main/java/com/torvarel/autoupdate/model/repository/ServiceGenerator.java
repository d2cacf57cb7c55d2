/*
 * Builds Retrofit services for the update API and reports download progress. An application
 * interceptor adds accept, appId and version headers. A network interceptor wraps each response
 * body so that every read from it passes the running byte total and the body length to the
 * listener. The listener is a single static field, so the latest setDownloadListener call serves
 * all services and requests. It is called on whatever thread reads the body.
 */
package com.torvarel.autoupdate.model.repository;

import com.torvarel.autoupdate.AutoUpdateManager;
import com.torvarel.autoupdate.listener.DownloadStateListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the update service, on the base URL, appId and version that AutoUpdateManager set.
 * Every response body reports the bytes read to the listener set by setDownloadListener.
 */
public class ServiceGenerator {

    /**
     * Static and shared by every service; null means progress is not reported.
     */
    private static DownloadStateListener sDownloadListener;

    /**
     * Replaces any earlier listener for all services, including downloads already under way.
     */
    public static void setDownloadListener(DownloadStateListener listener) {
        sDownloadListener = listener;
    }

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // appId and version are read on each request, and a null value makes
                        // OkHttp throw, so AutoUpdateManager must be set up before the first call.
                        Request request = chain.request().newBuilder()
                                .header("accept", "application/json")
                                .header("appId", AutoUpdateManager.APP_ID)
                                .header("version", AutoUpdateManager.APP_VERSION)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // Only the body is replaced; status and headers pass through unchanged.
                        return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
                    }
                })
                .build();
        // Base URL is read once, when the service is created, and converted with Gson for JSON
        // replies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AutoUpdateManager.API_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body) {
            mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so the byte count carries on across calls to source() for
            // this body.
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    long mBytesRead;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // At end of stream read returns -1, which must not lower the total; the
                        // listener still gets a final call with the unchanged count.
                        mBytesRead += read != -1 ? read : 0;
                        if (sDownloadListener != null) {
                            // contentLength is -1 when the server sent no length. With a known
                            // length, 4096 bytes read of an 8192-byte body reports (4096, 8192).
                            sDownloadListener.onUpdateProgress(mBytesRead, contentLength());
                        }
                        return read;
                    }
                });
            }
            return mSource;
        }
    }
}

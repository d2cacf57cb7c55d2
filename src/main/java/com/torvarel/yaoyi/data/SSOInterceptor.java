package com.torvarel.yaoyi.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.tools.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 单点登录拦截器: a reply with code 3 means this login was pushed out by a login elsewhere; the
 * kick-out listener is told, and the reply goes on to the caller unchanged.
 */
public class SSOInterceptor implements Interceptor {

    private static final String TAG = "SSOInterceptor";

    /** 被挤下线 */
    private static final int CODE_KICK_OUT = 3;

    private static KickOutListener sKickOutListener;

    public interface KickOutListener {
        void onKickOut();
    }

    public static void setKickoutListener(KickOutListener listener) {
        sKickOutListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String body = response.peekBody(Long.MAX_VALUE).string();
        JSONObject result;
        try {
            result = JSON.parseObject(body);
        } catch (Exception e) {
            // not a JSON reply (an article page, for one)
            return response;
        }
        if (result != null && result.getIntValue("code") == CODE_KICK_OUT) {
            L.i(TAG, "kick out: " + chain.request().url());
            if (sKickOutListener != null) {
                sKickOutListener.onKickOut();
            }
        }
        return response;
    }
}

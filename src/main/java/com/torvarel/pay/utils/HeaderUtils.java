/*
 * Keeps one shared request header map. getHeaders builds it lazily through createHeaders, which
 * sets fixed version and accept values and a Cookie carrying the token. The token is read from
 * PreferenceUtil under the key named by PayConstant.sTokenName. Because the map is cached, a token
 * saved later is not seen until setHeaderMap replaces the map.
 */
package com.torvarel.pay.utils;

import android.text.TextUtils;

import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class HeaderUtils {


    private static Map<String, String> sHeaderMap ;

    private static String oken;

    public static Map<String, String> getHeaders() {
        // The map is built only on the first call while the field is null, and every later call
        // returns that same instance.
        if (sHeaderMap == null) {
            sHeaderMap = createHeaders();

        }
        L.d(PayConstant.TAG, "getHeaders :" + sHeaderMap);
        return sHeaderMap;
    }

    public static void setHeaderMap(Map<String, String> headerMap) {
        L.d(PayConstant.TAG, "setHeaderMap :" + headerMap);
        sHeaderMap = headerMap;
    }

    public static Map<String, String> createHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("version", PayConstant.APP_VERSION_ZDB);
        headers.put("accept", "application/json");
        headers.put("x-wap-profile", "");
        headers.put("_env", "");

        String token = getToken();

        // An empty token or one equal to "null" gives an empty Cookie. A token abc gives
        // "token=abc".
        if (BaseUtils.isEmpty(token)) {
            headers.put("Cookie", "");
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("token=").append(token);
            headers.put("Cookie", sb.toString());
        }
        L.d(PayConstant.TAG, "getZDBHeaders headers:" + headers);
        return headers;
    }

    public static String getToken() {

        // Without a key name the preferences are not read, and the Cookie ends up empty.
        if (TextUtils.isEmpty(PayConstant.sTokenName)) {
            return "";
        }
        L.d(PayConstant.TAG, "getToken :" + PreferenceUtil.getString(PayConstant.sTokenName, ""));
        return PreferenceUtil.getString(PayConstant.sTokenName, "");
    }

}

/*
 * Holds the signing service's base address in one shared, lazily created instance and builds the
 * H5 start-page address from it.
 */
package cn.org.bjca.sdk.core.values;

import android.content.Context;

/**
 * 医网签服务地址
 */
public class DoctorUrl {
    private static final String BASE_URL = "http://ywq.sign-service.example";
    private static DoctorUrl instance;

    public static synchronized DoctorUrl getInstance(Context context) {
        if (instance == null) {
            instance = new DoctorUrl();
        }
        return instance;
    }

    public String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * H5首页，index为起始页面编号
     */
    public String getIndexPage(int index) {
        // The index is appended as given, with no range check, so index 2 yields BASE_URL followed
        // by /h5/index.html?page=2.
        return BASE_URL + "/h5/index.html?page=" + index;
    }
}

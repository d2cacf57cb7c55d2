package com.torvarel.yaoyi;

import android.preference.PreferenceManager;

import com.torvarel.testing.Backend;

/**
 * YaoyiApplication as the host starts it here: the back-end stand-in is the http proxy, and the
 * flavour preference is "dev", as SwitchProductFlavorDialog would have left it, and the app has a
 * native library folder, which Fresco's loader needs and Robolectric leaves unset.
 */
public class DevYaoyiApplication extends YaoyiApplication {
    @Override
    public void onCreate() {
        Backend.get();
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_cur_flavor", "dev").commit();
        super.onCreate();
    }
}

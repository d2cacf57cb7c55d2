// Stand-in for the JPush Android SDK (cn.jpush.android): pushes come only from JPush's servers, to an app registered there, and the Android SDK is not available here: result callback of setAlias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}

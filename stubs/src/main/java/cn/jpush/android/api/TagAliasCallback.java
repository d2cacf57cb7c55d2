// Stand-in for the JPush SDK (cn.jpush.android, not on Maven Central): result callback of setAlias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}

// Stand-in for Mob's MobUIShell (com.mob): Mob's SDK works with Mob's servers under the app's Mob key, and it is not available here. The activity that hosts a FakeActivity and forwards its lifecycle.
package com.mob.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class MobUIShell extends Activity {

    static final String EXTRA_EXECUTOR = "executor_name";
    private static final Map<String, FakeActivity> sExecutors = new HashMap<>();
    private static int sNext;

    private FakeActivity mExecutor;

    static synchronized String register(FakeActivity executor) {
        String key = executor.getClass().getName() + "#" + (++sNext);
        sExecutors.put(key, executor);
        return key;
    }

    private static synchronized FakeActivity take(String key) {
        return key == null ? null : sExecutors.remove(key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExecutor = take(getIntent().getStringExtra(EXTRA_EXECUTOR));
        if (mExecutor == null) {
            finish();
            return;
        }
        mExecutor.setActivity(this);
        mExecutor.onCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mExecutor != null) {
            mExecutor.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mExecutor != null) {
            mExecutor.onDestroy();
        }
        super.onDestroy();
    }
}

// Stand-in for Mob's FakeActivity (com.mob): Mob's SDK works with Mob's servers under the app's Mob key, and it is not available here. A page object that runs inside a MobUIShell activity.
package com.mob.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

public class FakeActivity {

    protected Activity activity;
    private Context mContext;
    private int mOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public void setActivity(Activity activity) {
        this.activity = activity;
        if (mOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(mOrientation);
        }
    }

    public void onCreate() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return activity != null ? activity : mContext;
    }

    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void requestPortraitOrientation() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void requestLandscapeOrientation() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void requestOrientation(int orientation) {
        mOrientation = orientation;
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /** Starts a MobUIShell that hosts this page; the extras of i are handed on. */
    public void show(Context context, Intent i) {
        mContext = context;
        Intent intent = i == null ? new Intent() : new Intent(i);
        intent.setClass(context, MobUIShell.class);
        intent.putExtra(MobUIShell.EXTRA_EXECUTOR, MobUIShell.register(this));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

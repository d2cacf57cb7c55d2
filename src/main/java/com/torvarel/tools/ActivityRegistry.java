package com.torvarel.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a group of open screens, so they can be closed all at once.
 */
public class ActivityRegistry {

    private final List<Activity> mActivities = new ArrayList<>();

    public void put(Activity activity) {
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public void removeAll() {
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

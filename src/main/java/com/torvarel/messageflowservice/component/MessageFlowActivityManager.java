package com.torvarel.messageflowservice.component;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open message flow screens, so logging out can close them all at once.
 */
public class MessageFlowActivityManager {

    private static final MessageFlowActivityManager sInstance = new MessageFlowActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private MessageFlowActivityManager() {
    }

    public static MessageFlowActivityManager getInstance() {
        return sInstance;
    }

    public void put(Activity activity) {
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有消息流界面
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

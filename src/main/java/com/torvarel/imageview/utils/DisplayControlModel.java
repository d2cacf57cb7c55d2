/*
 * Shows or hides views after a delay, or toggles them on a repeating cycle, by posting messages to
 * a Handler on the main looper. One instance is cached per Context in a static map, and every
 * scheduled message id is recorded in mEventList so that clearAllEvent can cancel them. A map
 * entry, and the Context it keys, stays until the static clearAllEvent is called for that Context.
 */
package com.torvarel.imageview.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可见性管理类
 */
public class DisplayControlModel {

    /**
     * Holds each Context strongly until clearAllEvent(Context) removes it.
     */
    private static Map<Context, DisplayControlModel> sModelMap = new HashMap<>();
    /**
     * Ids of scheduled messages. Interval ids are never removed here, so clearAllEvent can still
     * stop a running cycle.
     */
    private List<Integer> mEventList = new ArrayList<>();
    private Handler mDisplayHandler;

    /**
     * 获取可见性管理类实例
     * @param context 调用该 context
     * @return 实例
     */
    public static DisplayControlModel getInstance(Context context) {
        DisplayControlModel model = sModelMap.get(context);
        if (model != null) {
            return model;
        } else {
            DisplayControlModel displayControlModel = new DisplayControlModel(context);
            sModelMap.put(context, displayControlModel);
            return displayControlModel;
        }
    }

    /**
     * 清除所有消息
     * @param context 调用该 context
     */
    public static void clearAllEvent(Context context) {
        DisplayControlModel model = sModelMap.get(context);
        if (model != null) {
            model.clearAllEvent();
            // Pending messages are cancelled first, then the cached instance is dropped, so the
            // next getInstance call creates a fresh one.
            sModelMap.remove(context);
        }
    }

    /**
     * 创建在主线程处理显示和隐藏消息的 Handler
     */
    public DisplayControlModel(final Context context) {
        mDisplayHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each message carries its DisplayModel in obj. Handling it here, on the main
                // looper, keeps every visibility change on the UI thread.
                DisplayModel displayModel = (DisplayModel) msg.obj;
                handleDisplay(displayModel);
            }
        };
    }

    /**
     * 处理显示和隐藏
     * @param displayModel 显示和隐藏的信息
     */
    public void handleDisplay(DisplayModel displayModel) {
        if (displayModel != null) {
            switch (displayModel.operateMode) {
                case DisplayModel.VIEW_DISMISS:
                    handleViewDisplay(displayModel.listViews, View.GONE);
                    // msgId is an Integer, so this removes the matching value. An int would be
                    // taken as a list index instead.
                    mEventList.remove(displayModel.msgId);
                    break;
                case DisplayModel.VIEW_DISPLAY:
                    handleViewDisplay(displayModel.listViews, View.VISIBLE);
                    mEventList.remove(displayModel.msgId);
                    break;
                case DisplayModel.VIEW_DISPLAY_INTERVAL:
                    // display starts false, so the first pass makes the views visible and waits
                    // dismissTime, then hides them and waits displayTime, and keeps alternating.
                    // The same model object is passed along the whole cycle.
                    displayModel.display = !displayModel.display;
                    handleViewDisplay(displayModel.listViews, displayModel.display ? View.VISIBLE : View.GONE);
                    Message message = mDisplayHandler.obtainMessage();
                    message.what = displayModel.msgId;
                    message.obj = displayModel;
                    // The cycle runs until its message is removed, for example by clearAllEvent.
                    mDisplayHandler.sendMessageDelayed(message, displayModel.display ? displayModel.dismissTime : displayModel.displayTime);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleViewDisplay(List<View> listViews, int display) {
        // A null or empty list is ignored.
        if (listViews != null && listViews.size() > 0) {
            for (View view : listViews) {
                view.setVisibility(display);
            }
        }
    }

    public void dismissView(View view) {
        dismissView(view, 5000);
    }

    public void dismissView(View view, int delayTime) {
        List<View> views = new ArrayList<>();
        views.add(view);
        dismissViews(views, delayTime);
    }

    public void dismissViews(List<View> listViews) {
        dismissViews(listViews, 5000);
    }

    public void dismissViews(List<View> listViews, int delayTime) {
        Message message = mDisplayHandler.obtainMessage();
        // The id is the current time in milliseconds cut to an int. Two calls in the same
        // millisecond share an id, so cancelling one also cancels the other.
        int msgId = (int) System.currentTimeMillis();
        message.what = msgId;

        DisplayModel displayModel = new DisplayModel();
        displayModel.delayTime = delayTime;
        displayModel.listViews = listViews;
        displayModel.msgId = msgId;
        displayModel.operateMode = DisplayModel.VIEW_DISMISS;
        message.obj = displayModel;
        // The id is recorded before sending so clearAllEvent can find the message.
        mEventList.add(msgId);
        mDisplayHandler.sendMessageDelayed(message, delayTime);
    }

    public void displayView(View view) {
        displayView(view, 5000);
    }

    public void displayView(View view, int delayTime) {
        List<View> views = new ArrayList<>();
        views.add(view);
        displayViews(views, delayTime);
    }

    public void displayViews(List<View> listViews) {
        displayViews(listViews, 5000);
    }

    public void displayViews(List<View> listViews, int delayTime) {
        Message message = mDisplayHandler.obtainMessage();
        int msgId = (int) System.currentTimeMillis();
        message.what = msgId;

        DisplayModel displayModel = new DisplayModel();
        displayModel.delayTime = delayTime;
        displayModel.listViews = listViews;
        displayModel.msgId = msgId;
        displayModel.operateMode = DisplayModel.VIEW_DISPLAY;
        message.obj = displayModel;
        mEventList.add(msgId);
        mDisplayHandler.sendMessageDelayed(message, delayTime);
    }

    public void intervalDisplayView(View view) {
        intervalDisplayView(view, 5000, 5000);
    }

    public void intervalDisplayView(View view, int displayTime, int dismissTime) {
        List<View> views = new ArrayList<>();
        views.add(view);
        intervalDisplayViews(views, displayTime, dismissTime);
    }

    public void intervalDisplayViews(List<View> listViews) {
        intervalDisplayViews(listViews, 5000, 5000);
    }

    public void intervalDisplayViews(List<View> listViews, int displayTime, int dismissTime) {
        Message message = mDisplayHandler.obtainMessage();
        int msgId = (int) System.currentTimeMillis();
        message.what = msgId;

        DisplayModel displayModel = new DisplayModel();
        displayModel.displayTime = displayTime;
        displayModel.dismissTime = dismissTime;
        displayModel.listViews = listViews;
        displayModel.msgId = msgId;
        displayModel.operateMode = DisplayModel.VIEW_DISPLAY_INTERVAL;
        message.obj = displayModel;
        mEventList.add(msgId);
        // Sent at once with no delay, so the first toggle to visible happens on the next main-loop
        // pass.
        mDisplayHandler.sendMessage(message);
    }

    /**
     * Cancels every pending message whose id is recorded. mEventList itself is left as it is.
     */
    public void clearAllEvent() {
        for (int msgId : mEventList) {
            mDisplayHandler.removeMessages(msgId);
        }
    }

    class DisplayModel {
        public static final int VIEW_DISPLAY = 2;
        public static final int VIEW_DISMISS = 1;
        public static final int VIEW_DISPLAY_INTERVAL = 3;

        public Integer msgId;
        public int delayTime;
        public List<View> listViews;
        public int operateMode;
        public int displayTime;
        public int dismissTime;
        public boolean display;
    }
}

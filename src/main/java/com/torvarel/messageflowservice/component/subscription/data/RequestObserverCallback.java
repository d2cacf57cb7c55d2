/*
 * Base subscriber that turns RxJava events into four abstract hooks: onStart calls loadStart,
 * onNext calls loadData, onCompleted calls loadFinish and onError calls loadError, each after a
 * debug log. At construction it resolves a Class<T> and fills a ClassTypeEntity from the concrete
 * subclass, and callers read these back through getClazzType and getClassTypeEntity. Every
 * constructor except the four-argument one only forwards to another.
 */
package com.torvarel.messageflowservice.component.subscription.data;

import android.content.Context;

import com.torvarel.tools.L;

import rx.Subscriber;

/**
 * 请求回调
 */
public abstract class RequestObserverCallback<T> extends Subscriber<T> implements RequestRefuseCallbackInterface {
    private Context mContext;
    private Class<T> mClazzType;

    // 获取传递过来的动态类型
    private ClassTypeEntity mClassTypeEntity;

    public RequestObserverCallback() {
        this(null, false);
    }

    public RequestObserverCallback(Context context, boolean showLoading) {
        this(context, showLoading, true);
    }


    public RequestObserverCallback(Context context, boolean showLoading, boolean cancelable) {
        this(context, showLoading, cancelable, null);
    }

    public RequestObserverCallback(final Context context, boolean showLoading, final boolean cancelable, final String loadingMsg) {
        this.mContext = context;
        mClassTypeEntity = new ClassTypeEntity();
        // getClass() is the concrete subclass rather than this base class, so the lookup runs
        // against it, and the result is fixed for the lifetime of this instance.
        mClazzType = GenericsUtils.getSuperClassGenricType(getClass(), mClassTypeEntity);
    }

    public RequestObserverCallback(final Context context, boolean showLoading, final int loadingMsgId) {
        // The message is looked up only when a context exists, so a null context gives a null
        // message instead of a call on null.
        this(context, showLoading, true, context != null ? context.getString(loadingMsgId) : null);
    }

    public RequestObserverCallback(final Context context, boolean showLoading, final boolean cancelable, final int loadingMsgId) {
        this(context, showLoading, cancelable, context != null ? context.getString(loadingMsgId) : null);
    }

    public Class<T> getClazzType() {
        return mClazzType;
    }

    public ClassTypeEntity getClassTypeEntity() {
        return mClassTypeEntity;
    }

    @Override
    public void onStart() {
        super.onStart();
        L.d("messageFlow", "request start");
        loadStart();
    }

    @Override
    public void onCompleted() {
        L.d("messageFlow", "result finish");
        loadFinish();
    }

    @Override
    public void onError(Throwable e) {
        // Rx delivers onError in place of onCompleted, so on a failure loadError runs and
        // loadFinish does not.
        e.printStackTrace();
        L.d("messageFlow", "get error:" + e.getMessage());
        loadError(e);
    }

    @Override
    public void onNext(T t) {
        L.d("messageFlow", "result data:" + t);
        loadData(t);
    }

    @Override
    public void onUnSubscribe(String errorMsg) {
        L.d("messageFlow", "onUnSubscribe");
    }

    /**
     * 当调用此方法时，请求被拒绝
     */
    public void doUnSubscribe(String errorMsg) {
        // Routes to onUnSubscribe, which here only logs; a subclass that overrides it receives
        // errorMsg.
        onUnSubscribe(errorMsg);
    }

    /**
     * 请求开始
     */
    public abstract void loadStart();

    /**
     * 请求完成
     */
    public abstract void loadFinish();

    /**
     * 请求出现异常
     */
    public abstract void loadError(Throwable throwable);

    /**
     * 请求到数据
     */
    public abstract void loadData(T msg);
}

/*
 * Holds the context, attached view and lifecycle transformer that a presenter shares with its
 * subclasses. attach sets the view, detach drops both the view and the context, and
 * loading-indicator calls are forwarded only while a view is attached.
 */
package com.torvarel.messageflowservice.component.ui.base;

import android.content.Context;
import android.support.annotation.StringRes;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.torvarel.messageflowservice.component.ui.IBaseContract;

/**
 * MVP MVC 等的 Presenter 抽象类,提供 IBaseContract.IBasePresenter 全部的默认实现
 */
public abstract class BasePresenter implements IBaseContract.IBasePresenter {

    protected String TAG = getClass().getSimpleName();

    private Context mContext;
    private IBaseContract.IBaseView mView;
    private LifecycleTransformer mTransformer;

    public BasePresenter(Context context, LifecycleTransformer transformer) {
        mContext = context;
        mTransformer = transformer;
    }

    public void attach(IBaseContract.IBaseView view) {
        mView = view;
    }

    /**
     * Clears the context as well as the view, so getContext returns null after detach; the
     * transformer is kept.
     */
    public void detach() {
        mContext = null;
        mView = null;
    }

    public IBaseContract.IBaseView getView() {
        return mView;
    }

    public void setLoadingIndicator(@StringRes int msgId, boolean active) {
        if (mView != null) {
            mView.setLoadingIndicator(msgId, active);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public LifecycleTransformer getTransformer() {
        return mTransformer;
    }

}

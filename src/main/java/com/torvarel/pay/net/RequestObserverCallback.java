/*
 * Base RxJava 1 Subscriber for one request that turns stream callbacks into the abstract loadData,
 * loadFinish and loadError hooks and manages an optional ProgressDialog. The dialog is built once
 * in the constructor, shown in onStart, and dismissed and dropped on completion, error or
 * doUnSubscribe. A handled flag is cleared in onStart and set by onNext, onCompleted and onError,
 * and it decides whether doUnSubscribe reports onUnSubscribe. The constructor also records the
 * class type that CombineSeqRequestObserver uses as its routing key.
 */
package com.torvarel.pay.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.torvarel.pay.db.ClassTypeEntity;
import com.torvarel.pay.utils.GenericsUtils;
import com.torvarel.tools.L;

import rx.Subscriber;

/**
 * 说明：网络响应器
 */

public abstract class RequestObserverCallback<T> extends Subscriber<T> implements RequestRefuseCallbackInterface {
  private Class<T> clazzType;
  private ProgressDialog mProgressDialog;
  private Context mContext;
  private String mTipMessage;
  private boolean mDialogCancelable;
  /**
   * False from onStart until a result, completion or error arrives. While true, doUnSubscribe does
   * not call onUnSubscribe.
   */
  private boolean mIsHandled;
  private boolean mNeedShowLoadingDialog;
  private ClassTypeEntity mClassTypeEntity;

  public RequestObserverCallback() {
    this(null, false);
  }

  public RequestObserverCallback(Context context, boolean needShowLoadingDialog) {
    this(context, needShowLoadingDialog, true);
  }

  public RequestObserverCallback(Context context, boolean needShowLoadingDialog, boolean dialogCancelable) {
    this(context, needShowLoadingDialog, dialogCancelable, null);
  }

  public RequestObserverCallback(Context context, boolean needShowLoadingDialog, boolean dialogCancelable, String tipMsg) {
    mContext = context;
    mTipMessage = tipMsg;
    mDialogCancelable = dialogCancelable;
    // Passed to the type lookup and kept for getClassTypeEntity, which CombineSeqRequestObserver
    // hands to GenericsUtils.classTypeCompare.
    mClassTypeEntity = new ClassTypeEntity();
    // getClass() is the runtime subclass, not this abstract class, so the result depends on how
    // that concrete subclass declares T.
    clazzType = GenericsUtils.getSuperClassGenricType(getClass(), mClassTypeEntity);
    // A dialog cannot be built without a context, so the flag is forced off whatever was
    // requested.
    if (null != context) {
      mNeedShowLoadingDialog = needShowLoadingDialog;
    } else {
      mNeedShowLoadingDialog = false;
    }
    // Runs last because it reads the context, flag, cancelable setting and tip assigned above.
    createLoadingDialog();
  }

  public RequestObserverCallback(Context context, boolean needShowLoadingDialog, int tipMsgId) {
    this(context, needShowLoadingDialog, true, null != context ? context.getString(tipMsgId) : null);
  }

  public RequestObserverCallback(Context context, boolean needShowLoadingDialog, boolean dialogCancelable, int tipMsgId) {
    this(context, needShowLoadingDialog, dialogCancelable, null != context ? context.getString(tipMsgId) : null);
  }

  public void setIsHandled(boolean isHandled) {
    mIsHandled = isHandled;
  }

  public Class<T> getClazzType() {
    return clazzType;
  }

  public ClassTypeEntity getClassTypeEntity() {
    return mClassTypeEntity;
  }

  /**
   * 创建进度框
   */
  private void createLoadingDialog() {
    if (null != mContext && mNeedShowLoadingDialog) {
      mProgressDialog = new ProgressDialog(mContext);
      mProgressDialog.setCancelable(mDialogCancelable);
      // A null or empty tip leaves the dialog without a message.
      if (!TextUtils.isEmpty(mTipMessage)) {
        mProgressDialog.setMessage(mTipMessage);
      }
    } else {
      mProgressDialog = null;
    }
  }

  protected void showLoadingDialog() {
    L.d("demo-pay", "showLoadingDialog...");
    if (mProgressDialog != null) {
      mProgressDialog.show();
    }
  }

  protected void dismissLoadingDialog() {
    L.d("demo-pay", "dismissLoadingDialog...");
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
      // Dropping the reference makes later dismiss calls no-ops. Because the dialog is never
      // rebuilt, onStart on a reused instance shows nothing.
      mProgressDialog = null;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    L.d("demo-pay", "request start");
    mIsHandled = false;
    showLoadingDialog();
  }

  @Override
  public void onCompleted() {
    L.d("demo-pay", "result finish");
    mIsHandled = true;
    dismissLoadingDialog();
    loadFinish();
  }

  @Override
  public void onError(Throwable e) {
    L.d("demo-pay", "get error:" + e.getMessage());
    e.printStackTrace();
    mIsHandled = true;
    dismissLoadingDialog();
    loadError(e);
  }

  @Override
  public void onNext(T data) {
    L.d("demo-pay", "result data:" + data);
    // Marks the request handled but leaves the dialog up; onCompleted or onError dismisses it.
    mIsHandled = true;
    loadData(data);
  }

  @Override
  public void onUnSubscribe(String method) {
    L.d("demo-pay", "onUnSubscribe");
  }

  protected void doUnSubscribe(String method) {
    dismissLoadingDialog();
    // An unsubscribe that comes after a result, completion or error only dismisses the dialog.
    // Only one that comes before them reaches onUnSubscribe.
    if (!mIsHandled) {
      onUnSubscribe(method);
    }
  }

  public abstract void loadFinish();
  public abstract void loadData(T data);
  public abstract void loadError(Throwable e);
}

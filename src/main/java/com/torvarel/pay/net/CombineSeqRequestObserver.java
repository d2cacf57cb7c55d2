/*
 * Fans one RxJava subscription out to several RequestObserverCallback children, each keyed by the
 * class type it reports through getClazzType. Each onNext item goes to the first child, in list
 * order, whose type is assignable from the item's class. Completion, error and doUnSubscribe
 * events each lower a shared remaining count, and that count picks which child receives the event,
 * so events are expected in the same order as the children were given. Unsubscribe requests wait
 * 500 ms on a Handler, and only the last one in that window reaches the parent's doUnSubscribe.
 */
package com.torvarel.pay.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torvarel.pay.utils.GenericsUtils;
import com.torvarel.tools.L;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：封装多任务连续请求网络响应器
 */

public class CombineSeqRequestObserver extends RequestObserverCallback {
  /**
   * Child lookup by type. A child whose type repeats an earlier one replaces it here, while
   * mClassTypeList keeps both entries.
   */
  private Map<Type, RequestObserverCallback> mRequestCallbackMap;
  /**
   * Child types in the order given; the remaining count indexes into this order.
   */
  private List<Type> mClassTypeList;
  private Context mContext;
  /**
   * Children still outstanding. It starts at the list size, or at 0 when no list is passed, and
   * can go below 0.
   */
  private int mHandleCount;
  /**
   * Message code for the delayed parent unsubscribe. Pending messages with this code are removed
   * before a new one is posted.
   */
  private final int TAG_DOUN_SUBSCRIBE = 11;
  /**
   * Delay in milliseconds before a queued unsubscribe reaches the parent.
   */
  private final int DELAY_TIME = 500;
  /**
   * Created only when mContext is set, which also needs a non-null child list. Without it,
   * unsubscribes reach the parent at once.
   */
  private Handler mHandler;

  public CombineSeqRequestObserver(List<RequestObserverCallback> requestObserverCallbackList,
                                 Context context,
                                 boolean needShowLoadingDialog,
                                 boolean dialogCancelable,
                                 String tipMsg) {
    super(context, needShowLoadingDialog, dialogCancelable, tipMsg);
    // A null list leaves the map, type list and context unset, so the routing methods later find
    // nothing and call no child.
    if (null != requestObserverCallbackList) {
      mContext = context;
      mHandleCount = requestObserverCallbackList.size();
      mRequestCallbackMap = new HashMap<>();
      mClassTypeList = new ArrayList<>();
      for (RequestObserverCallback requestObserverCallback : requestObserverCallbackList) {
        Type tClassType = requestObserverCallback.getClazzType();
        mRequestCallbackMap.put(tClassType, requestObserverCallback);
        mClassTypeList.add(tClassType);
      }
    }
    if (null != mContext) {
      // The no-argument Handler binds to the Looper of the constructing thread, so this object
      // must be built on a thread that has one.
      mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case TAG_DOUN_SUBSCRIBE:
              callParentDoUnSubscribe((String) msg.obj);
              break;
          }
        }
      };
    }
  }

  public CombineSeqRequestObserver(List<RequestObserverCallback> requestObserverCallbackList) {
    // With no context there is no dialog and no Handler, and unsubscribes go straight to the
    // parent.
    this(requestObserverCallbackList, null, false);
  }

  public CombineSeqRequestObserver(Context context, boolean needShowLoadingDialog, boolean dialogCancelable, int tipMsgId, RequestObserverCallback... requestObserverCallbacks) {
    // The tip string is resolved only when a context exists; otherwise it stays null.
    this(null != requestObserverCallbacks ? Arrays.asList(requestObserverCallbacks) : null, context, needShowLoadingDialog, dialogCancelable, null != context ? context.getString(tipMsgId) : null);
  }

  public CombineSeqRequestObserver(Context context, boolean needShowLoadingDialog, boolean dialogCancelable, String tipMsg, RequestObserverCallback... requestObserverCallbacks) {
    this(null != requestObserverCallbacks ? Arrays.asList(requestObserverCallbacks) : null, context, needShowLoadingDialog, dialogCancelable, tipMsg);
  }

  public CombineSeqRequestObserver(Context context, boolean needShowLoadingDialog, int tipMsgId, RequestObserverCallback... requestObserverCallbacks) {
    this(null != requestObserverCallbacks ? Arrays.asList(requestObserverCallbacks) : null, context, needShowLoadingDialog, true, null != context ? context.getString(tipMsgId) : null);
  }

  public CombineSeqRequestObserver(Context context, boolean needShowLoadingDialog, RequestObserverCallback... requestObserverCallbacks) {
    this(null != requestObserverCallbacks ? Arrays.asList(requestObserverCallbacks) : null, context, needShowLoadingDialog, true, null);
  }

  public CombineSeqRequestObserver(List<RequestObserverCallback> requestObserverCallbackList, Context context, boolean needShowLoadingDialog) {
    this(requestObserverCallbackList, context, needShowLoadingDialog, true);
  }

  public CombineSeqRequestObserver(List<RequestObserverCallback> requestObserverCallbackList, Context context, boolean needShowLoadingDialog, boolean dialogCancelable) {
    this(requestObserverCallbackList, context, needShowLoadingDialog, dialogCancelable, null);
  }

  public CombineSeqRequestObserver(List<RequestObserverCallback> requestObserverCallbackList, Context context, boolean needShowLoadingDialog, int tipMsgId) {
    this(requestObserverCallbackList, context, needShowLoadingDialog, true, null != context ? context.getString(tipMsgId) : null);
  }

  public CombineSeqRequestObserver(List<RequestObserverCallback> requestObserverCallbackList, Context context, boolean needShowLoadingDialog, boolean dialogCancelable, int tipMsgId) {
    this(requestObserverCallbackList, context, needShowLoadingDialog, dialogCancelable, null != context ? context.getString(tipMsgId) : null);
  }

  /**
   * The parent clears the handled flag and shows the dialog if one was built.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * The count drops first, and the child chosen is the one that just finished. Example: with three
   * children, the first completion leaves the count at 2 and picks index 0.
   */
  @Override
  public void onCompleted() {
    handleFinishCount();
    RequestObserverCallback requestObserverCallback = getRequestCallbackInstance();
    if (null != requestObserverCallback) {
      requestObserverCallback.loadFinish();
    }
  }

  /**
   * Empty because results are passed to the children's own loadFinish, loadError and loadData
   * rather than consumed here.
   */
  @Override
  public void loadFinish() {
  }

  @Override
  public void onError(Throwable e) {
    // The error goes only to the child whose turn it is. unsubscribe() then ends the shared
    // stream, so children later in the list receive nothing more.
    handleFinishCount();
    unsubscribe();
    setIsHandled(true);
    RequestObserverCallback requestObserverCallback = getRequestCallbackInstance();
    if (null != requestObserverCallback) {
      requestObserverCallback.loadError(e);
    }
  }

  @Override
  public void loadError(Throwable e) {
  }

  @Override
  public void onNext(Object data) {
    L.d("demo-pay", "onNext " + "data:" + data + "\nclassType:" + data.getClass() + "\nsupport classType:" + mClassTypeList);

    if (null != mClassTypeList) {
      for (Type classType : mClassTypeList) {
        RequestObserverCallback requestObserverCallback;
        requestObserverCallback = mRequestCallbackMap.get(classType);
        // Matching is by assignability in list order, so an earlier child with a supertype takes
        // items meant for a later, more specific child. Example: with children typed Object then
        // String, a String goes to the Object child.
        if (((Class) classType).isAssignableFrom(data.getClass())) {
          // All three branches deliver to the same child and return, so only the first assignable
          // type matters; the checks differ only in the log message.
          if (classType.equals(data.getClass())) {
            L.d("demo-pay", "onNext class type is the same");
            mRequestCallbackMap.get(classType).loadData(data);
            return;
          }
          if (GenericsUtils.classTypeCompare(data, requestObserverCallback.getClassTypeEntity())) {
            L.d("demo-pay", "onNext class type is collection and is assignable");
            mRequestCallbackMap.get(classType).loadData(data);
            return;
          }
          L.d("demo-pay", "onNext class type is assignable");
          mRequestCallbackMap.get(classType).loadData(data);
          return;
        }
      }
    }
  }

  @Override
  public void loadData(Object data) {
  }

  @Override
  public void onUnSubscribe(String method) {
    // Reached through the parent's doUnSubscribe after the count has dropped, so the child at the
    // current index gets the unsubscribe.
    RequestObserverCallback requestObserverCallback = getRequestCallbackInstance();
    if (null != requestObserverCallback) {
      requestObserverCallback.onUnSubscribe(method);
    }
  }

  @Override
  protected void doUnSubscribe(String method) {
    L.d("demo-pay", "doUnSubscribe method:" + method);
    // The count drops on every call, even when a queued message is later replaced, so several
    // unsubscribes within 500 ms each still advance the index.
    handleFinishCount();
    if (null != mHandler) {
      if (mHandler.hasMessages(TAG_DOUN_SUBSCRIBE)) {
        mHandler.removeMessages(TAG_DOUN_SUBSCRIBE);
      }
      Message msg = mHandler.obtainMessage();
      msg.what = TAG_DOUN_SUBSCRIBE;
      msg.obj = method;
      mHandler.sendMessageDelayed(msg, DELAY_TIME);
    } else {
      callParentDoUnSubscribe(method);
    }
  }

  /**
   * Lets the Handler callback reach the parent's doUnSubscribe, which dismisses the dialog and
   * calls onUnSubscribe only if nothing was handled.
   */
  private void callParentDoUnSubscribe(String method) {
    super.doUnSubscribe(method);
  }

  /**
   * 回调给子回调对象
   */
  private RequestObserverCallback getRequestCallbackInstance() {
    Type tClassType = getClassTypeByCountIndex();
    return null != tClassType && null != mRequestCallbackMap ? mRequestCallbackMap.get(tClassType) : null;
  }

  /**
   * 根据剩余请求任务返回相应的类型
   */
  @SuppressWarnings("unchecked")
  private Type getClassTypeByCountIndex() {
    if (null != mClassTypeList) {
      // Index of the child that just finished, after the count dropped. Example: size 3 and count 2
      // give index 0; a count below 0 gives 3 or more and returns null.
      int index = mClassTypeList.size() - mHandleCount - 1;
      if (index >= 0 && index < mClassTypeList.size()) {
        return mClassTypeList.get(index);
      }
    }
    return null;
  }

  /**
   * When the count reaches 0 the combined observer is marked handled. Example: with two children,
   * the second decrement leaves 0 and sets the flag, so a later parent unsubscribe skips
   * onUnSubscribe.
   */
  private void handleFinishCount() {
    mHandleCount--;
    if (mHandleCount < 1) {
      setIsHandled(true);
    }
  }
}

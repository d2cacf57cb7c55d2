package com.torvarel.pay.net;

/**
 * A single hook taking a method string, called from RequestObserverCallback.doUnSubscribe when
 * nothing was handled.
 */
public interface RequestRefuseCallbackInterface {
  void onUnSubscribe(String method);
}

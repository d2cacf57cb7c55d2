package com.torvarel.basewebview.interaction;

/**
 * Desc:js2Natie用于派发事件给Activity
 */
public interface Js2NativeEventDispatcher extends CommonJs2NativeEventDispatcher {
}

package com.torvarel.basewebview.interaction;

/**
 * Desc:Native调用JS的接口类
 */
public abstract class AbstractNative2JsCaller {
}

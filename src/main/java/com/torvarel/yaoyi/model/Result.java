package com.torvarel.yaoyi.model;

/**
 * Reply envelope {code, message, data} of the app's Retrofit services; code 0 means success.
 */
public class Result<T> extends com.torvarel.basenet.model.Result<T> {
}

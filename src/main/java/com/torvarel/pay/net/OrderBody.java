/*
 * Four private string fields named after the IApiService key constants.
 */
package com.torvarel.pay.net;

public class OrderBody {
    private String Args;
    private String Format;
    private String Method;
    private String Token;
}

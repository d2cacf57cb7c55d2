/*
 * Shows an order page in a WebView and sends the user's token cookie and userId header with the
 * first load and with every navigation to the same host. Confirm asks the page's JavaScript for
 * the received goods, either through evaluateJavascript or back through the jsBridge interface,
 * and parseJSResult handles the JSON array from both paths. A list with any shortfall goes to
 * InvoiceRedActivity; otherwise the receipt is posted to the server, and either success sets
 * result 2 and finishes.
 */
package com.torvarel.yaoyi.ui.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.ReceiveGoods;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.red.InvoiceRedActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {


    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;

    @Bind(R.id.layout_confirm)
    LinearLayout layoutConfirm;

    @Bind(R.id.pb)
    ProgressBar progressbar;
    @Bind(R.id.webView)
    WebView webView;


    String url;
    String title;

    @Override
    public int setUpView() {
        return R.layout.activity_webview;
    }

    @Override
    public void setTitleText() {
        title = getIntent().getStringExtra("title");
        tvTitleName.setText(title);
    }


    Js2NInterface js2NInterface = new Js2NInterface();

    /**
     * On KitKat and later the script's return value comes back to the callback and is parsed here;
     * older versions run the script through a javascript: URL, which returns nothing, so any
     * result has to arrive through jsBridge.injectResult.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.tv_confirm)
    void confirmReceiveGoods() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.confirmGoods.postData(1)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.i(getTag(), "value:" + value);
                    parseJSResult(value);
                }
            });
        } else {
            String call = "javascript:window.confirmGoods.postData(0)";
            webView.loadUrl(call);
        }
    }

    /**
     * onResume:resumeTimers
     * onPause:pauseTimers
     */
    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers and layout for every WebView in the process, not
        // just this one, which is why onResume must call resumeTimers.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }


    private String orderId;

    @Override
    public void setUpData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        boolean fromOrderProgress = getIntent().getBooleanExtra("fromOrderProgress", false);
        orderId = getIntent().getStringExtra("orderId");
        // The confirm bar stays only when the user is bound, an orderId is present and the page
        // was not opened from order progress, and the URL then gets eventType=waitReceiptGoods;
        // otherwise the bar is hidden and eventType=orderDetail is appended.
        if (AppUtil.isUserBinded() && !StringUtil.isEmpty(orderId) && !fromOrderProgress) {
            url += "?eventType=waitReceiptGoods";
        } else {
            layoutConfirm.setVisibility(View.GONE);
            url += "?eventType=orderDetail";
        }
        final Map<String, String> head = new HashMap<String, String>();
        String token = AppUtil.getToken();
        int userId = AppUtil.getAccountId();
        head.put("Cookie", "token=" + token);
        head.put("userId", String.valueOf(userId));
        tvTitleMore.setVisibility(View.INVISIBLE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        try {
            //Android 4.1及以后通过setAllowUniversalAccessFromFileURLs(true)允许file协议页面跨域访问
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), true);

                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        webView.addJavascriptInterface(js2NInterface, "jsBridge");
        webView.loadUrl(url, head);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true makes this activity load every link itself; the auth headers go
                // only to URLs whose host matches the original page, and other hosts get a plain
                // load.
                if (isSameHost(WebViewActivity.this.url, url)) {
                    view.loadUrl(url, head);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and confirm is enabled; lower values show the bar again
                // if it was hidden and update its progress.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                    tvConfirm.setEnabled(true);
                } else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                LogUtil.i(getTag(), "newProgress:" + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        // Confirm starts disabled and is enabled only when progress reports 100, so the page has
        // finished loading before its script is called.
        tvConfirm.setEnabled(false);
    }

    /**
     * Compares only the hosts, ignoring case, scheme, port and path, so the same host in upper and
     * lower case under http and https counts as equal; a null argument or a URL without a host
     * gives false.
     */
    static boolean isSameHost(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        String host = Uri.parse(first).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(second).getHost());
    }

    /**
     * The page calls injectResult on a WebView background thread, so it hops to the UI thread and
     * parses only if the page now shown is on the same host as the original URL.
     */
    private class Js2NInterface {

        String result = "";

        @JavascriptInterface
        public void injectResult(final String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSameHost(url, webView.getUrl())) {
                        parseJSResult(result);
                    }
                }
            });
        }
    }

    /**
     * Expects a JSON array of ReceiveGoods. Empty input and parse failures each show a toast and
     * stop, while a null or empty list is only logged; a non-empty list goes to InvoiceRedActivity
     * if any item falls short, and otherwise straight to the receipt request.
     */
    private void parseJSResult(String result) {
        if (!StringUtil.isEmpty(result)) {
            ArrayList<ReceiveGoods> receiveGoodsList = null;
            try {
                receiveGoodsList = (ArrayList<ReceiveGoods>) JSONArray.parseArray(result, ReceiveGoods.class);
            } catch (Exception e) {
                LogUtil.e(getTag(), "解析js返回数据异常");
                makeToast(getResources().getString(R.string.app_name));
                return;
            }
            if (receiveGoodsList != null && receiveGoodsList.size() > 0) {
                if (hasRedGoods(receiveGoodsList)) {
                    jump2InvoiceRedActivity(receiveGoodsList);
                } else {
                    receiveGoods(receiveGoodsList);
                }
            } else {
                LogUtil.e(getTag(), "解析js返回数据异常,返回信息为空");
            }
        } else {
            makeToast("js返回数据为空");
        }
    }

    /**
     * Request code 1 is matched in onActivityResult, which finishes this activity when
     * InvoiceRedActivity returns RESULT_OK.
     */
    public void jump2InvoiceRedActivity(ArrayList<ReceiveGoods> receiveGoodsList) {
        Intent intent = new Intent();
        intent.putExtra("receiveGoodsList", receiveGoodsList);
        intent.putExtra("orderId", orderId);
        ToActivityForResult(intent, InvoiceRedActivity.class, 1);
    }

    /**
     * Posts the receipt while a progress dialog shows; code 0 sets result 2 and finishes, and any
     * other code or a transport error shows its message as a toast.
     */
    private void receiveGoods(ArrayList<ReceiveGoods> receiveGoodsList) {
        api.work_receiveOrder(getRedReasons(receiveGoodsList), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == 0) {
                    WebViewActivity.this.makeToast(getResources().getString(R.string.submit_success));
                    WebViewActivity.this.setResult(2);
                    WebViewActivity.this.finish();
                } else {
                    WebViewActivity.this.makeToast(result.message);
                }

            }

            @Override
            public void onErrorResponse(String error) {
                WebViewActivity.this.makeToast(error);
            }
        }).showDialog(this, R.string.requesting, false);
    }

    /**
     * Builds the request body from orderId, an empty invoiceRedReason object, and one entry per
     * item with goodsId, isGift, receivedCount and shipmentId; totalCount is not sent.
     */
    private String getRedReasons(ArrayList<ReceiveGoods> receiveGoodsList) {
        JSONObject invoiceRedReasons = new JSONObject();
        JSONArray receivedGoodsList = new JSONArray();
        for (ReceiveGoods receiveGoods : receiveGoodsList) {
            JSONObject jObj = new JSONObject();
            jObj.put("goodsId", receiveGoods.goodsId);
            jObj.put("isGift", receiveGoods.isGift);
            jObj.put("receivedCount", receiveGoods.receivedCount);
            jObj.put("shipmentId", receiveGoods.shipmentId);
            receivedGoodsList.add(jObj);

        }

        JSONObject requestJson = new JSONObject();

        requestJson.put("orderId", orderId);
        requestJson.put("invoiceRedReason", invoiceRedReasons);
        requestJson.put("receivedGoodsList", receivedGoodsList);
        return requestJson.toJSONString();
    }

    //判断是否有退货
    private boolean hasRedGoods(ArrayList<ReceiveGoods> receiveGoodsList) {
        boolean result = false;
        for (ReceiveGoods receiveGoods : receiveGoodsList) {
            if (receiveGoods.receivedCount < receiveGoods.totalCount) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mirrors the direct receipt path with result 2 and finish, so the caller sees the same
        // code either way; other request codes or results leave this page open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(2);
            finish();
        }
    }
}

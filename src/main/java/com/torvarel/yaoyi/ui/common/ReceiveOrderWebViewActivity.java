/*
 * Shows an order page in a WebView and turns the page's list of goods into a receive-goods
 * confirmation. setUpData builds the page URL from intent extras, sets a token cookie and a userId
 * header, registers the jsBridge object and keeps the confirm button disabled until loading
 * reaches 100. Tapping confirm asks the page for its data, which comes back through
 * evaluateJavascript or injectResult and always ends in parseJSResult. Goods received short of
 * their total go to InvoiceRedActivity; otherwise the order is confirmed directly through the API.
 * Both paths, when they succeed, return result code 2 to the caller.
 */
package com.torvarel.yaoyi.ui.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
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
import com.umeng.analytics.MobclickAgent;
import com.torvarel.basewebview.webview.BaseWebView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.IMOrganizationAccounts;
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
import java.util.List;
import java.util.Map;

/**
 * 接收订单
 */
public class ReceiveOrderWebViewActivity extends BaseActivity {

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
	BaseWebView webView;
	
	/**
	 * Built in setUpData; it is also the reference host for deciding which navigations get the
	 * userId header and which injected results are accepted.
	 */
	String url;
	String title;
	String vendorId;

	List<IMOrganizationAccounts> organizationAccounts;
	
	/**
	 * One bridge instance, exposed to page scripts under the name jsBridge.
	 */
	Js2NInterface js2NInterface = new Js2NInterface();
	
    /**
     * Used to build the page URL and the confirmation request, and handed on to
     * InvoiceRedActivity.
     */
    private String orderId;

	@Override
	public int setUpView() {
		return R.layout.activity_yaoyi_webview;
	}


	@Override
	public void initView() {
		title = getIntent().getStringExtra("title");
		if (StringUtil.isEmpty(title)) {
			title = getResources().getString(R.string.order_detail);
		}
		tvTitleName.setText(title);
	}
	
	/**
     * 点击确认收货按钮时，调用H5获取收货数据
     */
    @TargetApi(19)
    @OnClick(R.id.tv_confirm)
    void confirmReceiveGoods() {
        // On API 19 and later the script's return value reaches the callback, so the result is
        // parsed straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.confirmGoods.postData(1)",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtil.i(getTag(), "value:" + value);
                            parseJSResult(value);
                        }
                    });
        } else {
            // A javascript: URL returns nothing, so on older devices the data can only reach
            // parseJSResult through injectResult.
            String call = "javascript:window.confirmGoods.postData(0)";
            webView.loadUrl(call);
        }
    }
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Child views are removed before destroy so the WebView is released with nothing still
        // attached.
        webView.removeAllViews();
		webView.destroy();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void setUpData(Bundle savedInstanceState) {
        final String unReceiveOrderDetailUrl = API.getInstance(this).getCurrentURL() + "/order/";
        boolean fromOrderProgress = getIntent().getBooleanExtra("fromOrderProgress", false);
        url = getIntent().getStringExtra("url");
        orderId = getIntent().getStringExtra("orderId");
        // An explicit url extra wins; otherwise, for example, orderId "42" gives currentURL +
        // "/order/42".
        if (StringUtil.isEmpty(url) && StringUtil.isNotEmpty(orderId)) {
            url = unReceiveOrderDetailUrl.concat(orderId);
        }
        // The confirm bar is hidden when the user is not bound, there is no orderId, or the screen
        // was opened from order progress; eventType tells the page which mode it is in.
        if (!AppUtil.isUserBinded() || StringUtil.isEmpty(orderId) || fromOrderProgress) {
            layoutConfirm.setVisibility(View.GONE);
            url += "?eventType=orderDetail";
        } else {
            url += "?eventType=waitReceiptGoods";
        }
        final Map<String, String> head = new HashMap<String, String>();
        // Kept final so the WebViewClient below can resend the same header on later same-host
        // navigations.
        head.put("userId", AppUtil.getUserId());

        tvTitleMore.setVisibility(View.INVISIBLE);

        vendorId = getIntent().getStringExtra("vendorId");
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(url, "token=" + AppUtil.getToken());
		try {
            // setAllowUniversalAccessFromFileURLs is reached by reflection; any lookup or invoke
            // failure is only printed and loading continues.
            if (Build.VERSION.SDK_INT >= 16) {
			    Class<?> clazz = webView.getSettings().getClass();
			    Method method = clazz.getMethod(
			      "setAllowUniversalAccessFromFileURLs", boolean.class);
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
        // Registered before the first loadUrl so the page can reach jsBridge from its first load.
        webView.addJavascriptInterface(js2NInterface, "jsBridge");
		webView.loadUrl(url, head);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				// Only same-host links get the userId header; returning true means this client has
				// done the load itself.
				if (WebViewActivity.isSameHost(ReceiveOrderWebViewActivity.this.url, url)) {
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
				// Reaching 100 is the only place confirm gets enabled, which keeps the user from
				// asking for data before the page has loaded.
				if (newProgress == 100) {
					progressbar.setVisibility(View.GONE);
                    tvConfirm.setEnabled(true);
				} else {
					if (progressbar.getVisibility() == View.GONE) {
						progressbar.setVisibility(View.VISIBLE);
					}
					progressbar.setProgress(newProgress);
				}
                LogUtil.i(getTag(), "newProgress:" + newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});
        // Progress callbacks arrive on the UI thread after this method returns, so this disable
        // always comes before any enable.
        tvConfirm.setEnabled(false);
    }

    private class Js2NInterface {
        String result = "";

        @JavascriptInterface
        public void injectResult(final String result) {
            // Bridge methods are called off the UI thread, so parsing is posted back; results from
            // a page that has moved to another host are dropped.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (WebViewActivity.isSameHost(url, webView.getUrl())) {
                        parseJSResult(result);
                    }
                }
            });
        }
    }

    private void parseJSResult(String result) {
        // A null or empty reply is reported to analytics and shown as a toast, and nothing is
        // sent.
        if (StringUtil.isEmpty(result)) {
            MobclickAgent.reportError(mContext, "parseJSResult: result = " + result + ", msg = js返回数据为空");
            makeToast("js返回数据为空");
            return;
        }

        ArrayList<ReceiveGoods> receiveGoodsList;
        try {
            // A malformed array is logged and reported but, unlike the empty case, shows no toast.
            receiveGoodsList = (ArrayList<ReceiveGoods>) JSONArray.parseArray(result, ReceiveGoods.class);
        } catch (Exception e) {
            LogUtil.e(getTag(), "解析js返回数据异常");
            MobclickAgent.reportError(mContext, "parseJSResult: result = " + result + ", msg = " + e.toString());
            return;
        }

        if (receiveGoodsList == null || receiveGoodsList.size() <= 0) {
            LogUtil.e(getTag(), "解析js返回数据异常,返回信息为空");
            return;
        }

        // Example: one item with receivedCount 3 and totalCount 5 takes the invoice branch.
        if (hasRedGoods(receiveGoodsList)){
            // 跳转到申请发票红冲页面
            jump2InvoiceRedActivity(receiveGoodsList);
        }else {
            // 发起无红冲的确认收货
            receiveGoods(receiveGoodsList);
        }
    }

    public void jump2InvoiceRedActivity(ArrayList<ReceiveGoods> receiveGoodsList) {
        Intent intent = new Intent();
        intent.putExtra("receiveGoodsList", receiveGoodsList);
        intent.putExtra("orderId", orderId);
        // Request code 1 is what onActivityResult checks for.
        ToActivityForResult(intent, InvoiceRedActivity.class, 1);
    }


    private void receiveGoods(ArrayList<ReceiveGoods> receiveGoodsList) {
        api.work_receiveOrder(getRedReasons(receiveGoodsList), new API.ResponseListener() {

            @Override
            public void onResponse(Result result) {
                // Only code 0 counts as success; any other code shows the server message and
                // leaves the screen open.
                if (result.code == 0) {
                    setResult(2);
                    finish();
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(this, R.string.requesting, false);
    }

    //实例： {"appId":15,"osType":3,"orderId":"1","invoiceRedReason":{},"receivedGoodsList":[{"goodsId":13,"isGift":false,"receivedCount":0,"shipmentId":3}]}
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
        // appId and osType are fixed values sent with every confirmation.
        requestJson.put("appId", 15);
        requestJson.put("osType", 3);
        requestJson.put("orderId", orderId);
        requestJson.put("invoiceRedReason", invoiceRedReasons);
        requestJson.put("receivedGoodsList", receivedGoodsList);

        return requestJson.toJSONString();
    }

    private boolean hasRedGoods(ArrayList<ReceiveGoods> receiveGoodsList) {

        boolean hasRed = false;
        for (ReceiveGoods receiveGoods : receiveGoodsList) {
            // Stops at the first item received short of its total; an item with receivedCount
            // equal to totalCount never counts.
            if (receiveGoods.receivedCount < receiveGoods.totalCount) {
                hasRed = true;
                break;
            }
        }
        return hasRed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the invoice screen's success on to the caller as the same code 2 used by the
        // direct confirmation.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(2);
            finish();
        }
    }
}

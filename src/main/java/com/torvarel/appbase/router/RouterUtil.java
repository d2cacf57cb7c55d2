/*
 * Turns a link string into in-app navigation. handleUrl tests the string against
 * InterceptUrlUtil's patterns in a fixed order and hands it to one private route2 helper. That
 * helper copies ids from the path or query into Bundles and launches a page through
 * Router.build(...).with(bundle).go(context). Most native pages receive an outer Bundle holding
 * pageName and a nested pageParams Bundle. Links that fit no pattern open the shared web view page
 * when they start with http or www, and otherwise go to Router unchanged.
 */
package com.torvarel.appbase.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.torvarel.appbase.R;

import java.util.regex.Pattern;

/**
 * 业务的路由工具类
 */
public class RouterUtil {

    /**
     * Does nothing for a null or empty url or a null context. The first matching branch wins, so
     * when a string fits more than one pattern, the order of the checks decides the destination.
     */
    public static void handleUrl(Context context, String url){
        if (!TextUtils.isEmpty(url) && context != null) {
            Uri uri = Uri.parse(url);
            if (Pattern.matches(InterceptUrlUtil.ARTICLE, url)) {
                route2ArticleDetail(context, uri);
            } else if (Pattern.matches(InterceptUrlUtil.SHOP_ACTIVITY, url)) {
                route2ShopActivity(context, uri);
            } else if (Pattern.matches(InterceptUrlUtil.GOODS_DETAIL, url)) {
                route2ProductDetail(context, uri);
            } else if (Pattern.matches(InterceptUrlUtil.MEDICINE_DISCOUNT_HOME_PAGE, url)) {
                route2MedicineDiscount(context);
            } else if (Pattern.matches(InterceptUrlUtil.STROLL_SHOP, url)) {
                route2StrollShop(context);
            } else if (Pattern.matches(InterceptUrlUtil.COUPON_CENTER, url)) {
                route2CouponCenter(context);
            } else if (Pattern.matches(InterceptUrlUtil.SHOP_COUPON, url)) {
                route2ShopCoupon(context, url);
            } else if (Pattern.matches(InterceptUrlUtil.SPECIAL_ACTIVITY, url)) {
                route2SpecialActivity(context, uri);
            } else if (Pattern.matches(InterceptUrlUtil.COMMON_LOCAL_H5, url)) {
                route2LocalH5(context, url);
            } else if(Pattern.matches(InterceptUrlUtil.COMMON_OUTER_LINK,url) || Pattern.matches(InterceptUrlUtil.COMMON_OUTER_SCHEME_LINK,url)){
            	 // Outer links are unwrapped and sent back through handleUrl, so the embedded
            	 // address goes through this same dispatch.
            	 route2CommonOuterLink(context, uri);
            } else if (Pattern.matches(InterceptUrlUtil.SHOP_POLICY, url)) {
                route2ShopPolicy(context, uri);
            }else if (Pattern.matches(InterceptUrlUtil.INVOICE_MANAGEMENT, url)) {
                route2InvoiceManagement(context);
            }
            // 重定向时需要注意顺序
            else if (InterceptUrlUtil.matchesShopHomePage(url)) {
                // Sits after the specific patterns and before the http/www fallback, so a bare
                // shop subdomain opens the native shop page instead of the web view.
                route2ShopHomePage(context, uri);
            }
            // 如果以http或www开头，统一作为外部链接跳转到独立web界面
            else if (url.startsWith("http") || url.startsWith("www")) {
                route2CommonWebView(context, url);
            }
            else {
                // Anything else, such as an app-scheme link, is handed to Router as the parsed
                // Uri.
                Router.build(uri).go(context);
            }
        }
    }

    /** 国药圈文章页 */
    private static void route2ArticleDetail(Context context, Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needJump2MainWhenBack", false);
        // getLastPathSegment ignores the empty segment after a trailing slash and leaves out the
        // query, so for /article/123/?from=x the articleId is 123.
        bundle.putString("articleId", uri.getLastPathSegment());
        Router.build("router://article/detail").with(bundle).go(context);
    }

    /** 门店活动 */
    private static void route2ShopActivity(Context context, Uri uri) {
        // The pattern requires a numeric activityId right after the question mark, so the value
        // passed on is those digits.
        String id = uri.getQueryParameter("activityId");

        Bundle pageParamsBundle = new Bundle();
        pageParamsBundle.putString("id", id);
        pageParamsBundle.putBoolean("shouldShowBackItem", true);

        Bundle bundle = new Bundle();
        bundle.putString("pageName", "ActivityDetail");
        bundle.putBundle("pageParams", pageParamsBundle);
        Router.build("router://shopActivity").with(bundle).go(context);
    }

    private static void route2ShopHomePage(Context context, Uri uri) {
        String host = uri.getHost();
        // 没有scheme的url解析不出host，直接取url本身
        if (host == null) {
            host = uri.toString();
        }
        String shopDomain = host.split("\\.")[0];

        Bundle pageParamsBundle = new Bundle();
        pageParamsBundle.putString("shopDomain", shopDomain);

        Bundle bundle = new Bundle();
        bundle.putString("pageName", "ShopDetail");
        bundle.putBundle("pageParams", pageParamsBundle);
        Router.build("router://shopDetail").with(bundle).go(context);
    }

    /** 药交所商品详情 */
    private static void route2ProductDetail(Context context, Uri uri) {
        // The last path segment is the numeric id after /0/; for example /0/456/ gives 456.
        String skuId = uri.getLastPathSegment();

        Bundle pageParamsBundle = new Bundle();
        pageParamsBundle.putString("skuId", skuId);

        Bundle bundle = new Bundle();
        bundle.putString("pageName", "GoodsDetail");
        bundle.putBundle("pageParams", pageParamsBundle);
        Router.build("router://goodsDetail").with(bundle).go(context);
    }

    /** 药化算 */
    private static void route2MedicineDiscount(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("pageName", "Home");
        Router.build("router://goodsDetail").with(bundle).go(context);
    }

    /** 门店逛街 */
    private static void route2StrollShop(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("pageName", "StrollShop");
        Router.build("router://strollShop").with(bundle).go(context);
    }

    /** h5的优惠券中心 */
    private static void route2CouponCenter(Context context) {
        // Opens a fixed local H5 page, and any query on the original link is ignored.
        Bundle bundle = new Bundle();
        bundle.putString("url", "/html/activityList.html");
        Router.build("com.torvarel.zdb://h5Page").with(bundle).go(context);
    }

    /** 查看更多门店优惠券，暂不处理 */
    private static void route2ShopCoupon(Context context, String url) {
    }

    /** 特殊活动页面 */
    private static void route2SpecialActivity(Context context, Uri uri) {
        String id = uri.getQueryParameter("activityId");
        if (!TextUtils.isEmpty(id)) {
            // Rebuilds a local H5 path from the id alone, so other query parameters of the
            // original link are dropped, and the page opens in the shared web view.
            String path = "/html/activity.html?activityid=" + id;
            route2CommonWebView(context, path);
        }
    }
    
    /**
     * 门店会员政策详情页
     * <br/> 参数为 shopId + shopName，或者只有 id <br/>
     */
    private static void route2ShopPolicy(Context context, Uri uri) {

        String shopId = uri.getQueryParameter("shopId");
        String shopName = uri.getQueryParameter("shopName");
        String id = uri.getQueryParameter("id");

        Bundle mPageParams = new Bundle();
        mPageParams.putBoolean("shouldShowBackItem", true);

        // A shopId together with a shopName takes precedence over id; both must be non-empty, or
        // else the id branch is tried.
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopName)) {
            mPageParams.putString("shopId", shopId);
            mPageParams.putString("shopName", shopName);
        } else if (!TextUtils.isEmpty(id)) {
            mPageParams.putString("id", id);
        }
        else {
            // With neither form present, a short error toast is shown and no page opens.
            Toast.makeText(context, R.string.wrong_param, Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle mNavBundle = new Bundle();
        mNavBundle.putString("pageName", "ShopMemberPoliciesDetail");
        mNavBundle.putBundle("pageParams", mPageParams);
        Router.build("router://shopPolicy").with(mNavBundle).go(context);
    }

    /**
     * 跳转到开票申请管理
     */
    private static void route2InvoiceManagement(Context context) {
        Router.build("router://invoiceManagement").go(context);
    }

    /**
     * The three branches match the three forms COMMON_LOCAL_H5 accepts: a bare /html path, an
     * app-scheme html link, or a download link that carries the app link in its scheme parameter.
     */
    private static void route2LocalH5(Context context, String url) {
        if (url.startsWith("/html")) {
            route2CommonWebView(context, url);
        } else if (url.startsWith("com.torvarel.zdb://html")) {
            Router.build(url).go(context);
        } else {
            // 下载页链接，真正的页面地址在scheme参数里
            Uri uri = Uri.parse(Uri.parse(url).getQueryParameter("scheme"));
            Router.build(uri).go(context);
        }
    }

    /**
     * 统一外部链接路由处理，调该链接路由的时候url==原链接 即为第三方的url如www.baidu.com
     */
	private static void route2CommonOuterLink(Context context, Uri uri) {
		// url= “参数”即是第三方的链接
		String realUrl = uri.getQuery().substring(4);
		// Recursing lets the unwrapped address match every pattern again; a plain external address
		// reaches the http/www web view branch.
		handleUrl(context, realUrl);
	}

    /**
     * Passes the string unchanged under the path key, so absolute addresses and local /html paths
     * both open this same page.
     */
    private static void route2CommonWebView(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("path", url);
        Router.build("router://AppCommonWebView").with(bundle).go(context);
    }
}

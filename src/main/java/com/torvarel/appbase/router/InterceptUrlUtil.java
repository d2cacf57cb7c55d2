/*
 * Holds the regular expressions for the links the app handles itself, and says whether a string is
 * one of them. matches tries each pattern in turn, where Pattern.matches requires the whole string
 * to match. It falls back to matchesShopHomePage, which accepts a single-label subdomain only when
 * that label is not in RESERVED_DOMAINS. The static block fills the reserved set once, when the
 * class loads, so it is ready before any method runs. The patterns are package-visible so that
 * RouterUtil can test them one by one to pick a destination.
 */
package com.torvarel.appbase.router;

import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 判断是否匹配一些特殊url
 */
public class InterceptUrlUtil {

    // 国药圈文章页
    static final String ARTICLE = "^(https?://)?(mp|yaoyi|yaoyistage)\\.shopnet\\.example/article/\\d+/?(\\?[^/]*)?$";

    // 门店活动
    static final String SHOP_ACTIVITY = "^(https?://)?www\\.shopnet\\.example/jshop/activity/shopActivity/?\\?activityId=\\d+&activityType=\\d+(&[^/]+)?$";

    // 门店首页
    static final String SHOP_HOME_PAGE = "^(https?://)?\\w+\\.shopnet\\.example/?(\\?[^/]*)?$";

    // 门店逛街
    static final String STROLL_SHOP = "^(https?://)?www\\.shopnet\\.example/jshop/strollStore/index/?(\\?[^/]*)?$";

    // 药化算
    static final String MEDICINE_DISCOUNT_HOME_PAGE = "^(https?://)?www\\.shopnet\\.example/jshop/ca/yaohuasuan/?(\\?[^/]*)?$";

    // 药交所商品详情
    static final String GOODS_DETAIL = "^(https?://)?\\w+\\.shopnet\\.example/0/\\d+/?(\\?[^/]*)?$";

    // 优惠券中心
    static final String COUPON_CENTER = "^(https?://)?www\\.shopnet\\.example/couponCenter/?(\\?[^/]*)?$";

    // 查看更多门店优惠券
    static final String SHOP_COUPON = "^(https?://)?\\w+\\.shopnet\\.example/main/ShopStore/MoreCoupon/?(\\?[^/]*)?$";

    // 特殊活动页面
    static final String SPECIAL_ACTIVITY = "^(https?://)?yaoyi\\.shopnet\\.example/html/activity.html/?\\?activityId=\\d+(&[^/]+)?$";

    // 门店会员政策详情页（客户端原生页面）
    static final String SHOP_POLICY ="^(https?://)?www\\.shopnet\\.example/jshop/ca/(policyDetail|appPolicyDetail)/?\\?[^/]+$";

    // 跳转到开票申请管理界面
    static final String INVOICE_MANAGEMENT ="^(https?://)?pur\\.shopnet\\.example/Member/Tax/?(\\?[^/]*)?$";

    // 外部链接
    static final String COMMON_OUTER_LINK = "^https://ia\\.shopnet\\.example/download/.*\\?url=.*$";
    
    // 外部链接:使用scheme协议增加外部链接功能
    static final String COMMON_OUTER_SCHEME_LINK = "^com\\.torvarel\\.zdb://url/\\?url=.*$";

    // 本地H5
    static final String COMMON_LOCAL_H5 = "^((https://ia\\.shopnet\\.example/download/.*\\?scheme=)?com\\.torvarel\\.zdb://|/)html/.*\\.html(\\?[^/]*)?$";

    /**
     * Subdomain labels that serve fixed services rather than shops; a host whose first label
     * equals one of these is refused as a shop home page.
     */
    private static final String RESERVED_DOMAIN_STRING = "www,openapi2,pinpai,brand,soa2,soa,company,static,static2,pass,pur," +
            "sales,popu,activity,couponapi,apis,api,topicapi,maidian,cimg,building,boss,card,cart,ceres,certificate,cr," +
            "promotion,gatherlog,dreport,echo,exhibit,iaas,khgx,logistics,manage,mapi,mc,nagios,partner,passport," +
            "payment,store,erp,quartz,repairman,rest,sa,sellertag,services,shopbilling,shopsdatamigrat,static3,swzx," +
            "ticket,webapp,yaoshangbao,yaoxiaoer,ydfs,ywcrm,cdn," +
            "ia,zhongduanbao-ia,yishengbao-ia,yingxiaobao-ia,yaoshangbao-ia,kongxiaobao-ia,tuiguangbao-ia,kxbtest,kxb,mp,rest2,ysb," +
            "yaoyitest,yaoyi";

    /**
     * Package-visible and mutable; the static block below fills it once, and lookups are exact,
     * case-sensitive string matches.
     */
    static Set<String> RESERVED_DOMAINS =  new HashSet<>();
    static {
        // Splitting on commas gives one entry per label, and a repeated label would collapse into
        // one set entry.
        String domainArray[] = RESERVED_DOMAIN_STRING.split(",");
        Collections.addAll(RESERVED_DOMAINS, domainArray);
    }

    /**
     * Returns true when the whole url fits any known pattern. Every branch gives the same answer,
     * so the order only decides which check ends the evaluation early.
     */
    public static boolean matches(String url) {
        return Pattern.matches(SHOP_ACTIVITY, url) ||
                Pattern.matches(MEDICINE_DISCOUNT_HOME_PAGE ,url) ||
                Pattern.matches(STROLL_SHOP ,url) ||
                Pattern.matches(GOODS_DETAIL ,url) ||
                Pattern.matches(COUPON_CENTER ,url) ||
                Pattern.matches(SHOP_COUPON ,url) ||
                Pattern.matches(ARTICLE ,url) ||
                Pattern.matches(COMMON_LOCAL_H5 ,url) ||
                Pattern.matches(COMMON_OUTER_LINK, url) ||
                Pattern.matches(COMMON_OUTER_SCHEME_LINK,url) ||
                Pattern.matches(SPECIAL_ACTIVITY ,url) ||
                Pattern.matches(SHOP_POLICY, url) ||
                Pattern.matches(INVOICE_MANAGEMENT, url) ||
                matchesShopHomePage(url);
    }

    /** 判断是否门店首页（排除预留的域名） */
    static boolean matchesShopHomePage(String url) {
        return Pattern.matches(SHOP_HOME_PAGE, url) && !isContainReservedDomain(url);
    }

    private static boolean isContainReservedDomain(String url) {
        String host = Uri.parse(url).getHost();
        // 没有scheme的url解析不出host，直接取url本身
        if (host == null) {
            // For a scheme-less input such as abc.<domain>/?x=1, the whole string is split
            // instead, and its first label is still abc.
            host = url;
        }
        // A string with no dot splits into itself as the single element, so index 0 always exists.
        return RESERVED_DOMAINS.contains(host.split("\\.")[0]);
    }
}

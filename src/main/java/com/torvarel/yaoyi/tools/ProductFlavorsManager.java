/*
 * Holds the server addresses the app talks to, chosen by a flavor name kept in preferences. init
 * reads the flavor, defaulting to prod, and fills the URL fields for prod, stage or dev. It then
 * hands them to the shared API object and copies the flavor name into Constants.currentFlavor. The
 * class has one eagerly built instance, and its fields and getCurFlavor stay null until init has
 * run. PushConfigHelper switches on that flavor.
 */
package com.torvarel.yaoyi.tools;

import com.torvarel.tools.PreferenceUtil;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.util.Constants;

public class ProductFlavorsManager {
    private static final String PREF_CUR_FLAVOR = "pref_cur_flavor";
    /**
     * Appended to each flavor's image upload handler path to form the full upload address.
     */
    private static final String UPLOAD_SUFFIX = ".ashx?type=add";
    private static final ProductFlavorsManager INSTANCE = new ProductFlavorsManager();
    private String mCurFlavor;
    public String CUR_API_BASE_URL;
    public String CUR_API_ARTICLE_URL;
    public String CUR_E_COMMERCE_BASE_URL;
    public String CUR_E_COMMERCE_PAY_BASE_URL;
    public String CUR_CRM_BASE_URL;
    public String CUR_SOA_E_COMMERCE_BASE_URL;
    public String CUR_E_COMMERCE_IMAGE_UPLOAD_URL;
    /**
     * These three are static while the rest are instance fields, so they can be read without
     * getInstance. Each init call overwrites them along with the instance fields.
     */
    public static String CUR_E_COMMERCE_IMAGE_VIEW_URL;
    public static String sCurPpBaseUrl;
    public static String sInvoiceUrl;
    public String CUR_MAKER_BASE_URL;

    private ProductFlavorsManager() {
    }

    public static ProductFlavorsManager getInstance() {
        return INSTANCE;
    }

    /**
     * 按当前环境初始化接口地址
     */
    public void init() {
        // A missing preference yields prod, and any unknown stored value also lands on the prod
        // addresses through the default label below.
        mCurFlavor = PreferenceUtil.getString(PREF_CUR_FLAVOR, "prod");
        switch (mCurFlavor) {
            case "prod":
            default:
                CUR_E_COMMERCE_BASE_URL = "https://rest.platform.example";
                CUR_E_COMMERCE_PAY_BASE_URL = "https://pay.platform.example";
                CUR_API_BASE_URL = "https://api.platform.example";
                CUR_API_ARTICLE_URL = "http://mp.platform.example";
                CUR_CRM_BASE_URL = "https://crm.platform.example";
                CUR_SOA_E_COMMERCE_BASE_URL = "https://soa2.platform.example";
                CUR_E_COMMERCE_IMAGE_UPLOAD_URL = "https://pur.platform.example/handler/MogoDBFileHandler" + UPLOAD_SUFFIX;
                CUR_E_COMMERCE_IMAGE_VIEW_URL = "https://static.platform.example/Handler/FileHandler.ashx?fid=";
                CUR_MAKER_BASE_URL = "https://ceres.platform.example";
                sCurPpBaseUrl = "https://passport.platform.example";
                sInvoiceUrl = "https://invoice.platform.example";
                break;
            case "stage":
                CUR_E_COMMERCE_BASE_URL = "http://rest.platform-stage.example";
                CUR_E_COMMERCE_PAY_BASE_URL = "http://pay.platform-stage.example";
                CUR_API_BASE_URL = "http://apistage.platform.example";
                CUR_API_ARTICLE_URL = "http://mp.platform-stage.example";
                CUR_CRM_BASE_URL = "http://crm.platform-stage.example";
                CUR_SOA_E_COMMERCE_BASE_URL = "http://openapisoa.platform-stage.example";
                CUR_E_COMMERCE_IMAGE_UPLOAD_URL = "http://pur.platform-stage.example/handler/MogoDBFileHandler" + UPLOAD_SUFFIX;
                CUR_E_COMMERCE_IMAGE_VIEW_URL = "http://static.platform-stage.example/Handler/FileHandler.ashx?fid=";
                CUR_MAKER_BASE_URL = "http://ceres.platform-stage.example";
                sCurPpBaseUrl = "http://passport.platform-stage.example";
                sInvoiceUrl = "http://invoice.platform-stage.example";
                break;
            // dev assigns every field the other two cases set, so no address from an earlier init
            // is left over.
            case "dev":
                CUR_API_BASE_URL = "http://api.platform-dev.example";
                CUR_API_ARTICLE_URL = "http://mp.platform-dev.example";
                CUR_E_COMMERCE_BASE_URL = "http://rest.platform-dev.example";
                CUR_E_COMMERCE_PAY_BASE_URL = "http://pay.platform-dev.example";
                CUR_CRM_BASE_URL = "http://crm.platform-dev.example";
                CUR_SOA_E_COMMERCE_BASE_URL = "http://soa.platform-dev.example";
                CUR_E_COMMERCE_IMAGE_UPLOAD_URL = "http://pur.platform-dev.example/handler/MogoDBFileHandler" + UPLOAD_SUFFIX;
                CUR_E_COMMERCE_IMAGE_VIEW_URL = "http://static.platform-dev.example/Handler/FileHandler.ashx?fid=";
                CUR_MAKER_BASE_URL = "http://ceres.platform-dev.example";
                sCurPpBaseUrl = "http://passport.platform-dev.example";
                sInvoiceUrl = "http://invoice.platform-dev.example";
                break;
        }
        // setUrls takes the addresses by position, so this argument order must match its
        // parameters. CUR_API_ARTICLE_URL is not among them.
        API.getInstance(YaoyiApplication.getInstance().getApplicationContext()).setUrls(CUR_API_BASE_URL,
                CUR_E_COMMERCE_BASE_URL,
                CUR_SOA_E_COMMERCE_BASE_URL,
                CUR_E_COMMERCE_IMAGE_UPLOAD_URL,
                CUR_E_COMMERCE_IMAGE_VIEW_URL,
                CUR_E_COMMERCE_PAY_BASE_URL,
                CUR_CRM_BASE_URL,
                CUR_MAKER_BASE_URL,
                sCurPpBaseUrl,
                sInvoiceUrl);
        // Mirrors the flavor into Constants so code reading that class sees the same value as
        // getCurFlavor.
        Constants.currentFlavor = mCurFlavor;
    }

    public String getCurFlavor() {
        return mCurFlavor;
    }
}

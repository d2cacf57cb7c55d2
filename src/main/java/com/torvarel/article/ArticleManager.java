/*
 * Holds the article module's configuration in static fields, which init sets and other classes
 * read directly. init rejects a null context, app id, dispatcher, environment or either API url
 * with Preconditions.checkNotNull, which throws NullPointerException with the given message.
 * APP_VERSION is derived from the context. The action listener may be null, and
 * ArticleDetailActivity checks it before each direct use. All fields are null until init runs.
 */
package com.torvarel.article;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.torvarel.article.interaction.ArticleWebViewActionListener;
import com.torvarel.article.util.ArticleEvn;
import com.torvarel.basewebview.interaction.CommonJs2NativeEventDispatcher;
import com.torvarel.tools.VersionUtil;

public class ArticleManager {

    // 在 init 中设置
    public static Context   CONTEXT            = null;
    // APPID
    public static String    APP_ID             = null;
    // 应用版本号
    public static String    APP_VERSION        = null;
    // api_article 的基础url
    public static String    CUR_API_ARTICLE_URL       = null;
    // 旧版 api_article 的 base_url
    public static String    DEPRECATED_ARTICLE_URL = null;

    /**
     * Handed by ArticleDetailActivity to the base activity's initWebViewEventDispatcher.
     */
    public static CommonJs2NativeEventDispatcher NATIVE_EVENT_DISPATCHER;

   //H5环境
    public static ArticleEvn              ENV;

    public static void init(Context context, String appId, String newApiUrl,String deprecatedApiUrl,ArticleEvn env,
                            CommonJs2NativeEventDispatcher js2NativeEventDispatcher, ArticleWebViewActionListener actionListener) {
        // Checks run in order, so if one throws, the fields assigned before it keep their new
        // values.
        CONTEXT = Preconditions.checkNotNull(context, "Context is null");
        APP_ID = Preconditions.checkNotNull(appId, "AppId is empty!!! Please check your code");
        NATIVE_EVENT_DISPATCHER = Preconditions.checkNotNull(js2NativeEventDispatcher, "js2NativeEventDispatcher can not be null");
        ENV = Preconditions.checkNotNull(env, "h5 ENV can not be null");
        CUR_API_ARTICLE_URL = Preconditions.checkNotNull(newApiUrl, "BaseUrl is empty!!! Please check your code");
        DEPRECATED_ARTICLE_URL = Preconditions.checkNotNull(deprecatedApiUrl, "BaseUrl is empty!!! Please check your code");
        APP_VERSION = VersionUtil.getPackageVersion(context);
        ARTICLE_WEBVIEW_ACTION_LISTENER = actionListener;
    }
    /**
     * Optional; set by init without a null check.
     */
    public static ArticleWebViewActionListener ARTICLE_WEBVIEW_ACTION_LISTENER;
}

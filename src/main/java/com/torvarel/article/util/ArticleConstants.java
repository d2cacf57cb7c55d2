package com.torvarel.article.util;

/**
 * 拓展功能描述：//咨询模块常量
 */

public class ArticleConstants {

    /**
     * 咨询文章详情页面 Router URL
     */
    public static final String ARTICLE_DETAIL_ROUTER_URL = "router://article/detail";

    // 日志tag
    public static final String TAG = "article";
    // WebView 加载时，URL的参数返回格式
    public static final String ARTICLE_WEBVIEW_LOAD_FORMAT = "text/html; charset=UTF-8";

    /**
     * article参数 的Tag class<br/>
     */
    public static class ArticleTag {

        /**
         * 文章ID正整数<br/>
         */
        public static final String TAG_ARTICLE_ID = "articleId";

        /**
         * 或文章URL地址<br/>
         */
        public static final String TAG_ARTICLE_URL = "articleUrl";

        /**
         * 文章封面图片地址<br/>
         */
        public static final String TAG_ARTICLE_IMAGE = "articleImage";

        /**
         * 文章标题<br/>
         */
        public static final String TAG_ARTICLE_TITLE = "articleTitle";

        /**
         * 文章概要<br/>
         */
        public static final String TAG_ARTICLE_SUMMARY = "articleSummary";
        /**
         * 拓展其他的参数，JS传过来的值，会制定放在这个Key上面 后续H5会用 ，
         */
        public static final String TAG_ARTICLE_PARAMS = "params";
        /**
         * 标识打开新ResourceActivity打开新的WebView 参数
         */
        public static final String TAG_ARTICLE_PARAMETER = "parameter";
        /**
         * 标识打开新ResourceActivity时是否跳转到主界面,跳转入口类
         */
        public static final String TAG_ARTICLE_MESSAGE_FLOW_ENTRY = "messageFlowEntry";
        /** 账号名称*/
        public static final String TAG_ARTICLE_ACCOUNT_NAME = "accountName";
          /** ResourceActivity 返回时是否需要跳转到主界面*/
        public static final String TAG_ARTICLE_JUMP_MAIN_BACK = "needJump2MainWhenBack";
    }
}

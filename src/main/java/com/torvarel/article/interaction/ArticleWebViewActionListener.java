package com.torvarel.article.interaction;

import android.app.Activity;
import android.content.Intent;

import com.torvarel.article.model.Article;
import com.torvarel.basewebview.interaction.CommonWebViewActionListener;

/**
 * 拓展功能描述：//咨讯模块中的WebView拓展功能
 */

public interface ArticleWebViewActionListener extends
        CommonWebViewActionListener {
    /**
     * 进入新的Activity
     *
     * @param activity
     * @param intent
     */
    public void forwardAction(Activity activity, Intent intent);

    /**
     * 咨讯模块统计
     *
     * @param activity
     * @param intent
     * @param article
     */
    public void articleStatisticsAction(Activity activity, Intent intent, Article article);
}

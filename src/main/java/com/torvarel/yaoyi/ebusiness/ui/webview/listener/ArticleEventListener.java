package com.torvarel.yaoyi.ebusiness.ui.webview.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.chenenyu.router.Router;
import com.torvarel.article.interaction.ArticleWebViewActionListener;
import com.torvarel.article.model.Article;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.basewebview.webview.CommonWebViewActivity;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.statistics.StatisticsManager;

public class ArticleEventListener extends H5TitleMoreEventListener implements ArticleWebViewActionListener {

    @Override
    public void forwardAction(Activity activity, Intent intent) {
        // A null intent or an empty action is ignored, and an action that matches neither branch
        // has no effect.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (intent.getAction().equals("com.torvarel.action.MainPage")) {
                Router.build("router://main").go(activity);
            } else if (intent.getAction().equals("com.torvarel.action.newWebView")) {
                // The parcel is passed on under the same key, so the new activity reads it as
                // "JSParams4NewWebView"; if the extra is absent, null is put.
                JSParams4NewWebView jsParams4NewWebView = (JSParams4NewWebView) intent.getParcelableExtra
                        ("JSParams4NewWebView");
                Intent i = new Intent(activity, CommonWebViewActivity.class);
                i.putExtra("JSParams4NewWebView", jsParams4NewWebView);

                activity.startActivity(i);
            }
        }
    }

    @Override
    public void articleStatisticsAction(Activity activity, Intent intent, Article article) {
        if (intent != null) {
            MessageFlowEntry messageFlowEntry = (MessageFlowEntry) intent.getParcelableExtra
                    ("messageFlowEntry");
            // Without a message flow entry, nothing is reported.
            if (null != messageFlowEntry) {
                // Example: a level id of 3 and an article id of 42 give
                // "{structure:level1Id=3&level2Id=&level3Id=42}", with level2Id left empty.
                String ots = "{structure:" + "level1Id=" + messageFlowEntry.getLevelId()
                        + "&level2Id=&level3Id=" + article.id + "}";
                StatisticsManager.onResume(activity, "messageArticleDetail", ots, "");
            }
        }
    }

}

package com.torvarel.yaoyi.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.chenenyu.router.Router;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;

public class ArticleUtil {

    /**
     * 跳转到文章正文
     * @param needJump2MainWhenBack 返回按钮是否跳转回主页
     */
    public static void jump2ArticleDetail(Context context, MessageFlowEntry messageFlowEntry
            ,String articleTitle,String articleUrl,String articleImage, String articleSummary,int articleId,Boolean needJump2MainWhenBack) {

        // Optional values are left out of the bundle rather than stored as null; see the checks
        // below.
        Bundle bundle = convertArticleBundle(messageFlowEntry,articleTitle,articleUrl,
                articleImage,articleSummary,articleId,needJump2MainWhenBack);

        Router.build("router://article/detail")
                .with(bundle)
                .go(context);
    }
    /**
     * 包装文章详情的参数
     *
     * @param needJump2MainWhenBack 返回按钮是否跳转回主页
     */
    private static Bundle convertArticleBundle(MessageFlowEntry messageFlowEntry
            , String articleTitle, String articleUrl, String articleImage, String articleSummary
            , int articleId, Boolean needJump2MainWhenBack) {
        Bundle bundle = new Bundle();

        // The whole article group depends on the URL alone: with a null or empty URL, the title,
        // image, summary and id are dropped as well, even if they were given.
        if (!TextUtils.isEmpty(articleUrl)) {
            bundle.putString("articleTitle",articleTitle);
            bundle.putString("articleUrl",articleUrl);
            bundle.putString("articleImage",articleImage);
            bundle.putString("articleSummary",articleSummary);
            bundle.putInt("articleId",articleId);
        }

        // A boxed Boolean lets null mean "not specified": the key is then absent and the reader
        // falls back to its own default.
        if(needJump2MainWhenBack != null){
            bundle.putBoolean("needJump2MainWhenBack",needJump2MainWhenBack);
        }
        // accountName is taken from the entry's title. The entry itself is stored as a Parcelable,
        // so MessageFlowEntry must be Parcelable for this call to compile.
        if(messageFlowEntry != null){
            bundle.putString("accountName", messageFlowEntry.getTitle());
            bundle.putParcelable("messageFlowEntry", messageFlowEntry);
        }

        return bundle;
    }
}

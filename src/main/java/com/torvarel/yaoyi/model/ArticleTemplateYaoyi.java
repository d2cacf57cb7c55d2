/*
 * Article message template made of an account and a list of articles, parcelable on top of
 * YaoyiBaseTemplate, and able to derive a list subtitle from a stored message.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

import java.util.List;

public class ArticleTemplateYaoyi extends YaoyiBaseTemplate {
    public ArticleAccount articleAccount;
    public List<Article> articleList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.articleAccount, flags);
        // The articles are written as a typed list and rebuilt with Article.CREATOR, so Article
        // must remain Parcelable.
        dest.writeTypedList(this.articleList);
    }

    public ArticleTemplateYaoyi() {
    }

    protected ArticleTemplateYaoyi(Parcel in) {
        super(in);
        this.articleAccount = in.readParcelable(ArticleAccount.class.getClassLoader());
        this.articleList = in.createTypedArrayList(Article.CREATOR);
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message message) {
        final MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        // Parses the message content into a new object instead of reading this instance's fields.
        // Example: articles titled A and B give the subtitle A, and a missing or empty list gives
        // "".
        ArticleTemplateYaoyi articleTemplate = JSON.parseObject(message.getContent(), ArticleTemplateYaoyi.class);
        String content = "";
        if (articleTemplate.articleList != null && !articleTemplate.articleList.isEmpty()) {
            content = articleTemplate.articleList.get(0).title;
        }
        baseTemplateModel4Parse.subTitle = content;
        return baseTemplateModel4Parse;
    }
}

/*
 * Article-type message template: it turns a Message's JSON content into the subtitle shown for a
 * message flow entry, and it can travel in a Parcel together with its account and list of
 * articles. The parcel layout is the superclass fields first, then the account, then the typed
 * article list.
 */
package com.torvarel.messageflowservice.component.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

import java.util.List;

public class ArticleTemplate extends BaseTemplate {

    public ArticleAccount articleAccount;
    public List<Article> articleList;

    public ArticleTemplate() {
    }



    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message msg) {
        MessageFlowEntryParseModel templateModel = new MessageFlowEntryParseModel();
        // Builds a new template from the message's JSON content; the fields of this instance are
        // not used in producing the result.
        ArticleTemplate articleTemplate = JSON.parseObject(msg.getContent(), ArticleTemplate.class);
        String title = "";
        // The subtitle is the title of the first article, or an empty string when the list is
        // missing or empty.
        if (articleTemplate.articleList != null && !articleTemplate.articleList.isEmpty()) {
            title = articleTemplate.articleList.get(0).title;
        }
        // Only subTitle is set on the returned model; its other fields keep their defaults.
        templateModel.subTitle = title;
        return templateModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields are written first, so the Parcel constructor must call super(in)
        // before reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.articleAccount, flags);
        dest.writeTypedList(this.articleList);
    }

    protected ArticleTemplate(Parcel in) {
        super(in);
        this.articleAccount = in.readParcelable(ArticleAccount.class.getClassLoader());
        // Article.CREATOR rebuilds each list item; this is the matching read for writeTypedList
        // above.
        this.articleList = in.createTypedArrayList(Article.CREATOR);
    }

    public static final Parcelable.Creator<ArticleTemplate> CREATOR = new Parcelable.Creator<ArticleTemplate>() {
        @Override
        public ArticleTemplate createFromParcel(Parcel source) {
            return new ArticleTemplate(source);
        }

        @Override
        public ArticleTemplate[] newArray(int size) {
            return new ArticleTemplate[size];
        }
    };
}

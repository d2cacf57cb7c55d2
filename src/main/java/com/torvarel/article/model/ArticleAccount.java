/*
 * Holds an account's name, id and portrait URL so it can travel in Bundles and Intents as a
 * Parcelable.
 */
package com.torvarel.article.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信/咨询账号
 */
public class ArticleAccount implements Parcelable {

    public String accountName;
    public String id;
    public String portraitUrl;

    public ArticleAccount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the three
        // strings come back in the wrong fields.
        dest.writeString(this.accountName);
        dest.writeString(this.id);
        dest.writeString(this.portraitUrl);
    }

    protected ArticleAccount(Parcel in) {
        this.accountName = in.readString();
        this.id = in.readString();
        this.portraitUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances when unparceling.
     */
    public static final Creator<ArticleAccount> CREATOR = new Creator<ArticleAccount>() {
        @Override
        public ArticleAccount createFromParcel(Parcel source) {
            return new ArticleAccount(source);
        }

        @Override
        public ArticleAccount[] newArray(int size) {
            return new ArticleAccount[size];
        }
    };

}

/*
 * Parcelable article account with an id, name and portrait URL, stored on top of whatever
 * BaseModel itself parcels.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.BaseModel;

public class ArticleAccount extends BaseModel {
    public String id;
    public String accountName;
    public String portraitUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseModel's data is written first and is read first by super(in). After it come
        // accountName, id and portraitUrl in that order, and the constructor must keep the same
        // sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.accountName);
        dest.writeString(this.id);
        dest.writeString(this.portraitUrl);
    }

    public ArticleAccount() {
    }

    protected ArticleAccount(Parcel in) {
        super(in);
        this.accountName = in.readString();
        this.id = in.readString();
        this.portraitUrl = in.readString();
    }

    /**
     * Rebuilds an account through the protected constructor, which reads the base data first.
     */
    public static final Parcelable.Creator<ArticleAccount> CREATOR = new Parcelable.Creator<ArticleAccount>() {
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

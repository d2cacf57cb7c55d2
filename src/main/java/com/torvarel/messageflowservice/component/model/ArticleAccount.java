/*
 * Parcelable holder for an article account's name, id and portrait URL, so it can be passed in
 * Intents or nested in ArticleTemplate's parcel. Fields are written and read back in one fixed
 * order.
 */
package com.torvarel.messageflowservice.component.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleAccount implements Parcelable {

    public String accountName;
    public String id;
    public String portraitUrl;

    public ArticleAccount() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * swaps values between fields.
     */
    protected ArticleAccount(Parcel in) {
        this.accountName = in.readString();
        this.id = in.readString();
        this.portraitUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountName);
        dest.writeString(this.id);
        dest.writeString(this.portraitUrl);
    }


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

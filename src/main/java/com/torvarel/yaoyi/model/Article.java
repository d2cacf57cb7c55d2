/*
 * Carries one article of an article message between components as a Parcelable: writeToParcel
 * writes the int id followed by five strings, and the Parcel constructor, called from CREATOR,
 * reads them back in the same order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章: one article of an article message (template 8).
 */
public class Article implements Parcelable {

    public int id;
    public String title;
    public String url;
    public String coverImageUrl;
    public String summary;
    public String created;

    public Article() {
    }

    /**
     * The read order must stay id, title, url, coverImageUrl, summary, created to match
     * writeToParcel; a new field has to be added at the same position on both sides.
     */
    protected Article(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
        this.coverImageUrl = in.readString();
        this.summary = in.readString();
        this.created = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.summary);
        dest.writeString(this.created);
    }

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}

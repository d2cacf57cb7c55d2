/*
 * Bundles a token with a URL and ships the pair through a Parcel, token first. The CREATOR passes
 * the parcel to the private constructor, which reads them back in that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceUrl implements Parcelable {
    public String token;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.url);
    }

    public InvoiceUrl() {
    }

    /**
     * The constructor is private, so instances built from a parcel come only through CREATOR.
     */
    private InvoiceUrl(Parcel in) {
        this.token = in.readString();
        this.url = in.readString();
    }

    public static final Creator<InvoiceUrl> CREATOR = new Creator<InvoiceUrl>() {
        @Override
        public InvoiceUrl createFromParcel(Parcel source) {
            return new InvoiceUrl(source);
        }

        @Override
        public InvoiceUrl[] newArray(int size) {
            return new InvoiceUrl[size];
        }
    };
}

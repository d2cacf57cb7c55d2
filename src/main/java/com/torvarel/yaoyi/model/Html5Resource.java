/*
 * Pairs a download URL with a version string and carries both through a Parcel, written and read
 * back in the same order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Html5Resource implements Parcelable {
    public String downloadUrl;
    public String version;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.downloadUrl);
        dest.writeString(this.version);
    }

    public Html5Resource() {
    }

    /**
     * Reads must follow writeToParcel's order, downloadUrl then version. Both are strings, so
     * swapping them would raise no error but would mix up the values.
     */
    protected Html5Resource(Parcel in) {
        this.downloadUrl = in.readString();
        this.version = in.readString();
    }

    public static final Creator<Html5Resource> CREATOR = new Creator<Html5Resource>() {
        @Override
        public Html5Resource createFromParcel(Parcel source) {
            return new Html5Resource(source);
        }

        @Override
        public Html5Resource[] newArray(int size) {
            return new Html5Resource[size];
        }
    };
}

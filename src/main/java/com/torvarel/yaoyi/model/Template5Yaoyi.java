/*
 * Holds a single brief string on top of the base template's msgTime and parcels the two in that
 * order. It does not override parseMessageFlowEntry, so it inherits the base version, which
 * returns null.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Template5Yaoyi extends YaoyiBaseTemplate implements Parcelable {

    public String brief;//简述

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.brief);
    }

    public Template5Yaoyi() {
    }

    /**
     * Only CREATOR builds instances from a Parcel, so this constructor is private. super(in) must
     * run first to consume msgTime before brief is read.
     */
    private Template5Yaoyi(Parcel in) {
        super(in);
        this.brief = in.readString();
    }

    public static final Parcelable.Creator<Template5Yaoyi> CREATOR = new Parcelable.Creator<Template5Yaoyi>() {
        @Override
        public Template5Yaoyi createFromParcel(Parcel source) {
            return new Template5Yaoyi(source);
        }

        @Override
        public Template5Yaoyi[] newArray(int size) {
            return new Template5Yaoyi[size];
        }
    };
}

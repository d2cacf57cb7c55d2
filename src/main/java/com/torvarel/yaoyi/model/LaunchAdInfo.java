/*
 * Keeps the image URL of a launch advertisement and lets it pass through a Parcel as a single
 * string.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动页广告model类
 */
public class LaunchAdInfo implements Parcelable {
    public String adImageURL;

    public LaunchAdInfo() {
    }

    /**
     * Reads the one string that writeToParcel writes; a null adImageURL survives the round trip as
     * null.
     */
    protected LaunchAdInfo(Parcel in) {
        adImageURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(adImageURL);
    }

    /**
     * Android requires this field by name to recreate this type.
     */
    public static final Parcelable.Creator<LaunchAdInfo> CREATOR = new Parcelable.Creator<LaunchAdInfo>() {
        @Override
        public LaunchAdInfo createFromParcel(Parcel parcel) {
            return new LaunchAdInfo(parcel);
        }

        @Override
        public LaunchAdInfo[] newArray(int size) {
            return new LaunchAdInfo[size];
        }
    };
}

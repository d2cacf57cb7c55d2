/*
 * Carries a place's description and coordinates between components as a Parcelable. writeToParcel
 * writes the description, then latitude and longitude as doubles, and the Parcel constructor reads
 * them back in that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 位置信息 used to search organisations around the user.
 */
public class LocationInfo implements Parcelable {

    public String description;
    public double latitude;
    public double longitude;

    public LocationInfo() {
    }

    protected LocationInfo(Parcel in) {
        this.description = in.readString();
        // Coordinates travel as full doubles, so no precision is lost; latitude comes before
        // longitude on both sides, and swapping one side would silently exchange the two axes.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}

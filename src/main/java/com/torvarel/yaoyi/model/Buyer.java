/*
 * Parcelable type for the buyer side of an aptitude exchange that holds no fields; writeToParcel
 * writes nothing and CREATOR hands back a new empty Buyer.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 买方 of an aptitude exchange.
 */
public class Buyer implements Parcelable {

    public Buyer() {
    }

    /**
     * Reads nothing, in step with the empty writeToParcel.
     */
    protected Buyer(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<Buyer> CREATOR = new Parcelable.Creator<Buyer>() {
        @Override
        public Buyer createFromParcel(Parcel source) {
            return new Buyer(source);
        }

        @Override
        public Buyer[] newArray(int size) {
            return new Buyer[size];
        }
    };
}

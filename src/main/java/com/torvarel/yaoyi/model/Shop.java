/*
 * Carries a shop found by the invoice search between components as a Parcelable, writing shopId as
 * an int and then shopName; the Parcel constructor reads them back in the same order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家 found by the invoice search.
 */
public class Shop implements Parcelable {

    public int shopId;
    public String shopName;

    public Shop() {
    }

    protected Shop(Parcel in) {
        // Type and order must match writeInt followed by writeString.
        this.shopId = in.readInt();
        this.shopName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
    }

    public static final Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}

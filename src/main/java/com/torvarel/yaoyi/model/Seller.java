/*
 * Carries the seller of an aptitude exchange between components as a Parcelable: the int userId,
 * then shop name, contact and contact information as strings. writeToParcel writes them and the
 * Parcel constructor reads them back in that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卖方 of an aptitude exchange; userId is the shop id.
 */
public class Seller implements Parcelable {

    public int userId;
    public String shopName;
    public String contact;
    public String contactInformation;

    public Seller() {
    }

    protected Seller(Parcel in) {
        // userId is read with readInt before the strings, matching writeToParcel's first write.
        this.userId = in.readInt();
        this.shopName = in.readString();
        this.contact = in.readString();
        this.contactInformation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.shopName);
        dest.writeString(this.contact);
        dest.writeString(this.contactInformation);
    }

    public static final Parcelable.Creator<Seller> CREATOR = new Parcelable.Creator<Seller>() {
        @Override
        public Seller createFromParcel(Parcel source) {
            return new Seller(source);
        }

        @Override
        public Seller[] newArray(int size) {
            return new Seller[size];
        }
    };
}

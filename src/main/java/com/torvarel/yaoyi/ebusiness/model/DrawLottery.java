/*
 * Holds a draw result: an optional Coupon and a hasCoupon flag. Both are written to and read from
 * a Parcel in that order.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DrawLottery implements Parcelable {

    public Coupon coupon;
    public Boolean hasCoupon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The coupon is written as a nested Parcelable and read back with Coupon's class loader.
        dest.writeParcelable(coupon, flags);
        // A null hasCoupon is written as 0, so after unparcelling it becomes false.
        dest.writeByte(Boolean.TRUE.equals(hasCoupon)?(byte) 1:(byte) 0);
    }

    public DrawLottery() {
    }

    private DrawLottery(Parcel in) {
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
        hasCoupon = in.readByte()!=0;
    }

    public static final Parcelable.Creator<DrawLottery> CREATOR = new Parcelable.Creator<DrawLottery>() {
        public DrawLottery createFromParcel(Parcel source) {
            return new DrawLottery(source);
        }

        public DrawLottery[] newArray(int size) {
            return new DrawLottery[size];
        }
    };
}

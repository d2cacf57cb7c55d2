/*
 * Parcelable coupon holding its code, two BigDecimal amounts and a validity window kept as
 * strings. The Parcel constructor reads fields in the same order that writeToParcel writes them.
 * CREATOR rebuilds coupons from a Parcel.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * 优惠券 won by a lottery draw.
 */
public class Coupon implements Parcelable {

    public String couponCode;
    public BigDecimal amount;
    /** order amount the coupon needs */
    public BigDecimal orderAmount;
    /** millis */
    public String beginUseTime;
    /** millis */
    public String endUseTime;

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.couponCode = in.readString();
        // The BigDecimal values travel by Java serialization, so a null amount is written as null
        // and reads back as null.
        this.amount = (BigDecimal) in.readSerializable();
        this.orderAmount = (BigDecimal) in.readSerializable();
        this.beginUseTime = in.readString();
        this.endUseTime = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponCode);
        dest.writeSerializable(this.amount);
        dest.writeSerializable(this.orderAmount);
        dest.writeString(this.beginUseTime);
        dest.writeString(this.endUseTime);
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}

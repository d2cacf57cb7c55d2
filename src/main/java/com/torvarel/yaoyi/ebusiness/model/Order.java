/*
 * Parcelable type for a sub-order of a pay view that holds no fields, so writeToParcel writes
 * nothing and CREATOR rebuilds an empty instance from any parcel.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 子订单 of a pay view.
 */
public class Order implements Parcelable {

    public Order() {
    }

    /**
     * Reads nothing from the parcel, in step with the empty writeToParcel below.
     */
    protected Order(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}

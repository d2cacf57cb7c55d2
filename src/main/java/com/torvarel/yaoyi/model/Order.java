/*
 * Carries one unreceived-order row, with its detail page, vendor, icon, title and sent date,
 * between components as a Parcelable. writeToParcel and the Parcel constructor move the six
 * strings in one fixed order, and CREATOR builds instances from a parcel.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 未收货订单: one row of /work/getUnreceivedOrderList.
 */
public class Order implements Parcelable {

    public String orderId;
    public String orderDetailUrl;
    public String vendorId;
    public String iconUrl;
    public String title;
    public String sentDate;

    public Order() {
    }

    /**
     * Every field is a string, so the reads must follow writeToParcel's order exactly; a mismatch
     * raises no error and instead shifts values, such as vendorId ending up in orderDetailUrl.
     */
    protected Order(Parcel in) {
        this.orderId = in.readString();
        this.orderDetailUrl = in.readString();
        this.vendorId = in.readString();
        this.iconUrl = in.readString();
        this.title = in.readString();
        this.sentDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.orderDetailUrl);
        dest.writeString(this.vendorId);
        dest.writeString(this.iconUrl);
        dest.writeString(this.title);
        dest.writeString(this.sentDate);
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

/*
 * Carries one order message trigger entry: a description, a seller subtitle colour index, a buyer
 * title colour index and an id. It is parcelable so that MessageTrigger can hold a list of these
 * entries.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Yaoyi OrderMessageTrigger
 */
public class OrderMessageTrigger implements Parcelable {

    public String description;
    public int subtitleColorIndexForSeller;
    public int titleColorIndexForBuyer;
    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        // The three ints follow the description in this order, and the private constructor reads
        // them back the same way. Swapping two int reads would still run without error but would
        // exchange their values.
        dest.writeInt(this.subtitleColorIndexForSeller);
        dest.writeInt(this.titleColorIndexForBuyer);
        dest.writeInt(this.id);
    }

    public OrderMessageTrigger() {
    }

    private OrderMessageTrigger(Parcel in) {
        this.description = in.readString();
        this.subtitleColorIndexForSeller = in.readInt();
        this.titleColorIndexForBuyer = in.readInt();
        this.id = in.readInt();
    }

    public static final Creator<OrderMessageTrigger> CREATOR = new Creator<OrderMessageTrigger>() {
        public OrderMessageTrigger createFromParcel(Parcel source) {
            return new OrderMessageTrigger(source);
        }

        public OrderMessageTrigger[] newArray(int size) {
            return new OrderMessageTrigger[size];
        }
    };
}

/*
 * Carries one monetary message trigger entry: buyer and seller names for an amount, a description
 * and an id. It is parcelable so that MessageTrigger can carry a list of these entries.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Yaoyi Monetary 消息配置表
 */
public class MonetaryMessageTrigger implements Parcelable {

    public String amountNameForBuyer;
    public String amountNameForSeller;
    public String description;
    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three strings and then the int id. The private Parcel constructor reads
        // them in exactly this order, because a parcel stores values without names.
        dest.writeString(this.amountNameForBuyer);
        dest.writeString(this.amountNameForSeller);
        dest.writeString(this.description);
        dest.writeInt(this.id);
    }

    public MonetaryMessageTrigger() {
    }

    private MonetaryMessageTrigger(Parcel in) {
        this.amountNameForBuyer = in.readString();
        this.amountNameForSeller = in.readString();
        this.description = in.readString();
        this.id = in.readInt();
    }

    public static final Creator<MonetaryMessageTrigger> CREATOR = new Creator<MonetaryMessageTrigger>() {
        public MonetaryMessageTrigger createFromParcel(Parcel source) {
            return new MonetaryMessageTrigger(source);
        }

        public MonetaryMessageTrigger[] newArray(int size) {
            return new MonetaryMessageTrigger[size];
        }
    };
}

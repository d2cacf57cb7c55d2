/*
 * Money notice for a seller, with the same fields and parcel layout as the buyer money template:
 * serialized amount, detail list, title, trigger id, then msgTime. The write and read sides must
 * keep that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SellerMoneyTemplate extends BaseTemplate implements Parcelable {

    public BigDecimal amount;
    public List<String> detailArray;
    public String title;
    public int triggerId;

    public static final Creator<SellerMoneyTemplate> CREATOR = new Creator<SellerMoneyTemplate>() {

        @Override
        public SellerMoneyTemplate createFromParcel(Parcel source) {
            return new SellerMoneyTemplate(source);
        }

        @Override
        public SellerMoneyTemplate[] newArray(int size) {
            return new SellerMoneyTemplate[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(amount);
        dest.writeList(detailArray);
        dest.writeString(title);
        dest.writeInt(triggerId);
        dest.writeLong(msgTime);
    }

    public SellerMoneyTemplate() {

    }

    /**
     * Reads mirror the writes. msgTime is restored here because BaseTemplate's Parcel constructor
     * is private and cannot be chained.
     */
    private SellerMoneyTemplate(Parcel in) {
        amount = (BigDecimal) in.readSerializable();
        // readList adds into the given list, so it is created first.
        detailArray = new ArrayList<String>();
        in.readList(detailArray, String.class.getClassLoader());
        title = in.readString();
        triggerId = in.readInt();
        msgTime = in.readLong();
    }

}

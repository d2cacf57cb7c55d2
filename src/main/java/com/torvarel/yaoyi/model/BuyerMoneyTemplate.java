/*
 * Money notice for a buyer: an amount, a list of detail lines, a title and a trigger id, plus the
 * inherited msgTime. writeToParcel and the private Parcel constructor share one field order, and
 * CREATOR feeds each parcel into that constructor.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyerMoneyTemplate extends BaseTemplate implements Parcelable {

    public BigDecimal amount;
    public List<String> detailArray;
    public String title;
    public int triggerId;

    public static final Creator<BuyerMoneyTemplate> CREATOR = new Creator<BuyerMoneyTemplate>() {

        @Override
        public BuyerMoneyTemplate createFromParcel(Parcel source) {
            return new BuyerMoneyTemplate(source);
        }

        @Override
        public BuyerMoneyTemplate[] newArray(int size) {
            return new BuyerMoneyTemplate[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no dedicated method for BigDecimal, so it travels through Java serialization
        // and is cast back on read.
        dest.writeSerializable(amount);
        dest.writeList(detailArray);
        dest.writeString(title);
        dest.writeInt(triggerId);
        dest.writeLong(msgTime);
    }

    public BuyerMoneyTemplate() {

    }

    /**
     * Reads must match writeToParcel exactly: amount, detailArray, title, triggerId, msgTime.
     */
    private BuyerMoneyTemplate(Parcel in) {
        amount = (BigDecimal) in.readSerializable();
        // readList fills a list passed in rather than returning one, so a fresh list must exist
        // before the call.
        detailArray = new ArrayList<String>();
        in.readList(detailArray, String.class.getClassLoader());
        title = in.readString();
        triggerId = in.readInt();
        msgTime = in.readLong();
    }

}

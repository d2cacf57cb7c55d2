/*
 * Order notice for a seller: subtitle, title, a detail URL, a trigger id and detail lines, plus
 * the inherited msgTime. writeToParcel, the private Parcel constructor and CREATOR must agree on
 * one field order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderTemplate extends BaseTemplate implements Parcelable {

    public String subtitle;
    public String title;
    public String orderDetailUrl;
    public int triggerId;
    public List<String> detailArray;

    public static final Creator<SellerOrderTemplate> CREATOR = new Creator<SellerOrderTemplate>() {

        @Override
        public SellerOrderTemplate createFromParcel(Parcel source) {
            return new SellerOrderTemplate(source);
        }

        @Override
        public SellerOrderTemplate[] newArray(int size) {
            return new SellerOrderTemplate[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the money templates, this layout writes msgTime before detailArray, not last. A
        // reader must follow this order, not theirs.
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeString(orderDetailUrl);
        dest.writeInt(triggerId);
        dest.writeLong(msgTime);
        dest.writeList(detailArray);
    }

    public SellerOrderTemplate() {

    }

    /**
     * Reads in write order: subtitle, title, orderDetailUrl, triggerId, msgTime, then detailArray.
     */
    private SellerOrderTemplate(Parcel in) {
        subtitle = in.readString();
        title = in.readString();
        orderDetailUrl = in.readString();
        triggerId = in.readInt();
        msgTime = in.readLong();
        // readList adds to an existing list, so an empty ArrayList is made first. String's class
        // loader is passed for reading its elements.
        detailArray = new ArrayList<String>();
        in.readList(detailArray, String.class.getClassLoader());
    }

}

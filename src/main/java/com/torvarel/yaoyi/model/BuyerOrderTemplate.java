package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyerOrderTemplate extends BaseTemplate implements Parcelable {

    public String imageUrl;
    public String orderDetailUrl;
    public long orderGeneratedDate;
    public String orderNumber;
    public String receiverAddress;
    public String receiverName;
    public String receiverPhone;
    public String remark;
    public String vendorName;

    public int triggerId;

    public String subtitle;
    public String title;

    public static final Creator<BuyerOrderTemplate> CREATOR = new Creator<BuyerOrderTemplate>() {

        @Override
        public BuyerOrderTemplate createFromParcel(Parcel source) {
            return new BuyerOrderTemplate(source);
        }

        @Override
        public BuyerOrderTemplate[] newArray(int size) {
            return new BuyerOrderTemplate[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Thirteen fields in a fixed order. A new field needs its write and its read at the same
     * position. Otherwise every later field is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(orderDetailUrl);
        dest.writeLong(orderGeneratedDate);
        dest.writeString(orderNumber);
        dest.writeString(receiverAddress);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(remark);
        dest.writeString(vendorName);
        dest.writeInt(triggerId);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeLong(msgTime);
    }

    public BuyerOrderTemplate() {

    }

    /**
     * Mirrors writeToParcel. triggerId is the only int and sits between vendorName and subtitle.
     * orderGeneratedDate and the trailing msgTime are the only longs.
     */
    private BuyerOrderTemplate(Parcel in) {
        imageUrl = in.readString();
        orderDetailUrl = in.readString();
        orderGeneratedDate = in.readLong();
        orderNumber = in.readString();
        receiverAddress = in.readString();
        receiverName = in.readString();
        receiverPhone = in.readString();
        remark = in.readString();
        vendorName = in.readString();
        triggerId = in.readInt();
        subtitle = in.readString();
        title = in.readString();
        msgTime = in.readLong();
    }

}

/*
 * Holds one goods line submitted with a shipment: goods id, gift flag, received and total counts,
 * and the shipment id. It is parcelable field by field.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交运单详细信息
 *
 */
public class ReceiveGoods implements Parcelable {

    public String goodsId;
    public boolean isGift;
    public int receivedCount;
    public String shipmentId;
    public int totalCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        // The boolean is stored as a byte, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.isGift ? (byte) 1 : (byte) 0);
        dest.writeInt(this.receivedCount);
        dest.writeString(this.shipmentId);
        dest.writeInt(this.totalCount);
    }

    public ReceiveGoods() {
    }

    /**
     * Reads in the same order that writeToParcel wrote: string, byte, int, string, int.
     */
    protected ReceiveGoods(Parcel in) {
        this.goodsId = in.readString();
        this.isGift = in.readByte() != 0;
        this.receivedCount = in.readInt();
        this.shipmentId = in.readString();
        this.totalCount = in.readInt();
    }

    public static final Parcelable.Creator<ReceiveGoods> CREATOR = new Parcelable.Creator<ReceiveGoods>() {
        @Override
        public ReceiveGoods createFromParcel(Parcel source) {
            return new ReceiveGoods(source);
        }

        @Override
        public ReceiveGoods[] newArray(int size) {
            return new ReceiveGoods[size];
        }
    };
}

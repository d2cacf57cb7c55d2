/*
 * Parcelable record of an order's electronic invoice, made of four strings, an amount and the int
 * type. The Parcel constructor reads the fields in the exact order writeToParcel writes them, and
 * CREATOR calls that constructor when Android unparcels.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * 电子发票 of an order.
 */
public class Invoice implements Parcelable {

    public String createDate;
    public BigDecimal invoiceAmount;
    public String invoiceCode;
    public String invoiceNo;
    public String orderNo;
    /** 0 blue, 1 red */
    public int type;

    public Invoice() {
    }

    protected Invoice(Parcel in) {
        this.createDate = in.readString();
        this.invoiceAmount = (BigDecimal) in.readSerializable();
        this.invoiceCode = in.readString();
        this.invoiceNo = in.readString();
        this.orderNo = in.readString();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createDate);
        // writeSerializable keeps the BigDecimal exact, so an amount such as 12.50 comes back with
        // scale 2 rather than as a rounded double; a null amount is written and read back as null.
        dest.writeSerializable(this.invoiceAmount);
        dest.writeString(this.invoiceCode);
        dest.writeString(this.invoiceNo);
        dest.writeString(this.orderNo);
        dest.writeInt(this.type);
    }

    public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}

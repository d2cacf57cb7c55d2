/*
 * Describes an issued invoice result: the total amount, date, provider, a list of Invoice entries,
 * the order number and the seller. It copies all six fields through a Parcel in one fixed order.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class InvoiceResult implements Parcelable {
    /** 发票总金额 */
    public BigDecimal amount;
    /** 开票日期 */
    public String date;
    /** 开票服务提供商 */
    public String invoiceProvider;
    /** 发票信息 */
    public List<Invoice> invoices;
    /** 原始订单号 */
    public String orderNumber;
    /** 卖家 */
    public String seller;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BigDecimal is not Parcelable, so amount goes through Java serialization and is cast back
        // on read.
        dest.writeSerializable(this.amount);
        dest.writeString(this.date);
        dest.writeString(this.invoiceProvider);
        // The list is written element by element as a typed list. The reader rebuilds it with
        // Invoice.CREATOR, so Invoice must supply that creator.
        dest.writeTypedList(this.invoices);
        dest.writeString(this.orderNumber);
        dest.writeString(this.seller);
    }

    public InvoiceResult() {
    }

    private InvoiceResult(Parcel in) {
        // The field order here must match writeToParcel exactly: amount, date, provider, invoices,
        // order number, seller.
        this.amount = (BigDecimal) in.readSerializable();
        this.date = in.readString();
        this.invoiceProvider = in.readString();
        this.invoices = in.createTypedArrayList(Invoice.CREATOR);
        this.orderNumber = in.readString();
        this.seller = in.readString();
    }

    public static final Creator<InvoiceResult> CREATOR = new Creator<InvoiceResult>() {
        public InvoiceResult createFromParcel(Parcel source) {
            return new InvoiceResult(source);
        }

        public InvoiceResult[] newArray(int size) {
            return new InvoiceResult[size];
        }
    };
}

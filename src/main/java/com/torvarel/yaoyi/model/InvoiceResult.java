/*
 * Gathers the outcome of an invoicing request: total amount, acceptance date, provider, the list
 * of issued invoices, order number and seller. It flattens all of this into a Parcel. The invoices
 * are written as a typed list and rebuilt with Invoice.CREATOR, so Invoice has to be Parcelable
 * itself.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 开票返回结果类
 */
public class InvoiceResult implements Parcelable {

    /**
     * 总开票金额
     */
    public BigDecimal amount;

    /**
     * 开票受理日期
     */
    public String date;

    /**
     * 开票服务供货商
     */
    public String invoiceProvider;

    /**
     * 开票信息
     */
    public List<Invoice> invoices;

    /**
     * 订单号
     */
    public String orderNumber;

    /**
     * 销售方信息
     */
    public String seller;

    public InvoiceResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no BigDecimal writer, so amount goes through Java serialization. It is cast
        // back at the same first position in the private constructor.
        dest.writeSerializable(this.amount);
        dest.writeString(this.date);
        dest.writeString(this.invoiceProvider);
        dest.writeTypedList(this.invoices);
        dest.writeString(this.orderNumber);
        dest.writeString(this.seller);
    }

    private InvoiceResult(Parcel in) {
        this.amount = (BigDecimal) in.readSerializable();
        this.date = in.readString();
        this.invoiceProvider = in.readString();
        // A list written as null comes back as null, not as an empty list.
        this.invoices = in.createTypedArrayList(Invoice.CREATOR);
        this.orderNumber = in.readString();
        this.seller = in.readString();
    }

    public static final Creator<InvoiceResult> CREATOR = new Creator<InvoiceResult>() {
        @Override
        public InvoiceResult createFromParcel(Parcel source) {
            return new InvoiceResult(source);
        }

        @Override
        public InvoiceResult[] newArray(int size) {
            return new InvoiceResult[size];
        }
    };
}

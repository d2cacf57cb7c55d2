/*
 * Holds one page of invoices as a Parcelable: the invoice list plus page number, page size and
 * total row count. writeToParcel sends the list first through writeTypedList and then the three
 * ints. The protected Parcel constructor reads them back in that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类描述：发票数据
 */
public class ShopInvoice implements Parcelable
{
    public List<ShopInvoiceTemplateYaoyi> list;
    public int pageNo;
    public int pageSize;
    public int rowCount;

    public ShopInvoice()
    {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(this.list);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.rowCount);
    }

    protected ShopInvoice(Parcel in)
    {
        // Each invoice is rebuilt by ShopInvoiceTemplateYaoyi.CREATOR, whose constructor also
        // reads the base template data written by that class's writeToParcel.
        this.list = in.createTypedArrayList(ShopInvoiceTemplateYaoyi.CREATOR);
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.rowCount = in.readInt();
    }

    public static final Creator<ShopInvoice> CREATOR = new Creator<ShopInvoice>()
    {
        @Override
        public ShopInvoice createFromParcel(Parcel source)
        {
            return new ShopInvoice(source);
        }

        @Override
        public ShopInvoice[] newArray(int size)
        {
            return new ShopInvoice[size];
        }
    };
}

/*
 * Represents an invoice as a message template on top of YaoyiBaseTemplate, with amount, code, shop
 * and seller ids, shop name, kind, issue date, order number and invoice number. writeToParcel
 * first lets the base class write its data, and the protected Parcel constructor calls super(in)
 * first, so the base data always comes before these fields. It is also the element type of
 * ShopInvoice's list, which rebuilds each entry through the CREATOR here.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ShopInvoiceTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable
{
    /**发票金额*/
    public BigDecimal amount;
    /**验证码*/
    public String code;
    /**采购商id*/
    public int shopId;
    /**店铺名称*/
    public String shopName;
    /**发票种类*/
    public int kind;
    /**开票日期*/
    public String issueDate;
    /**订单号*/
    public String orderNo;
    /**发票号*/
    public String number;
    /**供应商id*/
    public int sellerId;

    public ShopInvoiceTemplateYaoyi()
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
        super.writeToParcel(dest, flags);
        // Write order differs from declaration order: after msgTime from YaoyiBaseTemplate, the
        // strings and amount come first, then kind, shopId, sellerId.
        dest.writeString(this.issueDate);
        dest.writeString(this.shopName);
        // amount is a BigDecimal, so it goes through writeSerializable and is cast back from
        // readSerializable in the constructor.
        dest.writeSerializable(this.amount);
        dest.writeString(this.code);
        dest.writeString(this.number);
        dest.writeString(this.orderNo);
        dest.writeInt(this.kind);
        dest.writeInt(this.shopId);
        dest.writeInt(this.sellerId);
    }

    protected ShopInvoiceTemplateYaoyi(Parcel in)
    {
        super(in);
        // These reads follow writeToParcel exactly. Moving any read without its matching write
        // would, for example, give issueDate the value written as shopName.
        this.issueDate = in.readString();
        this.shopName = in.readString();
        this.amount = (BigDecimal)in.readSerializable();
        this.code = in.readString();
        this.number = in.readString();
        this.orderNo = in.readString();
        this.kind = in.readInt();
        this.shopId = in.readInt();
        this.sellerId = in.readInt();
    }

    public static final Parcelable.Creator<ShopInvoiceTemplateYaoyi> CREATOR = new Parcelable.Creator<ShopInvoiceTemplateYaoyi>()
    {
        @Override
        public ShopInvoiceTemplateYaoyi createFromParcel(Parcel source)
        {
            return new ShopInvoiceTemplateYaoyi(source);
        }

        @Override
        public ShopInvoiceTemplateYaoyi[] newArray(int size)
        {
            return new ShopInvoiceTemplateYaoyi[size];
        }
    };
}

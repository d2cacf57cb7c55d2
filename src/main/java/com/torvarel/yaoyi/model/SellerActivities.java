/*
 * Holds one seller promotion as a Parcelable: current and original price, seller id, title,
 * factory, seller name, specification, goods name and goods picture. The fields are written in
 * declaration order, and the protected Parcel constructor reads them back in the same order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 类描述：供应商活动数据
 */
public class SellerActivities implements Parcelable
{
    /**
     * Both prices are BigDecimal, for which Parcel has no dedicated writer, so each is sent
     * through writeSerializable and cast back from readSerializable.
     */
    public BigDecimal currentPrice;

    public BigDecimal originalPrice;
    
    public int sellerId;
    
    public String title;

    public String factory;
    
    public String sellerName;
    
    public String specification;
    
    public String goodsName;
    
    public String goodsPic;
    
    public SellerActivities()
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
        dest.writeSerializable(this.currentPrice);
        dest.writeSerializable(this.originalPrice);
        dest.writeInt(this.sellerId);
        dest.writeString(this.title);
        dest.writeString(this.factory);
        dest.writeString(this.sellerName);
        dest.writeString(this.specification);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsPic);
    }

    protected SellerActivities(Parcel in)
    {
        // The casts assume the parcel came from this class's writeToParcel. The two prices must
        // stay first, with currentPrice before originalPrice.
        this.currentPrice = (BigDecimal)in.readSerializable();
        this.originalPrice = (BigDecimal)in.readSerializable();
        this.sellerId = in.readInt();
        this.title = in.readString();
        this.factory = in.readString();
        this.sellerName = in.readString();
        this.specification = in.readString();
        this.goodsName = in.readString();
        this.goodsPic = in.readString();
    }

    public static final Parcelable.Creator<SellerActivities> CREATOR = new Parcelable.Creator<SellerActivities>()
    {
        @Override
        public SellerActivities createFromParcel(Parcel source)
        {
            return new SellerActivities(source);
        }

        @Override
        public SellerActivities[] newArray(int size)
        {
            return new SellerActivities[size];
        }
    };
}

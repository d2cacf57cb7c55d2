/*
 * Describes one promoted SKU: current and original prices, seller, SKU name, start, end and valid
 * dates, h5Url and image URL, factory, purchase limit, specification, and goods name and picture.
 * PromotionTemplateYaoyi parcels a list of these and reads skuName, currentPrice and startDate to
 * build its subtitle. All sixteen fields go out through writeToParcel and come back through the
 * Parcel constructor in the same order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 爆品特价
 */
public class PromotionSku implements Parcelable {
    public BigDecimal currentPrice;
    public BigDecimal originalPrice;
    public int sellerId;
    public String skuName;
    public String startDate;
    public String endDate;
    public String h5Url;
    public String imageUrl;
    public int skuId;
    public String factory;
    /**
     * The dates and limitNumber are strings, so they are parcelled with writeString and never
     * parsed here.
     */
    public String limitNumber;
    public String sellerName;
    public String specification;
    public String validDate;
    public String goodsName;
    public String goodsPic;

    public PromotionSku() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BigDecimal prices are written with writeSerializable and cast back after
        // readSerializable. A null price is written and restored as null.
        dest.writeSerializable(this.currentPrice);
        dest.writeSerializable(this.originalPrice);
        dest.writeInt(this.sellerId);
        dest.writeString(this.skuName);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.h5Url);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.skuId);
        dest.writeString(this.factory);
        dest.writeString(this.limitNumber);
        dest.writeString(this.sellerName);
        dest.writeString(this.specification);
        dest.writeString(this.validDate);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsPic);
    }

    protected PromotionSku(Parcel in) {
        this.currentPrice = (BigDecimal) in.readSerializable();
        this.originalPrice = (BigDecimal) in.readSerializable();
        this.sellerId = in.readInt();
        this.skuName = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.h5Url = in.readString();
        this.imageUrl = in.readString();
        this.skuId = in.readInt();
        this.factory = in.readString();
        this.limitNumber = in.readString();
        this.sellerName = in.readString();
        this.specification = in.readString();
        this.validDate = in.readString();
        this.goodsName = in.readString();
        this.goodsPic = in.readString();
    }

    public static final Parcelable.Creator<PromotionSku> CREATOR = new Parcelable.Creator<PromotionSku>() {
        public PromotionSku createFromParcel(Parcel source) {
            return new PromotionSku(source);
        }

        public PromotionSku[] newArray(int size) {
            return new PromotionSku[size];
        }
    };
}

/*
 * Describes one purchasable SKU offer (price, stock, seller, three ratings, logistics type and
 * minimum batch quantity) and carries it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order, and CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.BaseModel;

import java.math.BigDecimal;

public class SKU extends BaseModel implements Parcelable {
    public String imageUrl;

    public int logisticsType;

    public BigDecimal price;

    public int ratingCompliance;

    public int ratingLogistics;

    public int ratingUser;

    public String sellerName;

    public String skuId;

    public int stockAmount;

    public int minimalMerchandiseAmount;//起批数量

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeInt(this.logisticsType);
        // Parcel has no BigDecimal writer, so price goes through Java serialization and is cast
        // back on read.
        dest.writeSerializable(this.price);
        dest.writeInt(this.ratingCompliance);
        dest.writeInt(this.ratingLogistics);
        dest.writeInt(this.ratingUser);
        dest.writeString(this.sellerName);
        dest.writeString(this.skuId);
        dest.writeInt(this.stockAmount);
        dest.writeInt(this.minimalMerchandiseAmount);
    }

    public SKU() {
    }

    /**
     * The reads mirror writeToParcel field by field; a new field must be added at the same
     * position in both, or every later value shifts.
     */
    protected SKU(Parcel in) {
        this.imageUrl = in.readString();
        this.logisticsType = in.readInt();
        this.price = (BigDecimal) in.readSerializable();
        this.ratingCompliance = in.readInt();
        this.ratingLogistics = in.readInt();
        this.ratingUser = in.readInt();
        this.sellerName = in.readString();
        this.skuId = in.readString();
        this.stockAmount = in.readInt();
        this.minimalMerchandiseAmount = in.readInt();
    }

    public static final Creator<SKU> CREATOR = new Creator<SKU>() {
        @Override
        public SKU createFromParcel(Parcel source) {
            return new SKU(source);
        }

        @Override
        public SKU[] newArray(int size) {
            return new SKU[size];
        }
    };
}

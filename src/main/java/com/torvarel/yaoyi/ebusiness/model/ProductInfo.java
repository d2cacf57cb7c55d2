/*
 * Carries a scanned product's name, producer and specification between components as a Parcelable.
 * writeToParcel and the Parcel constructor move the three strings in the same order, and CREATOR
 * is what Android calls to rebuild an instance.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码商品信息.
 */
public class ProductInfo implements Parcelable {

    public String productName;
    public String producerName;
    public String specification;

    public ProductInfo() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them; swapping either side would raise
     * no error but would put the producer name into productName.
     */
    protected ProductInfo(Parcel in) {
        this.productName = in.readString();
        this.producerName = in.readString();
        this.specification = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productName);
        dest.writeString(this.producerName);
        dest.writeString(this.specification);
    }

    public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
}

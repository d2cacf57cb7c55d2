/*
 * Holds a scan lookup's product details and its SKU list, as parsed from JSON in
 * ScanListPresenter, and carries both across a Parcel. writeToParcel writes the product and then
 * the typed SKU list, and the Parcel constructor reads them back in that order.
 */
package com.torvarel.qrcodescan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScanResultModel implements Parcelable {
    public ProductInfo productInfo;
    public List<SKU> skuList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.productInfo, flags);
        dest.writeTypedList(this.skuList);
    }

    public ScanResultModel() {
    }

    protected ScanResultModel(Parcel in) {
        this.productInfo = in.readParcelable(ProductInfo.class.getClassLoader());
        // createTypedArrayList rebuilds each element with SKU.CREATOR, which matches
        // writeTypedList on the write side.
        this.skuList = in.createTypedArrayList(SKU.CREATOR);
    }

    public static final Parcelable.Creator<ScanResultModel> CREATOR = new Parcelable.Creator<ScanResultModel>() {
        @Override
        public ScanResultModel createFromParcel(Parcel source) {
            return new ScanResultModel(source);
        }

        @Override
        public ScanResultModel[] newArray(int size) {
            return new ScanResultModel[size];
        }
    };
}

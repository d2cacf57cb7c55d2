/*
 * Groups what a barcode scan query returns: product details, one page of SKUs and paging info.
 * ScanListPresenter builds it from the server's JSON, and it can also be passed between components
 * as a Parcelable.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyibaseLib.common.PageInfo;

import java.util.List;

/**
 * @fullname <b>扫码显示的模型</b>
 */
public class ScanResultModel implements Parcelable {
    public ProductInfo productInfo;

    public List<SKU> skuList;

    public PageInfo pageInfo;

    public ScanResultModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.productInfo, flags);
        // The typed list is read back with createTypedArrayList(SKU.CREATOR), so each SKU is
        // rebuilt through SKU's own Parcel constructor.
        dest.writeTypedList(skuList);
        dest.writeParcelable(this.pageInfo, flags);
    }

    protected ScanResultModel(Parcel in) {
        this.productInfo = in.readParcelable(ProductInfo.class.getClassLoader());
        this.skuList = in.createTypedArrayList(SKU.CREATOR);
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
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

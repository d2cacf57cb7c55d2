/*
 * Parcelable prescription summary whose date, total price, pharmacy name, pharmacist name and
 * status are all kept as strings, so no number or date parsing happens here.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开处方
 */

public class AuditRecipe implements Parcelable {
    public String merchandiseDate;//处方时间
    public String merchandiseDrugsTotalPrice;//总金额
    public String merchandisePharmacyName;//药店名称
    public String pharmacistName;//药师姓名
    public String prescriptionStatus;//处方状态

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These five strings are written in declaration order, and the private constructor reads
        // them back in the same order. Changing the order on only one side would swap values
        // between fields such as the price and the pharmacy name.
        dest.writeString(this.merchandiseDate);
        dest.writeString(this.merchandiseDrugsTotalPrice);
        dest.writeString(this.merchandisePharmacyName);
        dest.writeString(this.pharmacistName);
        dest.writeString(this.prescriptionStatus);
    }

    public AuditRecipe() {
    }

    private AuditRecipe(Parcel in) {
        this.merchandiseDate = in.readString();
        this.merchandiseDrugsTotalPrice = in.readString();
        this.merchandisePharmacyName = in.readString();
        this.pharmacistName = in.readString();
        this.prescriptionStatus = in.readString();
    }

    /**
     * Parcel uses this creator to rebuild instances through the private constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<AuditRecipe> CREATOR = new Parcelable.Creator<AuditRecipe>() {
        @Override
        public AuditRecipe createFromParcel(Parcel source) {
            return new AuditRecipe(source);
        }

        @Override
        public AuditRecipe[] newArray(int size) {
            return new AuditRecipe[size];
        }
    };
}

/*
 * Describes one medicine with its brand, factory, general name, id, sales count, specification and
 * unit. writeToParcel and the private constructor copy these seven fields in the same order.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicineModle implements Parcelable {
    /**
     * 品牌名称
     */
    public String brandName;
    /** 厂家*/
    public String factoryName;
    /** 通用名*/
    public String generalName;
    /** 药品id*/
    public int medicineId;
    /** 销量*/
    public int salesNum;
    /** 规格*/
    public String specification;
    /** 单位*/
    public String unit;


    public int describeContents() {
        return 0;
    }

    /**
     * The write order is brand, factory, general name, id, sales, specification, unit, and the
     * constructor below must read in this order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandName);
        dest.writeString(this.factoryName);
        dest.writeString(this.generalName);
        dest.writeInt(this.medicineId);
        dest.writeInt(this.salesNum);
        dest.writeString(this.specification);
        dest.writeString(this.unit);
    }

    public MedicineModle() {
    }

    /**
     * Reading fields out of order does not always fail. Swapping two adjacent strings, such as
     * specification and unit, would silently store each value in the other field.
     */
    private MedicineModle(Parcel in) {
        this.brandName = in.readString();
        this.factoryName = in.readString();
        this.generalName = in.readString();
        this.medicineId = in.readInt();
        this.salesNum = in.readInt();
        this.specification = in.readString();
        this.unit = in.readString();
    }

    public static final Parcelable.Creator<MedicineModle> CREATOR = new Parcelable.Creator<MedicineModle>() {
        public MedicineModle createFromParcel(Parcel source) {
            return new MedicineModle(source);
        }

        public MedicineModle[] newArray(int size) {
            return new MedicineModle[size];
        }
    };
}

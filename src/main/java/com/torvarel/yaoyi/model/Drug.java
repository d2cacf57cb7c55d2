/*
 * A drug line in a prescription, with ten text fields covering name, producer, dose, frequency,
 * days and usage, that can travel as a Parcel. The static CREATOR rebuilds it by handing the
 * parcel to the private constructor, which reads the strings back in the order writeToParcel wrote
 * them.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 处方中的药品
 */
public class Drug implements Parcelable {

    /**
     * "days": "string",
     * "dosage": "string",
     * "frequency": "string",
     * "name": "string",
     * "producerName": "string",
     * "quantity": "string",
     * "standard": "string",
     * "unit": "string",
     * "unitOf": "string",
     * "usage": "string"
     */

    /**
     * 服药天数
     */
    public String days;

    /**
     * 用药剂量
     */
    public String dosage;

    /**
     * 用药频次
     */
    public String frequency;

    /**
     * 药品名称
     */
    public String name;

    /**
     * 生产商名称
     */
    public String producerName;

    /**
     * 数量
     */
    public String quantity;

    /**
     * 规格
     */
    public String standard;

    /**
     * 单位
     */
    public String unit;

    /**
     * 单位分数
     */
    public String unitOf;
    /**
     * 用法
     */
    public String usage;

    public Drug() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All ten fields are strings, even quantity and days, so each one uses writeString and a
        // null stays null after the round trip. The order here is the contract with the Parcel
        // constructor.
        dest.writeString(this.days);
        dest.writeString(this.dosage);
        dest.writeString(this.frequency);
        dest.writeString(this.name);
        dest.writeString(this.producerName);
        dest.writeString(this.quantity);
        dest.writeString(this.standard);
        dest.writeString(this.unit);
        dest.writeString(this.unitOf);
        dest.writeString(this.usage);
    }

    private Drug(Parcel in) {
        this.days = in.readString();
        this.dosage = in.readString();
        this.frequency = in.readString();
        this.name = in.readString();
        this.producerName = in.readString();
        this.quantity = in.readString();
        this.standard = in.readString();
        this.unit = in.readString();
        this.unitOf = in.readString();
        this.usage = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild Drug instances, for example
     * inside a typed list. newArray only allocates an empty array of the given size.
     */
    public static final Creator<Drug> CREATOR = new Creator<Drug>() {
        @Override
        public Drug createFromParcel(Parcel source) {
            return new Drug(source);
        }

        @Override
        public Drug[] newArray(int size) {
            return new Drug[size];
        }
    };
}

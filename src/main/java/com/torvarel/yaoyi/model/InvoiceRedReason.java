/*
 * Keeps an int id with its description and moves them through a Parcel, the id first and the
 * description second, the same order the protected constructor reads them.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可选择的作废红冲原因类
 */
public class InvoiceRedReason implements Parcelable {

    public int id;
    public String description;

    public InvoiceRedReason() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.description);
    }

    /**
     * Called from CREATOR.createFromParcel and mirrors writeToParcel, so changing one without the
     * other misreads both fields.
     */
    protected InvoiceRedReason(Parcel in) {
        this.id = in.readInt();
        this.description = in.readString();
    }

    public static final Creator<InvoiceRedReason> CREATOR = new Creator<InvoiceRedReason>() {
        @Override
        public InvoiceRedReason createFromParcel(Parcel source) {
            return new InvoiceRedReason(source);
        }

        @Override
        public InvoiceRedReason[] newArray(int size) {
            return new InvoiceRedReason[size];
        }
    };
}

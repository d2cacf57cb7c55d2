/*
 * Extends Result with a Status string and carries it through a Parcel. The subclass fields are
 * written after Result's own fields and read back in the same order.
 */
package com.torvarel.yaoyibaseLib.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基类结果
 */
public class EResult extends Result {


    /**
     * Status 是 成功为Success 失败为Error
     */
    public String Status;

    public EResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Status goes after the superclass data; the Parcel constructor reads it in that same
        // position.
        dest.writeString(this.Status);
    }

    /**
     * The superclass must read its fields first, or Status would be taken from the wrong slot.
     */
    protected EResult(Parcel in) {
        super(in);
        this.Status = in.readString();
    }

    public static final Parcelable.Creator<EResult> CREATOR = new Parcelable.Creator<EResult>() {
        @Override
        public EResult createFromParcel(Parcel source) {
            return new EResult(source);
        }

        @Override
        public EResult[] newArray(int size) {
            return new EResult[size];
        }
    };
}

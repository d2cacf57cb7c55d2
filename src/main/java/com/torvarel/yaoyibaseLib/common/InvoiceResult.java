/*
 * Extends Result with a status code, a data string and an error string, all carried through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same order: superclass fields,
 * then status, data, error.
 */
package com.torvarel.yaoyibaseLib.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发票操作的基础结果
 */

public class InvoiceResult extends Result {

    /**
     * 错误返回信息
     */
    public String error;
    /**
     * 结果数据
     */
    public String data;


    /**
     * 状态码
     */
    public int status;


    public InvoiceResult() {
    }

    protected InvoiceResult(Parcel in) {
        super(in);
        // Reads status, data and error in exactly the order writeToParcel wrote them; swapping
        // data and error would silently swap their values.
        status = in.readInt();
        data = in.readString();
        error = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The field order here must match the constructor above; a field added here needs a
        // matching read there.
        dest.writeInt(status);
        dest.writeString(data);
        dest.writeString(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InvoiceResult> CREATOR = new Parcelable.Creator<InvoiceResult>() {
        @Override
        public InvoiceResult createFromParcel(Parcel source) {
            return new InvoiceResult(source);
        }

        @Override
        public InvoiceResult[] newArray(int size) {
            return new InvoiceResult[size];
        }
    };
}

/*
 * A Parcelable carrying a single flag that tells whether another page of list results exists, so
 * paging state can be parceled.
 */
package com.torvarel.appbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging info of a list result: whether the server has another page.
 */
public class PageInfo implements Parcelable {

    public boolean hasNext;

    public PageInfo() {
    }

    protected PageInfo(Parcel in) {
        // Read as one byte, with any non-zero value meaning true.
        this.hasNext = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 or 0, and the write order must match the Parcel constructor's reads.
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
    }

    /**
     * Parcel uses this to rebuild instances; it delegates to the protected constructor.
     */
    public static final Parcelable.Creator<PageInfo> CREATOR = new Parcelable.Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}

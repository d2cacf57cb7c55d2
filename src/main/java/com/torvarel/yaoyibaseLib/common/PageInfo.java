/*
 * Parcelable holder of a paged reply's totalPage, which Result carries in its pageInfo field.
 */
package com.torvarel.yaoyibaseLib.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分页信息 of a paged reply.
 */
public class PageInfo implements Parcelable {

    public int totalPage;

    public PageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single int written here is read back by the Parcel constructor; a new field must be
        // added to both places in the same order.
        dest.writeInt(this.totalPage);
    }

    protected PageInfo(Parcel in) {
        this.totalPage = in.readInt();
    }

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

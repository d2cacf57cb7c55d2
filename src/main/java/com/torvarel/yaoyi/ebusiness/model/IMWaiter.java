/*
 * Wraps a single accid string and moves it through a Parcel as one string.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IMWaiter implements Parcelable {
    public String accid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accid);
    }

    public IMWaiter() {
    }

    /**
     * Used by CREATOR, this constructor reads back the one string that writeToParcel wrote.
     */
    protected IMWaiter(Parcel in) {
        this.accid = in.readString();
    }

    public static final Creator<IMWaiter> CREATOR = new Creator<IMWaiter>() {
        @Override
        public IMWaiter createFromParcel(Parcel source) {
            return new IMWaiter(source);
        }

        @Override
        public IMWaiter[] newArray(int size) {
            return new IMWaiter[size];
        }
    };
}

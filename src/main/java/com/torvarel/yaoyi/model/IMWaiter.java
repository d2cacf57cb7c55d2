/*
 * Holds one accid string and carries it through a Parcel. The CREATOR hands the parcel to the
 * protected constructor, which reads that string back.
 */
package com.torvarel.yaoyi.model;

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
        // A null accid is written as a null string and comes back as null.
        dest.writeString(this.accid);
    }

    public IMWaiter() {
    }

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

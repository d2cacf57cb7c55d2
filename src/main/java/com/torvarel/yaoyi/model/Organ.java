/*
 * Carries one organisation search row between components as a Parcelable: id and name as strings
 * and the checked list choice as a byte, read back in that order by the Parcel constructor.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构: one row of the organisation search; checked is the list choice.
 */
public class Organ implements Parcelable {

    public String id;
    public String name;
    public boolean checked;

    public Organ() {
    }

    protected Organ(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // The byte written for checked is 1 or 0; the read tests for non-zero, so the flag
        // survives the round trip.
        this.checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Organ> CREATOR = new Parcelable.Creator<Organ>() {
        @Override
        public Organ createFromParcel(Parcel source) {
            return new Organ(source);
        }

        @Override
        public Organ[] newArray(int size) {
            return new Organ[size];
        }
    };
}

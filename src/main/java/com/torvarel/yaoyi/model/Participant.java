/*
 * Carries one reporting participant between components as a Parcelable, with id, name and the
 * isChecked choice; writeToParcel and the Parcel constructor keep that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 填报参与人.
 */
public class Participant implements Parcelable {

    public String id;
    public String name;
    public boolean isChecked;

    public Participant() {
    }

    protected Participant(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // isChecked comes back true for the byte 1 written for a checked participant and false for
        // 0.
        this.isChecked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel source) {
            return new Participant(source);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };
}

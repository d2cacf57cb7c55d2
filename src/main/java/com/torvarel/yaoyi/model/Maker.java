/*
 * Holds an avatar URL, a name and a phone number, and passes the three strings through a Parcel.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Maker implements Parcelable {

    public String avatarUrl;

    public String name;

    public String phone;

    public Maker() {
    }



    /**
     * Sits before writeToParcel in the file but reads in the order that method writes: avatarUrl,
     * name, phone. Moving one of the writes means moving the matching read.
     */
    protected Maker(Parcel in) {
        avatarUrl = in.readString();
        name = in.readString();
        phone = in.readString();
    }

    public static final Creator<Maker> CREATOR = new Creator<Maker>() {
        @Override
        public Maker createFromParcel(Parcel in) {
            return new Maker(in);
        }

        @Override
        public Maker[] newArray(int size) {
            return new Maker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatarUrl);
        dest.writeString(name);
        dest.writeString(phone);
    }
}

/*
 * Carries an address with linkMan, phone, post and the int aptitudeNum through a Parcel, written
 * as one string, one int, then three strings.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MailingAddress implements Parcelable {
    public String address;//代表收货地址
    public int aptitudeNum;
    public String linkMan;
    public String phone;
    public String post;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.aptitudeNum);
        dest.writeString(this.linkMan);
        dest.writeString(this.phone);
        dest.writeString(this.post);
    }

    public MailingAddress() {
    }

    /**
     * Mirrors writeToParcel exactly. Adding a field on one side only would make aptitudeNum read
     * from string data and shift linkMan, phone and post.
     */
    private MailingAddress(Parcel in) {
        this.address = in.readString();
        this.aptitudeNum = in.readInt();
        this.linkMan = in.readString();
        this.phone = in.readString();
        this.post = in.readString();
    }

    public static final Creator<MailingAddress> CREATOR = new Creator<MailingAddress>() {
        @Override
        public MailingAddress createFromParcel(Parcel source) {
            return new MailingAddress(source);
        }

        @Override
        public MailingAddress[] newArray(int size) {
            return new MailingAddress[size];
        }
    };
}

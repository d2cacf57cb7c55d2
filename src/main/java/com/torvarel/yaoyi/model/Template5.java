/*
 * Template that carries a single brief string plus the inherited msgTime, parcelled as a string
 * and then a long.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Template5 extends BaseTemplate implements Parcelable {

    public String brief;

    public static final Creator<Template5> CREATOR = new Creator<Template5>() {

        @Override
        public Template5 createFromParcel(Parcel source) {
            return new Template5(source);
        }

        @Override
        public Template5[] newArray(int size) {
            return new Template5[size];
        }

    };

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes pair with the reads in the Parcel constructor, in the same order.
        dest.writeString(this.brief);
        dest.writeLong(this.msgTime);
    }

    public Template5() {

    }

    /**
     * Private and reached only through CREATOR. It restores msgTime itself, since BaseTemplate's
     * Parcel constructor is private.
     */
    private Template5(Parcel in) {
        this.brief = in.readString();
        this.msgTime = in.readLong();
    }

}

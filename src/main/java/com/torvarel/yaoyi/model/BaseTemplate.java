/*
 * Base message template that carries only msgTime, parcelled as a single long.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseTemplate implements Parcelable {

    public long msgTime;

    public static final Creator<BaseTemplate> CREATOR = new Creator<BaseTemplate>() {

        @Override
        public BaseTemplate createFromParcel(Parcel source) {
            return new BaseTemplate(source);
        }

        @Override
        public BaseTemplate[] newArray(int size) {
            return new BaseTemplate[size];
        }

    };

    public BaseTemplate() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.msgTime);
    }

    /**
     * This constructor is private, so subclasses cannot chain to it. Each subclass reads and
     * writes msgTime itself within its own parcel layout, and declares its own CREATOR that hides
     * this one.
     */
    private BaseTemplate(Parcel in) {
        this.msgTime = in.readLong();
    }

}

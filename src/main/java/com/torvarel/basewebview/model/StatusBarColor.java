/*
 * Parcelable status bar color as separate alpha, blue, red and green integers, plus a flag for
 * black status bar text.
 */
package com.torvarel.basewebview.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusBarColor implements Parcelable {

    public int Alpha;
    public int Blue;
    public int Red;
    public int Green;
    public boolean isTextColorBlack;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written first and the channels follow in alpha, blue, red, green order; the
        // Parcel constructor must read them in exactly this order.
        dest.writeByte(this.isTextColorBlack ? (byte) 1 : (byte) 0);
        dest.writeInt(Alpha);
        dest.writeInt(Blue);
        dest.writeInt(Red);
        dest.writeInt(Green);
    }

    public StatusBarColor() {
    }

    protected StatusBarColor(Parcel in) {
        this.isTextColorBlack = in.readByte() != 0;
        Alpha = in.readInt();
        Blue = in.readInt();
        Red = in.readInt();
        Green = in.readInt();
    }

    public static final Creator<StatusBarColor> CREATOR = new Creator<StatusBarColor>() {
        @Override
        public StatusBarColor createFromParcel(Parcel source) {
            return new StatusBarColor(source);
        }

        @Override
        public StatusBarColor[] newArray(int size) {
            return new StatusBarColor[size];
        }
    };
}

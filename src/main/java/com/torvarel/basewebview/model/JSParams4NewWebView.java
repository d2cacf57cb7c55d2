/*
 * Parcelable set of options for opening a new web view page: share image and summary, title, url,
 * navigation bar color as separate ARGB integers, and flags for black status bar text and a native
 * navigation bar. It can travel between components in an Intent. writeToParcel and the Parcel
 * constructor must keep the same field order, or values land in the wrong fields.
 */
package com.torvarel.basewebview.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JSParams4NewWebView implements Parcelable {

    public String imageUrlForShare;
    public boolean isStatusBarTextColorBlack;
    public int navigationBarColorAlpha;
    public int navigationBarColorBlue;
    public int navigationBarColorGreen;
    public int navigationBarColorRed;
    public boolean showNavigationBarByNative;
    public String summaryForShare;
    public String title;
    public String url;

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrlForShare);
        // Booleans are written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isStatusBarTextColorBlack ? (byte) 1 : (byte) 0);
        dest.writeInt(this.navigationBarColorAlpha);
        dest.writeInt(this.navigationBarColorBlue);
        dest.writeInt(this.navigationBarColorGreen);
        dest.writeInt(this.navigationBarColorRed);
        dest.writeByte(this.showNavigationBarByNative ? (byte) 1 : (byte) 0);
        dest.writeString(this.summaryForShare);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public JSParams4NewWebView() {
    }

    protected JSParams4NewWebView(Parcel in) {
        this.imageUrlForShare = in.readString();
        this.isStatusBarTextColorBlack = in.readByte() != 0;
        this.navigationBarColorAlpha = in.readInt();
        this.navigationBarColorBlue = in.readInt();
        this.navigationBarColorGreen = in.readInt();
        this.navigationBarColorRed = in.readInt();
        this.showNavigationBarByNative = in.readByte() != 0;
        this.summaryForShare = in.readString();
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<JSParams4NewWebView> CREATOR = new Creator<JSParams4NewWebView>() {
        @Override
        public JSParams4NewWebView createFromParcel(Parcel source) {
            return new JSParams4NewWebView(source);
        }

        @Override
        public JSParams4NewWebView[] newArray(int size) {
            return new JSParams4NewWebView[size];
        }
    };
}

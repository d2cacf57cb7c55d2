package com.torvarel.yaoyibaseLib.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基类结果: the {code, message, data} envelope of the api host, as API parses it.
 */
public class Result implements Parcelable {

    /** code 0 is success. */
    public static final int OK = 0;

    public int code;
    public String message;
    /** The data field as JSON text; callers parse it themselves. */
    public String data;
    /** Extra value set by some calls (the uploaded file's local path, the image src). */
    public String other;
    public String reqUrl;
    /** The reply's pageInfo of a paged list, else null. */
    public PageInfo pageInfo;

    public Result() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.data);
        dest.writeString(this.other);
        dest.writeString(this.reqUrl);
        dest.writeParcelable(this.pageInfo, flags);
    }

    protected Result(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.data = in.readString();
        this.other = in.readString();
        this.reqUrl = in.readString();
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}

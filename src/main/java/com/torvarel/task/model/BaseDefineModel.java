/*
 * A pair of key and value strings that can be written to and rebuilt from a Parcel. writeToParcel
 * and the Parcel constructor both handle key first, then value, and CREATOR gives Parcel readers a
 * way to build instances and arrays.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用定义模型
 */
public class BaseDefineModel implements Parcelable {
    public String key;
    public String value;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and read back as null, so either field may still be
        // null after a round trip.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public BaseDefineModel() {
    }

    protected BaseDefineModel(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<BaseDefineModel> CREATOR = new Parcelable.Creator<BaseDefineModel>() {
        @Override
        public BaseDefineModel createFromParcel(Parcel source) {
            return new BaseDefineModel(source);
        }

        @Override
        public BaseDefineModel[] newArray(int size) {
            return new BaseDefineModel[size];
        }
    };
}

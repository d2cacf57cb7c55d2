package com.torvarel.appbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base of the list item models. It holds no fields of its own; subclasses write and read
 * theirs after calling super.
 */
public class BaseModel implements Parcelable {

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

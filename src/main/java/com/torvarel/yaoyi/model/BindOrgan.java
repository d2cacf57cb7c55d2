/*
 * Parcelable result saying whether the user may bind organizations, together with the list of
 * organizations involved.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 查询用户是否可以绑定所有的机构
 */

public class BindOrgan implements Parcelable {
    /**
     * An int flag rather than a boolean, written and read with writeInt and readInt.
     */
    public int canBind;
    public List<OrganBindInfo> Organizations;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.canBind);
        // Written as a typed list and rebuilt with OrganBindInfo.CREATOR; a null list is written
        // as null and reads back as null.
        dest.writeTypedList(this.Organizations);
    }

    public BindOrgan() {
    }

    protected BindOrgan(Parcel in) {
        this.canBind = in.readInt();
        this.Organizations = in.createTypedArrayList(OrganBindInfo.CREATOR);
    }

    public static final Parcelable.Creator<BindOrgan> CREATOR = new Parcelable.Creator<BindOrgan>() {
        @Override
        public BindOrgan createFromParcel(Parcel source) {
            return new BindOrgan(source);
        }

        @Override
        public BindOrgan[] newArray(int size) {
            return new BindOrgan[size];
        }
    };
}

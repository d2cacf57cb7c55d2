/*
 * Holds an organization's id, name and type as three public strings and carries them through a
 * Parcel in that order. The CREATOR rebuilds single instances or arrays.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构信息
 *
 */
public class OrganInfo implements Parcelable {
    public String organizationId;
    public String organizationName;
    public String OrganizationType;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three strings back in this same sequence, and any
        // null field is written and read back as null.
        dest.writeString(this.organizationId);
        dest.writeString(this.organizationName);
        dest.writeString(this.OrganizationType);
    }

    public OrganInfo() {
    }

    protected OrganInfo(Parcel in) {
        this.organizationId = in.readString();
        this.organizationName = in.readString();
        this.OrganizationType = in.readString();
    }

    public static final Parcelable.Creator<OrganInfo> CREATOR = new Parcelable.Creator<OrganInfo>() {
        @Override
        public OrganInfo createFromParcel(Parcel source) {
            return new OrganInfo(source);
        }

        @Override
        public OrganInfo[] newArray(int size) {
            return new OrganInfo[size];
        }
    };
}

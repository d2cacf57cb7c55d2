/*
 * Holds the details shown for an organization user's verification: audit status, avatar URL,
 * gender, name, organization name, phone and roles text. It is a plain parcelable holder whose
 * writeToParcel and Parcel constructor mirror each other.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查看认证的详细信息
 *
 */
public class OrganBindUserInfo implements Parcelable {

    public int auditStatus;
    public String avatarUrl;
    public int gender;
    public String name;
    public String organizationName;
    public String phone;
    public String rolesString;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are mixed here: an int, a string, an int, then four strings. The Parcel
        // constructor must read the same type at each position, because reading a string where an
        // int was written misaligns every field after it.
        dest.writeInt(this.auditStatus);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.gender);
        dest.writeString(this.name);
        dest.writeString(this.organizationName);
        dest.writeString(this.phone);
        dest.writeString(this.rolesString);
    }

    public OrganBindUserInfo() {
    }

    protected OrganBindUserInfo(Parcel in) {
        this.auditStatus = in.readInt();
        this.avatarUrl = in.readString();
        this.gender = in.readInt();
        this.name = in.readString();
        this.organizationName = in.readString();
        this.phone = in.readString();
        this.rolesString = in.readString();
    }

    public static final Parcelable.Creator<OrganBindUserInfo> CREATOR = new Parcelable.Creator<OrganBindUserInfo>() {
        @Override
        public OrganBindUserInfo createFromParcel(Parcel source) {
            return new OrganBindUserInfo(source);
        }

        @Override
        public OrganBindUserInfo[] newArray(int size) {
            return new OrganBindUserInfo[size];
        }
    };
}

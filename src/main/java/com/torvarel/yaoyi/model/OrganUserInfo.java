/*
 * Holds one organization user: audit status, avatar URL, id, name and roles text. It is parcelable
 * so that OrganBindInfo can carry a list of these users.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构用户信息  ['auditStatus','avatarUrl','id','name','rolesString']
 *
 */
public class OrganUserInfo implements Parcelable {

    public int auditStatus;
    public String avatarUrl;
    public String id;
    public String name;

    public String rolesString;

    /**
     * The empty constructor leaves auditStatus at 0 and every string null.
     */
    public OrganUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int is followed by four strings, and the Parcel constructor reads them in this
        // order. OrganBindInfo relies on CREATOR to rebuild each entry of its users list.
        dest.writeInt(this.auditStatus);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.rolesString);
    }

    protected OrganUserInfo(Parcel in) {
        this.auditStatus = in.readInt();
        this.avatarUrl = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.rolesString = in.readString();
    }

    public static final Creator<OrganUserInfo> CREATOR = new Creator<OrganUserInfo>() {
        public OrganUserInfo createFromParcel(Parcel source) {
            return new OrganUserInfo(source);
        }

        public OrganUserInfo[] newArray(int size) {
            return new OrganUserInfo[size];
        }
    };
}

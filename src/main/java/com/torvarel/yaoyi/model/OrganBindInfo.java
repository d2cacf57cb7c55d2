/*
 * Describes one organization a user is bound to, with its users, a checked flag and an
 * isDefaultOrg value. It travels through a Parcel field by field. Its ordering puts organizations
 * with a larger isDefaultOrg first.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 机构绑定的数据
 *
 */
public class OrganBindInfo implements Parcelable, Comparable<OrganBindInfo> {

    public String orgId;
    public String orgName;
    public Integer isDefaultOrg;
    public Integer isBinded;

    public boolean checked;

    public List<OrganUserInfo> users;

    public OrganBindInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orgId);
        dest.writeString(this.orgName);
        // writeValue is used because these two Integer fields may be null, and readValue restores
        // either null or the boxed number.
        dest.writeValue(this.isDefaultOrg);
        dest.writeValue(this.isBinded);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
        dest.writeTypedList(users);
    }

    protected OrganBindInfo(Parcel in) {
        this.orgId = in.readString();
        this.orgName = in.readString();
        this.isDefaultOrg = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isBinded = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checked = in.readByte() != 0;
        this.users = in.createTypedArrayList(OrganUserInfo.CREATOR);
    }

    public static final Creator<OrganBindInfo> CREATOR = new Creator<OrganBindInfo>() {
        public OrganBindInfo createFromParcel(Parcel source) {
            return new OrganBindInfo(source);
        }

        public OrganBindInfo[] newArray(int size) {
            return new OrganBindInfo[size];
        }
    };

    /**
     * 按 isDefaultOrg 降序比较，默认机构排在前面
     */
    @Override
    public int compareTo(OrganBindInfo another) {
        int theirs = another.isDefaultOrg == null ? 0 : another.isDefaultOrg;
        int mine = isDefaultOrg == null ? 0 : isDefaultOrg;
        // Sorts in descending order and treats null as 0. If this isDefaultOrg is 1 and the other
        // is null, then theirs 0 < mine 1 gives -1, so this one is placed first. Equal values give
        // 0.
        return theirs < mine ? -1 : (theirs == mine ? 0 : 1);
    }
}

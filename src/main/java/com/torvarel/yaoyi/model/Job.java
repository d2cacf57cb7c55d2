/*
 * Carries one role row between components as a Parcelable, including the checked flag of the list
 * choice; writeToParcel and the Parcel constructor use the same order of id, name, checked.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 岗位(角色): one row of /bind/getOrganizationTypeRoles; checked is the list choice.
 */
public class Job implements Parcelable {

    public String id;
    public String name;
    public boolean checked;

    public Job() {
    }

    protected Job(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // checked travels as a single byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        this.checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Job> CREATOR = new Parcelable.Creator<Job>() {
        @Override
        public Job createFromParcel(Parcel source) {
            return new Job(source);
        }

        @Override
        public Job[] newArray(int size) {
            return new Job[size];
        }
    };
}

/*
 * Parcelable user entry for organization binding, with a job name, name, job id, id and a bound
 * flag.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户绑定机构
 */

public class BindUser implements Parcelable {
    public String jobName;
    public String name;
    public int jobId;
    public int id;

    public boolean isBinded;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, isBinded, jobName, name, jobId, which differs from the
        // declaration order; the private constructor reads in this write order.
        dest.writeInt(this.id);
        // The boolean is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.isBinded ? (byte) 1 : (byte) 0);
        dest.writeString(this.jobName);
        dest.writeString(this.name);
        dest.writeInt(this.jobId);
    }

    public BindUser() {
    }

    private BindUser(Parcel in) {
        this.id = in.readInt();
        this.isBinded = in.readByte() != 0;
        this.jobName = in.readString();
        this.name = in.readString();
        this.jobId = in.readInt();
    }

    public static final Parcelable.Creator<BindUser> CREATOR = new Parcelable.Creator<BindUser>() {
        @Override
        public BindUser createFromParcel(Parcel source) {
            return new BindUser(source);
        }

        @Override
        public BindUser[] newArray(int size) {
            return new BindUser[size];
        }
    };
}

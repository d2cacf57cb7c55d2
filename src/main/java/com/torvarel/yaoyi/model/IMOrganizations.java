/*
 * Links an accid to an organization id and a numeric organization type, and moves the three values
 * through a Parcel as two strings followed by an int.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IMOrganizations implements Parcelable {
    public String accid;
    public String organizationId;
    public int organizationType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accid);
        dest.writeString(this.organizationId);
        dest.writeInt(this.organizationType);
    }

    public IMOrganizations() {
    }

    /**
     * Reads in write order, accid, organizationId, then organizationType. Any added field must go
     * into the same slot on both sides.
     */
    protected IMOrganizations(Parcel in) {
        this.accid = in.readString();
        this.organizationId = in.readString();
        this.organizationType = in.readInt();
    }

    public static final Creator<IMOrganizations> CREATOR = new Creator<IMOrganizations>() {
        @Override
        public IMOrganizations createFromParcel(Parcel source) {
            return new IMOrganizations(source);
        }

        @Override
        public IMOrganizations[] newArray(int size) {
            return new IMOrganizations[size];
        }
    };
}

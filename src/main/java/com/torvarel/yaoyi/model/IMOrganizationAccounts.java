/*
 * Wraps a single accid string so it can travel as a Parcel; writeToParcel and the Parcel
 * constructor each touch only that one field.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IMOrganizationAccounts implements Parcelable {
    public String accid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accid);
    }

    public IMOrganizationAccounts() {
    }

    protected IMOrganizationAccounts(Parcel in) {
        this.accid = in.readString();
    }

    /**
     * Android looks up this field by its exact name to recreate instances, including elements of
     * typed lists and arrays.
     */
    public static final Creator<IMOrganizationAccounts> CREATOR = new Creator<IMOrganizationAccounts>() {
        @Override
        public IMOrganizationAccounts createFromParcel(Parcel source) {
            return new IMOrganizationAccounts(source);
        }

        @Override
        public IMOrganizationAccounts[] newArray(int size) {
            return new IMOrganizationAccounts[size];
        }
    };

}

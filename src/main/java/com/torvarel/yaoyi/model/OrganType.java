/*
 * Carries one organisation type row between components as a Parcelable. Unlike Organ, its id is an
 * int, so writeToParcel writes an int, a string and a byte, and the Parcel constructor must read
 * them with matching types in that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构类型: one row of /bind/getOrganizationTypes; checked is the list choice.
 */
public class OrganType implements Parcelable {

    public int id;
    public String name;
    public boolean checked;

    public OrganType() {
    }

    protected OrganType(Parcel in) {
        // readInt matches writeInt; reading the id with another type would consume the wrong bytes
        // and misalign name and checked.
        this.id = in.readInt();
        this.name = in.readString();
        this.checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<OrganType> CREATOR = new Parcelable.Creator<OrganType>() {
        @Override
        public OrganType createFromParcel(Parcel source) {
            return new OrganType(source);
        }

        @Override
        public OrganType[] newArray(int size) {
            return new OrganType[size];
        }
    };
}

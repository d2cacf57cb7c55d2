/*
 * Holds a personal verification entry, made of a real name and a list of role id strings, which is
 * written to and read from a Parcel.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人认证的实体
 *
 */
public class PersonalRealInfo implements Parcelable {
    public String realName;
    public List<String> roleIds;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeList(this.roleIds);
    }

    public PersonalRealInfo() {
    }

    protected PersonalRealInfo(Parcel in) {
        this.realName = in.readString();
        // The list is created before readList fills it, so a roleIds that was null when written
        // comes back as an empty list rather than null.
        this.roleIds = new ArrayList<>();
        in.readList(this.roleIds, String.class.getClassLoader());
    }

    public static final Parcelable.Creator<PersonalRealInfo> CREATOR = new Parcelable.Creator<PersonalRealInfo>() {
        @Override
        public PersonalRealInfo createFromParcel(Parcel source) {
            return new PersonalRealInfo(source);
        }

        @Override
        public PersonalRealInfo[] newArray(int size) {
            return new PersonalRealInfo[size];
        }
    };
}

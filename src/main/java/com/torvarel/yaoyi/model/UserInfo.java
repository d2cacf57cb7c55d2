/*
 * Carries the user's profile between components as a Parcelable, both as fetched from the
 * user-info reply and as edited values passed back from the profile screen. writeToParcel flattens
 * the eleven fields in declaration order: strings, ints, and the two booleans as bytes. The Parcel
 * constructor, reached through CREATOR, reads them back in that exact order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息: the reply of /api/user/getUserInfo, and the edits PersonalInfoActivity hands back.
 */
public class UserInfo implements Parcelable {

    public String avatarUrl;
    public String realName;
    /** 1 man, 2 woman, 0 unset */
    public int gender;
    public String invitationCode;
    public boolean isBinded;
    public String defaultOrganizationId;
    public String defaultOrganizationName;
    public int defaultOrganizationType;
    public int torvarelResidenceCode;
    public int torvarelUID;
    public boolean makerAccess;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.avatarUrl = in.readString();
        this.realName = in.readString();
        this.gender = in.readInt();
        this.invitationCode = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and reads back as true for
        // any non-zero byte.
        this.isBinded = in.readByte() != 0;
        this.defaultOrganizationId = in.readString();
        this.defaultOrganizationName = in.readString();
        this.defaultOrganizationType = in.readInt();
        this.torvarelResidenceCode = in.readInt();
        this.torvarelUID = in.readInt();
        this.makerAccess = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatarUrl);
        dest.writeString(this.realName);
        dest.writeInt(this.gender);
        dest.writeString(this.invitationCode);
        dest.writeByte(this.isBinded ? (byte) 1 : (byte) 0);
        dest.writeString(this.defaultOrganizationId);
        dest.writeString(this.defaultOrganizationName);
        dest.writeInt(this.defaultOrganizationType);
        dest.writeInt(this.torvarelResidenceCode);
        // Any field added to the class has to be written here and read in the constructor at the
        // same position; otherwise every later field, such as makerAccess, would read shifted
        // data.
        dest.writeInt(this.torvarelUID);
        dest.writeByte(this.makerAccess ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}

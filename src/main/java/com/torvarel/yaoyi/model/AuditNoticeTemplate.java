/*
 * Holds the six fields of an audit notice about a user and makes them Parcelable, so Android can
 * pass the object between components. writeToParcel and the Parcel constructor move the fields in
 * one shared order, and CREATOR is the hook the platform calls to rebuild an instance.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditNoticeTemplate implements Parcelable {

    public String avatarUrl;
    public int organizationId;
    public String realName;
    public String rolesString;
    public String subtitle;
    public int userId;

    public static final Creator<AuditNoticeTemplate> CREATOR = new Creator<AuditNoticeTemplate>() {

        @Override
        public AuditNoticeTemplate createFromParcel(Parcel source) {
            return new AuditNoticeTemplate(source);
        }

        @Override
        public AuditNoticeTemplate[] newArray(int size) {
            return new AuditNoticeTemplate[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatarUrl);
        dest.writeInt(organizationId);
        dest.writeString(realName);
        dest.writeString(rolesString);
        dest.writeString(subtitle);
        dest.writeInt(userId);
    }

    public AuditNoticeTemplate() {

    }

    /**
     * Reads follow the write order exactly. If organizationId and userId, both ints, swapped
     * places on one side, nothing would fail, but their values would be exchanged.
     */
    protected AuditNoticeTemplate(Parcel in) {
        avatarUrl = in.readString();
        organizationId = in.readInt();
        realName = in.readString();
        rolesString = in.readString();
        subtitle = in.readString();
        userId = in.readInt();
    }

}

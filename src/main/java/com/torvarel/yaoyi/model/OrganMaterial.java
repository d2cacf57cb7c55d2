/*
 * Holds the material an organization submits for verification: approval and app status codes, an
 * area code and name, company, level, contact name, mobile, street and user id. It is a plain
 * holder. Its only logic writes all ten fields to a Parcel and reads them back through the private
 * constructor.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 认证机构上传的材料数据
 *
 */
public class OrganMaterial implements Parcelable {

    public int approvestatus;
    public int appstatus;
    public int area;
    public String areaname;
    public String company;
    public int level;
    public String linkname;
    public String mobile;
    public String street;
    public int userid;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten fields go out in declaration order, mixing ints and strings. The private
        // constructor must read the same ten types in the same sequence, or values land in the
        // wrong fields.
        dest.writeInt(this.approvestatus);
        dest.writeInt(this.appstatus);
        dest.writeInt(this.area);
        dest.writeString(this.areaname);
        dest.writeString(this.company);
        dest.writeInt(this.level);
        dest.writeString(this.linkname);
        dest.writeString(this.mobile);
        dest.writeString(this.street);
        dest.writeInt(this.userid);
    }

    public OrganMaterial() {
    }

    private OrganMaterial(Parcel in) {
        this.approvestatus = in.readInt();
        this.appstatus = in.readInt();
        this.area = in.readInt();
        this.areaname = in.readString();
        this.company = in.readString();
        this.level = in.readInt();
        this.linkname = in.readString();
        this.mobile = in.readString();
        this.street = in.readString();
        this.userid = in.readInt();
    }

    public static final Parcelable.Creator<OrganMaterial> CREATOR = new Parcelable.Creator<OrganMaterial>() {
        @Override
        public OrganMaterial createFromParcel(Parcel source) {
            return new OrganMaterial(source);
        }

        @Override
        public OrganMaterial[] newArray(int size) {
            return new OrganMaterial[size];
        }
    };
}

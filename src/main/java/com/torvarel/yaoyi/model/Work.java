/*
 * Carries one work module, its icon, module id and name, between components as a Parcelable;
 * writeToParcel writes a string, an int and a string, and the private Parcel constructor reads
 * them back in that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Work implements Parcelable
{

    /**
     * 图标
     */
    public String iconUrl;
    /**
     * 模块ID
     */
    public int moduleId;
    /**
     * 模块名称
     */
    public String name;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.iconUrl);
        dest.writeInt(this.moduleId);
        dest.writeString(this.name);
    }

    public Work()
    {
    }

    /**
     * Private because only CREATOR below builds instances from a parcel; other code uses the
     * public no-argument constructor.
     */
    private Work(Parcel in)
    {
        this.iconUrl = in.readString();
        this.moduleId = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Work> CREATOR = new Parcelable.Creator<Work>()
    {
        @Override
        public Work createFromParcel(Parcel source)
        {
            return new Work(source);
        }

        @Override
        public Work[] newArray(int size)
        {
            return new Work[size];
        }
    };
}

package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkModule implements Parcelable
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

    public WorkModule()
    {
    }

    private WorkModule(Parcel in)
    {
        this.iconUrl = in.readString();
        this.moduleId = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<WorkModule> CREATOR = new Parcelable.Creator<WorkModule>()
    {
        @Override
        public WorkModule createFromParcel(Parcel source)
        {
            return new WorkModule(source);
        }

        @Override
        public WorkModule[] newArray(int size)
        {
            return new WorkModule[size];
        }
    };
}

/*
 * Describes a report category with its numeric id, image URL, name and unread count, and parcels
 * them in that order. The two ints sit on either side of the two strings in the parcel. Reordering
 * any write without the same change in the Parcel constructor would misread every later value.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：报告单类别实体
 */
public class ReportCategoryModel implements Parcelable
{
    /** id*/
    public int id;
    /** 分类图片url*/
    public String imageUrl;
    /** 分类名称*/
    public String name;
    /** 未读数*/
    public int unreadCount;
    
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.imageUrl);
        dest.writeString(this.name);
        // unreadCount is copied as a plain int, with no range check on either side.
        dest.writeInt(this.unreadCount);
    }
    
    public ReportCategoryModel() {
    }
    
    private ReportCategoryModel(Parcel in) {
        this.id = in.readInt();
        this.imageUrl = in.readString();
        this.name = in.readString();
        this.unreadCount = in.readInt();
    }
    
    public static final Parcelable.Creator<ReportCategoryModel> CREATOR = new Parcelable.Creator<ReportCategoryModel>() {
        public ReportCategoryModel createFromParcel(Parcel source) {
            return new ReportCategoryModel(source);
        }
        
        public ReportCategoryModel[] newArray(int size) {
            return new ReportCategoryModel[size];
        }
    };
}

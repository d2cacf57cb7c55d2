/*
 * Wraps a single image URL, so attachment lists in the report comment models can be written with
 * writeTypedList and rebuilt with createTypedArrayList.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportAttackmentModel implements Parcelable
{
    /** 图片url*/
    public String imageUrl;
    
    
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value in the parcel, and the Parcel constructor reads it back as its
        // single string.
        dest.writeString(this.imageUrl);
    }
    
    public ReportAttackmentModel() {
    }
    
    private ReportAttackmentModel(Parcel in) {
        this.imageUrl = in.readString();
    }
    
    /**
     * ReportAddCommentModel and ReportCommentModel pass this CREATOR when rebuilding their
     * attachment lists.
     */
    public static final Parcelable.Creator<ReportAttackmentModel> CREATOR = new Parcelable.Creator<ReportAttackmentModel>() {
        public ReportAttackmentModel createFromParcel(Parcel source) {
            return new ReportAttackmentModel(source);
        }
        
        public ReportAttackmentModel[] newArray(int size) {
            return new ReportAttackmentModel[size];
        }
    };
}

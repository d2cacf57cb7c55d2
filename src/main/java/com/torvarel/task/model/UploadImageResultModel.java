/*
 * Holds the two image URLs returned by an image upload and carries them through a Parcel, imageUrl
 * first and relateImageUrl second. toString formats both fields as text.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片上传的结构数据结构
 */
public class UploadImageResultModel implements Parcelable {


    public String imageUrl;
    public String relateImageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.relateImageUrl);
    }

    public UploadImageResultModel() {
    }

    /**
     * The Parcel constructor is private, so instances are rebuilt from a Parcel only through
     * CREATOR.
     */
    private UploadImageResultModel(Parcel in) {
        this.imageUrl = in.readString();
        this.relateImageUrl = in.readString();
    }

    public static final Parcelable.Creator<UploadImageResultModel> CREATOR = new Parcelable.Creator<UploadImageResultModel>() {
        @Override
        public UploadImageResultModel createFromParcel(Parcel source) {
            return new UploadImageResultModel(source);
        }

        @Override
        public UploadImageResultModel[] newArray(int size) {
            return new UploadImageResultModel[size];
        }
    };

    @Override
    public String toString() {
       // For example, imageUrl a and relateImageUrl b give [imageUrl:a,relateImageUrl:b]. A null
       // field is printed as null.
       return "[imageUrl:"+imageUrl+",relateImageUrl:"+relateImageUrl+"]";
    }
}

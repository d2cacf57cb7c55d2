/*
 * Holds the two URLs returned for an uploaded image: the full image and its thumbnail. Both are
 * parcelled as two strings in that order and are formatted as bracketed text by toString.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageResultModel implements Parcelable
{
    // 原图地址
    public String imageUrl;
    // 缩略图地址
    public String relateImageUrl;

    public static final Creator<UploadImageResultModel> CREATOR = new Creator<UploadImageResultModel>()
    {
        @Override
        public UploadImageResultModel createFromParcel(Parcel source)
        {
            return new UploadImageResultModel(source);
        }

        @Override
        public UploadImageResultModel[] newArray(int size)
        {
            return new UploadImageResultModel[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.imageUrl);
        dest.writeString(this.relateImageUrl);
    }

    public UploadImageResultModel()
    {
    }

    /**
     * Only CREATOR builds instances from a Parcel, so this constructor is private. imageUrl is
     * read before relateImageUrl, as written.
     */
    private UploadImageResultModel(Parcel in)
    {
        this.imageUrl = in.readString();
        this.relateImageUrl = in.readString();
    }

    @Override
    public String toString()
    {
        // For imageUrl "a.jpg" and relateImageUrl "a_s.jpg" this yields
        // [imageUrl:a.jpg,relateImageUrl:a_s.jpg]; null fields print as the word null.
        return "[imageUrl:" + this.imageUrl + ",relateImageUrl:" + this.relateImageUrl + "]";
    }
}

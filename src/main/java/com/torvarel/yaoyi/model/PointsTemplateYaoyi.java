package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分变动模板
 *
 */
public class PointsTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable {
    public int points;
    public String pointsReason;
    public int pointsType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as msgTime, points, pointsReason, pointsType, and the Parcel constructor reads
        // them back in this order. Swapping the two ints on only one side would silently exchange
        // their values.
        dest.writeInt(this.points);
        dest.writeString(this.pointsReason);
        dest.writeInt(this.pointsType);
    }

    public PointsTemplateYaoyi() {
    }

    protected PointsTemplateYaoyi(Parcel in) {
        super(in);
        this.points = in.readInt();
        this.pointsReason = in.readString();
        this.pointsType = in.readInt();
    }

    public static final Parcelable.Creator<PointsTemplateYaoyi> CREATOR = new Parcelable.Creator<PointsTemplateYaoyi>() {
        @Override
        public PointsTemplateYaoyi createFromParcel(Parcel source) {
            return new PointsTemplateYaoyi(source);
        }

        @Override
        public PointsTemplateYaoyi[] newArray(int size) {
            return new PointsTemplateYaoyi[size];
        }
    };

}

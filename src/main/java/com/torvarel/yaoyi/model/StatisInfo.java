/*
 * Carries two counts, makers and products, as a Parcelable. The Parcel constructor at the top
 * reads makerCount and then productCount, matching writeToParcel at the bottom. Both are ints, so
 * swapping either side would silently exchange the two counts.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 统计数据
 */
public class StatisInfo implements Parcelable {
    protected StatisInfo(Parcel in) {
        makerCount = in.readInt();
        productCount = in.readInt();
    }

    /**
     * 生产商数量
     */
    public int makerCount;
    /**
     * 品种数量
     */
    public int productCount;

    public static final Creator<StatisInfo> CREATOR = new Creator<StatisInfo>() {
        @Override
        public StatisInfo createFromParcel(Parcel in) {
            return new StatisInfo(in);
        }

        @Override
        public StatisInfo[] newArray(int size) {
            return new StatisInfo[size];
        }
    };

    /**
     * No-argument constructor for building an instance directly; both counts start at 0.
     */
    public StatisInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(makerCount);
        dest.writeInt(productCount);
    }
}

/*
 * Parcelable holder for a statistics log entry made of six string fields, which are written and
 * read in one fixed order.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @fullname <b>用户行为统计日志</b>
 */

public class StatisticLogModel implements Parcelable {

    public String cpas;

    public String en;

    public String et;

    public String mc;

    public String pn;

    public String ots;

    /**
     * Leaves all six fields null until they are assigned directly.
     */
    public StatisticLogModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cpas);
        dest.writeString(this.en);
        dest.writeString(this.et);
        dest.writeString(this.mc);
        dest.writeString(this.pn);
        dest.writeString(this.ots);
    }

    /**
     * Parcel stores no field names, so this read order (cpas, en, et, mc, pn, ots) must match
     * writeToParcel exactly or the values land in the wrong fields.
     */
    protected StatisticLogModel(Parcel in) {
        this.cpas = in.readString();
        this.en = in.readString();
        this.et = in.readString();
        this.mc = in.readString();
        this.pn = in.readString();
        this.ots = in.readString();
    }

    public static final Creator<StatisticLogModel> CREATOR = new Creator<StatisticLogModel>() {
        @Override
        public StatisticLogModel createFromParcel(Parcel source) {
            return new StatisticLogModel(source);
        }

        @Override
        public StatisticLogModel[] newArray(int size) {
            return new StatisticLogModel[size];
        }
    };
}

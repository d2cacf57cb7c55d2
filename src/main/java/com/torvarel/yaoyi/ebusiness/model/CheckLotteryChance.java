/*
 * Carries two lottery flags, allowRetry and hasChance, and writes each one to an Android Parcel as
 * a single byte that is read back in the same order.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckLotteryChance implements Parcelable {
    /** 是否允许重新抽奖 */
    public Boolean allowRetry;
    /** 抽奖项目是否还有抽奖次数 */
    public Boolean hasChance;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both null and FALSE are written as 0, so a null flag comes back as false and never as
        // null.
        dest.writeByte(Boolean.TRUE.equals(allowRetry) ? (byte) 1 : (byte) 0);
        dest.writeByte(Boolean.TRUE.equals(hasChance) ? (byte) 1 : (byte) 0);
    }

    public CheckLotteryChance() {
    }

    private CheckLotteryChance(Parcel in) {
        // The reads must follow the write order, allowRetry first and then hasChance, or the two
        // flags would swap.
        this.allowRetry = in.readByte()!=0;
        this.hasChance = in.readByte()!=0;
    }

    public static final Creator<CheckLotteryChance> CREATOR = new Creator<CheckLotteryChance>() {
        public CheckLotteryChance createFromParcel(Parcel source) {
            return new CheckLotteryChance(source);
        }

        public CheckLotteryChance[] newArray(int size) {
            return new CheckLotteryChance[size];
        }
    };
}

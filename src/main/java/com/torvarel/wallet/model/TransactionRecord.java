/*
 * Parcelable model of one wallet transaction, with its time, direction, unsigned amount and title
 * held as strings. writeToParcel and the Parcel constructor handle the fields in the same order,
 * after BaseModel's own part. CREATOR lets Android rebuild instances from a Parcel.
 */
package com.torvarel.wallet.model;

import android.os.Parcel;

import com.torvarel.appbase.model.BaseModel;

/***********************************************
 * Description : 交易记录 - 单条
 ***********************************************/
public class TransactionRecord extends BaseModel {
    /** 交易时间 */
    public String created;
    /** IN 收入, OUT 支出, REFUND 退款 */
    public String inOutType;
    /** 变动金额，不带符号 */
    public String changedAmount;
    public String title;

    public TransactionRecord() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching the Parcel constructor, which calls super(in)
        // first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.created);
        dest.writeString(this.inOutType);
        dest.writeString(this.changedAmount);
        dest.writeString(this.title);
    }

    protected TransactionRecord(Parcel in) {
        super(in);
        // Reads follow the write order exactly; reordering either side would shift each value into
        // the wrong field.
        this.created = in.readString();
        this.inOutType = in.readString();
        this.changedAmount = in.readString();
        this.title = in.readString();
    }

    public static final Creator<TransactionRecord> CREATOR = new Creator<TransactionRecord>() {
        @Override
        public TransactionRecord createFromParcel(Parcel source) {return new TransactionRecord(source);}

        @Override
        public TransactionRecord[] newArray(int size) {return new TransactionRecord[size];}
    };
}

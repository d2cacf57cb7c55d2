/*
 * Carries one page of transaction records plus its paging info, as parsed from the balance-details
 * response by the list presenter, and makes the pair Parcelable.
 */
package com.torvarel.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.PageInfo;

import java.util.List;

/***********************************************
 * Description : 交易记录 - 多条
 ***********************************************/
public class TransactionRecordsModel implements Parcelable{
    /**
     * Filled by fastjson from the response key of the same name, so it stays null when the payload
     * omits that key.
     */
    public List<TransactionRecord> balanceDetailList;
    public PageInfo pageInfo;

    public TransactionRecordsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.balanceDetailList);
        dest.writeParcelable(this.pageInfo, flags);
    }

    protected TransactionRecordsModel(Parcel in) {
        // Mirrors writeToParcel: the typed list first, then pageInfo, with createTypedArrayList
        // rebuilding each element through TransactionRecord.CREATOR.
        this.balanceDetailList = in.createTypedArrayList(TransactionRecord.CREATOR);
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
    }

    public static final Creator<TransactionRecordsModel> CREATOR = new Creator<TransactionRecordsModel>() {
        @Override
        public TransactionRecordsModel createFromParcel(Parcel source) {return new TransactionRecordsModel(source);}

        @Override
        public TransactionRecordsModel[] newArray(int size) {return new TransactionRecordsModel[size];}
    };
}

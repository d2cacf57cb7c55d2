/*
 * Carries one page of list results across a Parcel: the total page count and the rows.
 * writeToParcel writes totalPage and then the list, and the Parcel constructor reads them back in
 * that same order, so the two must change together.
 */
package com.torvarel.qrcodescan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LoadResultModel implements Parcelable {

    /** 数据总页. */
    public int totalPage;

    /** 数据列表. */
    public List<? extends BaseModel> resultData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        dest.writeList(this.resultData);
    }

    public LoadResultModel() {
    }

    protected LoadResultModel(Parcel in) {
        this.totalPage = in.readInt();
        // readList fills an existing list, so a fresh one is made first; each element is rebuilt
        // with BaseModel's class loader.
        this.resultData = new ArrayList<>();
        //noinspection unchecked
        in.readList(this.resultData, BaseModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<LoadResultModel> CREATOR = new Parcelable.Creator<LoadResultModel>() {
        @Override
        public LoadResultModel createFromParcel(Parcel source) {
            return new LoadResultModel(source);
        }

        @Override
        public LoadResultModel[] newArray(int size) {
            return new LoadResultModel[size];
        }
    };
}

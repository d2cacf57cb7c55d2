/*
 * Carries a page of results, paging info plus a list of models, across Android Parcels. PageInfo
 * is nested as a Parcelable and the list goes through writeList. Reading follows the same order:
 * pageInfo first, then the list.
 */
package com.torvarel.appbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResultPageModel implements Parcelable {

    public PageInfo pageInfo;
    public List<? extends BaseModel> resultData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pageInfo, flags);
        dest.writeList(this.resultData);
    }

    public ResultPageModel() {
    }

    protected ResultPageModel(Parcel in) {
        // A null pageInfo written by writeParcelable reads back as null here.
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        this.resultData = new ArrayList<>();
        // The list is always rebuilt as an ArrayList, so the unparcelled type can differ from the
        // one written.
        in.readList(this.resultData, BaseModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<ResultPageModel> CREATOR = new Parcelable.Creator<ResultPageModel>() {
        @Override
        public ResultPageModel createFromParcel(Parcel source) {
            return new ResultPageModel(source);
        }

        @Override
        public ResultPageModel[] newArray(int size) {
            return new ResultPageModel[size];
        }
    };
}

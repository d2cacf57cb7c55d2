/*
 * Carries one loaded result, a total page count and a list of models, across Android Parcels.
 * Fields are written and read in the same order, the int and then the list. The list always comes
 * back as a new ArrayList, whatever list type was written.
 */
package com.torvarel.appbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LoadResultModel implements Parcelable {
    public int totalPage;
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
        this.resultData = new ArrayList<>();
        // Each element is recreated with BaseModel's class loader, so elements must be of types
        // that loader can find.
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

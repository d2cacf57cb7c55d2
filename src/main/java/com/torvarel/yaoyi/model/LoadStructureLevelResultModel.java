/*
 * Returns a page count with a list of StructureLevel records and moves both through a Parcel, the
 * int first and the list after it.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyi.model.dbmodel.StructureLevel;

import java.util.List;

public class LoadStructureLevelResultModel implements Parcelable {

    /**
     * 总页数
     */
    public int totalPage;

    /**
     * 结果数据
     */
    public List<StructureLevel> resultData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        // writeTypedList stores only each element's own fields, not its class name, so the read
        // side must name StructureLevel.CREATOR. A null list is written as a marker and comes back
        // as null.
        dest.writeTypedList(this.resultData);
    }

    public LoadStructureLevelResultModel() {
    }

    protected LoadStructureLevelResultModel(Parcel in) {
        this.totalPage = in.readInt();
        this.resultData = in.createTypedArrayList(StructureLevel.CREATOR);
    }

    public static final Creator<LoadStructureLevelResultModel> CREATOR = new Creator<LoadStructureLevelResultModel>() {
        @Override
        public LoadStructureLevelResultModel createFromParcel(Parcel source) {
            return new LoadStructureLevelResultModel(source);
        }

        @Override
        public LoadStructureLevelResultModel[] newArray(int size) {
            return new LoadStructureLevelResultModel[size];
        }
    };
}

/*
 * Parcelable page of StructureLevel records with a total page count. The list is written as a
 * typed list.
 */
package com.torvarel.messageflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.messageflow.db.dao.StructureLevel;

import java.util.List;

public class StructureLevelListResult implements Parcelable {
    public int totalPage;
    public List<StructureLevel> structureLevelList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        // writeTypedList skips per-item class names, so reading back needs StructureLevel.CREATOR
        // instead of a class loader.
        dest.writeTypedList(this.structureLevelList);
    }

    public StructureLevelListResult() {
    }

    protected StructureLevelListResult(Parcel in) {
        this.totalPage = in.readInt();
        // createTypedArrayList builds a fresh ArrayList from the length prefix written by
        // writeTypedList. A null list that was written comes back as null.
        this.structureLevelList = in.createTypedArrayList(StructureLevel.CREATOR);
    }

    public static final Parcelable.Creator<StructureLevelListResult> CREATOR = new Parcelable.Creator<StructureLevelListResult>() {
        @Override
        public StructureLevelListResult createFromParcel(Parcel source) {
            return new StructureLevelListResult(source);
        }

        @Override
        public StructureLevelListResult[] newArray(int size) {
            return new StructureLevelListResult[size];
        }
    };
}

/*
 * Wraps a list of MedicineModle items and moves the whole list through a Parcel with writeList and
 * readList.
 */
package com.torvarel.yaoyi.ebusiness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MedicineList implements Parcelable {
    public List<MedicineModle> medicineArray ;
    /*
    * Parcelable的实现
    * */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList also records each element's type, which is why the reader needs a class
        // loader.
        dest.writeList(this.medicineArray);
    }

    public MedicineList() {
    }

    private MedicineList(Parcel in) {
        // readList fills an existing list, so the list has to be created before it is called.
        this.medicineArray = new ArrayList<>();
        in.readList(this.medicineArray, MedicineModle.class.getClassLoader());
    }

    public static final Creator<MedicineList> CREATOR = new Creator<MedicineList>() {
        public MedicineList createFromParcel(Parcel source) {
            return new MedicineList(source);
        }

        public MedicineList[] newArray(int size) {
            return new MedicineList[size];
        }
    };
}

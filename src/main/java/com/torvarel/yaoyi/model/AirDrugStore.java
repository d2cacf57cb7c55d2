/*
 * Parcelable pharmacy record holding a date, id, patient name, integer status and title, so it can
 * be passed inside Intents or Bundles.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药店相关信息
 */

public class AirDrugStore implements Parcelable {
    public String date;
    public String id;
    public String patientName;
    public int status;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private Parcel constructor exactly; reordering only one
        // side shifts every later value.
        dest.writeString(this.date);
        dest.writeString(this.id);
        dest.writeString(this.patientName);
        dest.writeInt(this.status);
        dest.writeString(this.title);
    }

    public AirDrugStore() {
    }

    private AirDrugStore(Parcel in) {
        this.date = in.readString();
        this.id = in.readString();
        this.patientName = in.readString();
        this.status = in.readInt();
        this.title = in.readString();
    }

    /**
     * Parcel uses this creator to rebuild instances through the private constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<AirDrugStore> CREATOR = new Parcelable.Creator<AirDrugStore>() {
        @Override
        public AirDrugStore createFromParcel(Parcel source) {
            return new AirDrugStore(source);
        }

        @Override
        public AirDrugStore[] newArray(int size) {
            return new AirDrugStore[size];
        }
    };
}

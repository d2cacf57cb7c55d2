/*
 * Carries a prescription's doctor between components as a Parcelable. writeToParcel moves five
 * strings and the Parcel constructor reads them back in the same order; freeDoctorName travels
 * alongside the picked doctor's id and name.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生 of a prescription; freeDoctorName is a name typed in when no doctor is picked.
 */
public class Doctor implements Parcelable {

    public String doctorId;
    public String doctorName;
    public String hospital;
    public String department;
    public String freeDoctorName;

    public Doctor() {
    }

    /**
     * The field order here mirrors writeToParcel exactly; since all five fields are strings, a
     * mismatch would not fail but would shift values, for example putting the hospital into
     * doctorName.
     */
    protected Doctor(Parcel in) {
        this.doctorId = in.readString();
        this.doctorName = in.readString();
        this.hospital = in.readString();
        this.department = in.readString();
        this.freeDoctorName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.doctorId);
        dest.writeString(this.doctorName);
        dest.writeString(this.hospital);
        dest.writeString(this.department);
        dest.writeString(this.freeDoctorName);
    }

    public static final Parcelable.Creator<Doctor> CREATOR = new Parcelable.Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel source) {
            return new Doctor(source);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };
}

/*
 * Subtype of Result that adds ENTITY, ERROR_MSG and STATUS and carries them through a Parcel after
 * the base fields.
 */
package com.torvarel.yaoyibaseLib.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The {ENTITY, ERROR_MSG, STATUS} envelope.
 */
public class DataResult extends Result {

    public String ENTITY;
    public String ERROR_MSG;
    public int STATUS;

    public DataResult() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first because the reading constructor calls super(in) first; the
        // write and read orders must match field for field, or each field reads another field's
        // value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.ENTITY);
        dest.writeString(this.ERROR_MSG);
        dest.writeInt(this.STATUS);
    }

    protected DataResult(Parcel in) {
        super(in);
        this.ENTITY = in.readString();
        this.ERROR_MSG = in.readString();
        this.STATUS = in.readInt();
    }

    /**
     * This CREATOR lets a Parcel rebuild a DataResult rather than a plain Result.
     */
    public static final Parcelable.Creator<DataResult> CREATOR = new Parcelable.Creator<DataResult>() {
        @Override
        public DataResult createFromParcel(Parcel source) {
            return new DataResult(source);
        }

        @Override
        public DataResult[] newArray(int size) {
            return new DataResult[size];
        }
    };
}

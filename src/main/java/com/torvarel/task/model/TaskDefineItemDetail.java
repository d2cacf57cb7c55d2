/*
 * One row of the task definition list. It holds the display strings and the id that
 * TaskListAdapter sends when the row is tapped, and it can be written to and rebuilt from a
 * Parcel. The six strings are written and read in the same fixed order, areaDesc first and title
 * last.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.BaseModel;

public class TaskDefineItemDetail extends BaseModel implements Parcelable {

    public String areaDesc;
    public String awardDesc;
    public String id;
    public String imageUrl;
    public String quantityDesc;
    public String title;

    public TaskDefineItemDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaDesc);
        dest.writeString(this.awardDesc);
        dest.writeString(this.id);
        dest.writeString(this.imageUrl);
        dest.writeString(this.quantityDesc);
        dest.writeString(this.title);
    }

    /**
     * Reads must match the write order exactly. Swapping two reads would move values between
     * fields without any error; for example, id would receive the image URL.
     */
    protected TaskDefineItemDetail(Parcel in) {
        this.areaDesc = in.readString();
        this.awardDesc = in.readString();
        this.id = in.readString();
        this.imageUrl = in.readString();
        this.quantityDesc = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<TaskDefineItemDetail> CREATOR = new Parcelable.Creator<TaskDefineItemDetail>() {
        @Override
        public TaskDefineItemDetail createFromParcel(Parcel source) {
            return new TaskDefineItemDetail(source);
        }

        @Override
        public TaskDefineItemDetail[] newArray(int size) {
            return new TaskDefineItemDetail[size];
        }
    };
}

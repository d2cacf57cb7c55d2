/*
 * Data for the screen shown after a successful submission: award text, date, image URL, quantity,
 * receipt code, status, status text, definition id and title, alongside BaseTaskDetail's three
 * lists. writeToParcel and the Parcel constructor handle the nine fields declared here in one
 * fixed order.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交成功界面展示的model
 */
public class TaskSXPDetail extends BaseTaskDetail implements Parcelable {
    public String awardDesc;
    public String date;
    public String imageUrl;
    public int quantity;
    public String receiptCode;
    public String status;
    public String statusDesc;
    public String taskDefineId;
    public String title;

    public TaskSXPDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.awardDesc);
        dest.writeString(this.date);
        dest.writeString(this.imageUrl);
        // quantity is an int written with writeInt between two strings. Its read must come at the
        // same position, or the following strings would be read from the wrong bytes.
        dest.writeInt(this.quantity);
        dest.writeString(this.receiptCode);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.taskDefineId);
        dest.writeString(this.title);
    }

    protected TaskSXPDetail(Parcel in) {
        this.awardDesc = in.readString();
        this.date = in.readString();
        this.imageUrl = in.readString();
        this.quantity = in.readInt();
        this.receiptCode = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.taskDefineId = in.readString();
        this.title = in.readString();
    }

    /**
     * Hides BaseTaskDetail.CREATOR, so looking up CREATOR on this class builds a TaskSXPDetail.
     */
    public static final Parcelable.Creator<TaskSXPDetail> CREATOR = new Parcelable.Creator<TaskSXPDetail>() {
        @Override
        public TaskSXPDetail createFromParcel(Parcel source) {
            return new TaskSXPDetail(source);
        }

        @Override
        public TaskSXPDetail[] newArray(int size) {
            return new TaskSXPDetail[size];
        }
    };
}

/*
 * Detail for a pop-up layer: an image URL, a status, status text, the definition id and a title,
 * alongside the three lists inherited from BaseTaskDetail. Its writeToParcel and Parcel
 * constructor handle the five strings declared here, in the same order.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 弹层形式详情页面model
 */
public class TaskSPopDetail extends BaseTaskDetail implements Parcelable {
    public String imageUrl;
    public String status;
    public String statusDesc;
    public String taskDefineId;
    public String title;

    public TaskSPopDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.taskDefineId);
        dest.writeString(this.title);
    }

    protected TaskSPopDetail(Parcel in) {
        // Reads must follow the write order imageUrl, status, statusDesc, taskDefineId, title, or
        // the values land in the wrong fields.
        this.imageUrl = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.taskDefineId = in.readString();
        this.title = in.readString();
    }

    /**
     * This CREATOR hides BaseTaskDetail.CREATOR, so looking up CREATOR on this class builds a
     * TaskSPopDetail.
     */
    public static final Parcelable.Creator<TaskSPopDetail> CREATOR = new Parcelable.Creator<TaskSPopDetail>() {
        @Override
        public TaskSPopDetail createFromParcel(Parcel source) {
            return new TaskSPopDetail(source);
        }

        @Override
        public TaskSPopDetail[] newArray(int size) {
            return new TaskSPopDetail[size];
        }
    };
}

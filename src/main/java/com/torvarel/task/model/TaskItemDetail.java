/*
 * One entry of the user's task list. It holds display strings, the id that MyTaskListAdapter sends
 * on tap, and a status that the adapter maps to a colored label, and it can be carried through a
 * Parcel. The six strings are written and read in the same order, awardFullDesc first and title
 * last.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.BaseModel;

/**
 * 我的任务列表item模型model
 */
public class TaskItemDetail extends BaseModel implements Parcelable{
    public String awardFullDesc;
    public String id;
    public String imageUrl;
    /**
     * MyTaskListAdapter gives a label only to PENDING, COMPLETED and REJECTED. Any other value
     * leaves the label empty.
     */
    public String status;
    public String taskDefineType;
    public String title;

    public TaskItemDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.awardFullDesc);
        dest.writeString(this.id);
        dest.writeString(this.imageUrl);
        dest.writeString(this.status);
        dest.writeString(this.taskDefineType);
        dest.writeString(this.title);
    }

    protected TaskItemDetail(Parcel in) {
        this.awardFullDesc = in.readString();
        this.id = in.readString();
        this.imageUrl = in.readString();
        this.status = in.readString();
        this.taskDefineType = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<TaskItemDetail> CREATOR = new Parcelable.Creator<TaskItemDetail>() {
        @Override
        public TaskItemDetail createFromParcel(Parcel source) {
            return new TaskItemDetail(source);
        }

        @Override
        public TaskItemDetail[] newArray(int size) {
            return new TaskItemDetail[size];
        }
    };
}

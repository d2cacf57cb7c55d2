/*
 * Holds one page of the user's task entries together with its PageInfo, and carries both through a
 * Parcel. The page info goes first as a Parcelable that carries its own class name. The list
 * follows, rebuilt with TaskItemDetail.CREATOR.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.PageInfo;

import java.util.List;

/**
 * 任务Item列表model
 */
public class TaskItemListModel implements Parcelable {
    public PageInfo pageInfo;
    public List<TaskItemDetail> taskItemList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads: page info, then the typed list.
        // A null list comes back as null.
        dest.writeParcelable(this.pageInfo, flags);
        dest.writeTypedList(this.taskItemList);
    }

    public TaskItemListModel() {
    }

    protected TaskItemListModel(Parcel in) {
        // PageInfo's class loader lets the recorded class name be resolved when reading.
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        this.taskItemList = in.createTypedArrayList(TaskItemDetail.CREATOR);
    }

    public static final Parcelable.Creator<TaskItemListModel> CREATOR = new Parcelable.Creator<TaskItemListModel>() {
        @Override
        public TaskItemListModel createFromParcel(Parcel source) {
            return new TaskItemListModel(source);
        }

        @Override
        public TaskItemListModel[] newArray(int size) {
            return new TaskItemListModel[size];
        }
    };
}

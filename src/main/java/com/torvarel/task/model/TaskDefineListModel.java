/*
 * Holds one page of task definition rows together with its PageInfo, and carries both through a
 * Parcel. The page info goes first as a Parcelable that carries its own class name. The list
 * follows as typed entries rebuilt with TaskDefineItemDetail.CREATOR.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.appbase.model.PageInfo;

import java.util.List;

/**
 * 任务定义列表model
 */
public class TaskDefineListModel implements Parcelable {
    public PageInfo pageInfo;
    public List<TaskDefineItemDetail> taskDefineList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents so the reader can recreate
        // the object. A null pageInfo is written as null and read back as null.
        dest.writeParcelable(this.pageInfo, flags);
        dest.writeTypedList(this.taskDefineList);
    }

    public TaskDefineListModel() {
    }

    protected TaskDefineListModel(Parcel in) {
        // PageInfo's class loader lets the class name recorded by writeParcelable be resolved when
        // reading.
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        this.taskDefineList = in.createTypedArrayList(TaskDefineItemDetail.CREATOR);
    }

    public static final Parcelable.Creator<TaskDefineListModel> CREATOR = new Parcelable.Creator<TaskDefineListModel>() {
        @Override
        public TaskDefineListModel createFromParcel(Parcel source) {
            return new TaskDefineListModel(source);
        }

        @Override
        public TaskDefineListModel[] newArray(int size) {
            return new TaskDefineListModel[size];
        }
    };
}

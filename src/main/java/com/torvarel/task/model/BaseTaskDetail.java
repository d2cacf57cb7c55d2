/*
 * Groups three lists of BaseDefineModel pairs (limitations, deliverable rules and awards) and
 * carries them through a Parcel. The writer and the Parcel constructor must use the same order,
 * limitationList, deliverableRuleList, then awardList, because a Parcel stores values by position,
 * not by name.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 任务详情基础模型model
 */
public class BaseTaskDetail implements Parcelable {
    public List<BaseDefineModel> limitationList;
    public List<BaseDefineModel> deliverableRuleList;
    public List<BaseDefineModel> awardList;

    public BaseTaskDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list so that createTypedArrayList returns null for it. An
        // empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.limitationList);
        dest.writeTypedList(this.deliverableRuleList);
        dest.writeTypedList(this.awardList);
    }

    protected BaseTaskDetail(Parcel in) {
        this.limitationList = in.createTypedArrayList(BaseDefineModel.CREATOR);
        this.deliverableRuleList = in.createTypedArrayList(BaseDefineModel.CREATOR);
        this.awardList = in.createTypedArrayList(BaseDefineModel.CREATOR);
    }

    /**
     * Subclasses that declare their own CREATOR hide this one when CREATOR is looked up on the
     * subclass.
     */
    public static final Parcelable.Creator<BaseTaskDetail> CREATOR = new Parcelable.Creator<BaseTaskDetail>() {
        @Override
        public BaseTaskDetail createFromParcel(Parcel source) {
            return new BaseTaskDetail(source);
        }

        @Override
        public BaseTaskDetail[] newArray(int size) {
            return new BaseTaskDetail[size];
        }
    };
}

/*
 * Full detail of a task definition: three BaseDefineModel lists, a canDo flag, example and help
 * image URLs, supplementary rule text, a title and a type. All of it is carried through a Parcel.
 * writeToParcel and the Parcel constructor must visit the nine fields in the same order, because
 * each read takes the next value in the stream. Adding a field on one side only would shift every
 * later value.
 */
package com.torvarel.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskDefineDetail implements Parcelable {

    public List<BaseDefineModel> awardList;
    public boolean canDo;
    public List<BaseDefineModel> deliverableRuleList;
    public String exampleImageUrl;
    public List<BaseDefineModel> limitationList;
    public String supplementaryRule;
    public String title;
    public String type;
    public String helpImageUrl;

    public TaskDefineDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.awardList);
        // The boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.canDo ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.deliverableRuleList);
        dest.writeString(this.exampleImageUrl);
        dest.writeTypedList(this.limitationList);
        dest.writeString(this.supplementaryRule);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.helpImageUrl);
    }

    protected TaskDefineDetail(Parcel in) {
        // Reads follow the write order: awardList, canDo, deliverableRuleList, exampleImageUrl,
        // limitationList, then supplementaryRule, title, type and helpImageUrl.
        this.awardList = in.createTypedArrayList(BaseDefineModel.CREATOR);
        this.canDo = in.readByte() != 0;
        this.deliverableRuleList = in.createTypedArrayList(BaseDefineModel.CREATOR);
        this.exampleImageUrl = in.readString();
        this.limitationList = in.createTypedArrayList(BaseDefineModel.CREATOR);
        this.supplementaryRule = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.helpImageUrl = in.readString();
    }

    public static final Parcelable.Creator<TaskDefineDetail> CREATOR = new Parcelable.Creator<TaskDefineDetail>() {
        @Override
        public TaskDefineDetail createFromParcel(Parcel source) {
            return new TaskDefineDetail(source);
        }

        @Override
        public TaskDefineDetail[] newArray(int size) {
            return new TaskDefineDetail[size];
        }
    };
}

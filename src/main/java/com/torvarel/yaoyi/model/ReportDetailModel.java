/*
 * Holds a report's detail data as a Parcelable: content, creation time, creator name, participant
 * list and title. It parcels these five values in declaration order. Participants travel as a
 * typed list, so each element is written and rebuilt by Participant's own Parcelable code.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportDetailModel implements Parcelable
{
    /** 回复内容*/
    public String content;
    /** 创建时间*/
    public long createDate;
    /** 创建人姓名*/
    public String creatorName;
    /** 参与人员列表*/
    public List<Participant> participantList;
    /** 标题*/
    public String title;
    
    
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeLong(this.createDate);
        dest.writeString(this.creatorName);
        dest.writeTypedList(this.participantList);
        dest.writeString(this.title);
    }
    
    public ReportDetailModel() {
    }
    
    private ReportDetailModel(Parcel in) {
        this.content = in.readString();
        this.createDate = in.readLong();
        this.creatorName = in.readString();
        // This must pair with writeTypedList in writeToParcel and use Participant.CREATOR. Both
        // sides sit third in the sequence, after createDate and creatorName.
        this.participantList = in.createTypedArrayList(Participant.CREATOR);
        this.title = in.readString();
    }
    
    public static final Parcelable.Creator<ReportDetailModel> CREATOR = new Parcelable.Creator<ReportDetailModel>() {
        public ReportDetailModel createFromParcel(Parcel source) {
            return new ReportDetailModel(source);
        }
        
        public ReportDetailModel[] newArray(int size) {
            return new ReportDetailModel[size];
        }
    };
}

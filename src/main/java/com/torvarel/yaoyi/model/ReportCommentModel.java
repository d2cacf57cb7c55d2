/*
 * Represents one comment on a report as a Parcelable: text, comment id, image attachments, sender
 * name, send time, and a sourceType that records which side of the conversation sent it.
 * writeToParcel and the private Parcel constructor handle the six fields in declaration order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportCommentModel implements Parcelable
{
    /** 回复内容*/
    public String content;
    /** 评论id*/
    public int id;
    /** 图片附件*/
    public List<ReportAttackmentModel> imageAttachmentList;
    /** 发送人姓名*/
    public String senderName;
    /** 发送时间*/
    public long sentDate;
    /** 消息列表项的沟通角色，医药端或者报告单端*/
    public int sourceType;
    
    
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.id);
        dest.writeTypedList(this.imageAttachmentList);
        dest.writeString(this.senderName);
        // sentDate is a long, so it is written with writeLong. Reading it back with anything but
        // readLong would shift sourceType and give it the wrong value.
        dest.writeLong(this.sentDate);
        dest.writeInt(this.sourceType);
    }
    
    public ReportCommentModel() {
    }
    
    private ReportCommentModel(Parcel in) {
        this.content = in.readString();
        this.id = in.readInt();
        // Attachments are rebuilt with ReportAttackmentModel.CREATOR to match writeTypedList.
        this.imageAttachmentList = in.createTypedArrayList(ReportAttackmentModel.CREATOR);
        this.senderName = in.readString();
        this.sentDate = in.readLong();
        this.sourceType = in.readInt();
    }
    
    public static final Parcelable.Creator<ReportCommentModel> CREATOR = new Parcelable.Creator<ReportCommentModel>() {
        public ReportCommentModel createFromParcel(Parcel source) {
            return new ReportCommentModel(source);
        }
        
        public ReportCommentModel[] newArray(int size) {
            return new ReportCommentModel[size];
        }
    };
}

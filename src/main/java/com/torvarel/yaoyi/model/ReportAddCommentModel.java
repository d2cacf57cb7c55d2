/*
 * Carries a reply to a report as a Parcelable, so it can be passed between components: text,
 * numeric report id, image attachments and sender name. Values are written and read in the order
 * content, reportId, attachment list, senderName. Changing one side without the other shifts every
 * later field.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportAddCommentModel implements Parcelable
{
    /** 回复内容*/
    public String content;
    /** 消息id*/
    public int reportId;
    /** 图片附件*/
    public List<ReportAttackmentModel> imageAttachmentList;
    /** 发送人姓名*/
    public String senderName;
    
    
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.reportId);
        dest.writeTypedList(this.imageAttachmentList);
        dest.writeString(this.senderName);
    }
    
    public ReportAddCommentModel() {
    }
    
    private ReportAddCommentModel(Parcel in) {
        this.content = in.readString();
        this.reportId = in.readInt();
        // Each attachment is rebuilt through ReportAttackmentModel.CREATOR, which pairs with the
        // writeTypedList call in writeToParcel.
        this.imageAttachmentList = in.createTypedArrayList(ReportAttackmentModel.CREATOR);
        this.senderName = in.readString();
    }
    
    public static final Parcelable.Creator<ReportAddCommentModel> CREATOR = new Parcelable.Creator<ReportAddCommentModel>() {
        public ReportAddCommentModel createFromParcel(Parcel source) {
            return new ReportAddCommentModel(source);
        }
        
        public ReportAddCommentModel[] newArray(int size) {
            return new ReportAddCommentModel[size];
        }
    };
}

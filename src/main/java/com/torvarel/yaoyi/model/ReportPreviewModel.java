/*
 * Summarises a report message for list and notification display: read and new-comment flags,
 * update time and text, and a PageInfo for paging. writeToParcel appears before the field
 * declarations but follows their order. The protected Parcel constructor reads the same eight
 * values back in that order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyibaseLib.common.PageInfo;

public class ReportPreviewModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.content);
        // Each flag goes out as one byte, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true, so isRead true is written as 1 and comes back as true.
        dest.writeByte(this.isNewComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeLong(this.updateDate);
        dest.writeString(this.updateMessage);
        // writeParcelable stores the PageInfo's class name ahead of its data, which is why the
        // reading side supplies PageInfo's class loader.
        dest.writeParcelable(this.pageInfo, flags);
    }

    /** id*/
    public int id;
    /** 消息内容，用在新消息通知中*/
    public String content;
    /** 是否有新消息，用在新消息通知中*/
    public boolean isNewComment;
    /** 是否已读*/
    public boolean isRead;
    /** 消息标题*/
    public String title;
    /** 消息更新时间*/
    public long updateDate;
    /** 消息更新提醒*/
    public String updateMessage;
    /** 消息分页信息*/
    public PageInfo pageInfo;
    
    public ReportPreviewModel() {
    }

    protected ReportPreviewModel(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.isNewComment = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
        this.title = in.readString();
        this.updateDate = in.readLong();
        this.updateMessage = in.readString();
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReportPreviewModel> CREATOR = new Parcelable.Creator<ReportPreviewModel>() {
        @Override
        public ReportPreviewModel createFromParcel(Parcel source) {
            return new ReportPreviewModel(source);
        }

        @Override
        public ReportPreviewModel[] newArray(int size) {
            return new ReportPreviewModel[size];
        }
    };
}

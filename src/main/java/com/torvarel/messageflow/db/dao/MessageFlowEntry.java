/*
 * Holds one row of a message-flow list and lets it travel between Android components as a
 * Parcelable. The row carries a level id, a template id, titles, a time, an unread count, an
 * avatar, a has-child flag and two spare text fields. writeToParcel and the Parcel constructor
 * write and read the eleven fields in the same fixed order, and CREATOR calls that constructor to
 * rebuild entries. compareTo sorts entries newest first by time.
 */
package com.torvarel.messageflow.db.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class MessageFlowEntry implements Parcelable, Comparable<MessageFlowEntry> {
    private Long id;
    /** levelId */
    private String levelId;
    /** 消息模版ID */
    private Integer templateId;
    private String title;
    /** 子标题 */
    private String subTitle;
    /** 发送时间 */
    private Long time;
    /** 未读消息数 */
    private Integer unReadCount;
    private String avatarUrl;
    /** 是否有子类 */
    private Boolean hasChild;
    /** 扩展字段1 */
    private String ext1;
    /** 扩展字段2 */
    private String ext2;

    public MessageFlowEntry() {
    }

    public MessageFlowEntry(Long id) {
        this.id = id;
    }

    /**
     * Fills every field in the same order as the parcel layout, with id first. Any argument may be
     * null, because every field is a boxed type or a String.
     */
    public MessageFlowEntry(Long id, String levelId, Integer templateId, String title, String subTitle, Long time, Integer unReadCount, String avatarUrl, Boolean hasChild, String ext1, String ext2) {
        this.id = id;
        this.levelId = levelId;
        this.templateId = templateId;
        this.title = title;
        this.subTitle = subTitle;
        this.time = time;
        this.unReadCount = unReadCount;
        this.avatarUrl = avatarUrl;
        this.hasChild = hasChild;
        this.ext1 = ext1;
        this.ext2 = ext2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which records a type tag so that null survives the
        // round trip. String fields use writeString, which also carries null. The order here must
        // match the Parcel constructor field for field, or every later value is read into the
        // wrong field.
        dest.writeValue(this.id);
        dest.writeString(this.levelId);
        dest.writeValue(this.templateId);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeValue(this.time);
        dest.writeValue(this.unReadCount);
        dest.writeString(this.avatarUrl);
        dest.writeValue(this.hasChild);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
    }

    protected MessageFlowEntry(Parcel in) {
        // Reads the fields in the exact order that writeToParcel writes them. Each cast holds only
        // while every position keeps the type it was written with.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.levelId = in.readString();
        this.templateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.subTitle = in.readString();
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.unReadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatarUrl = in.readString();
        this.hasChild = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ext1 = in.readString();
        this.ext2 = in.readString();
    }

    @Override
    public String toString() {
        // The id is left out of this text, so two entries that differ only by id print the same.
        return "[ levelId:" + levelId + ", templateId:" + templateId + ", title:" + title + ", subTitle:" + subTitle + ", time:" + time + ", unReadCount:" + unReadCount + ", avatarUrl:" + avatarUrl + ", hasChild:" + hasChild + ", ext1:" + ext1 + ", ext2:" + ext2 + " ]";
    }

    /**
     * Android looks up this static field by name to rebuild entries from a Parcel. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<MessageFlowEntry> CREATOR = new Creator<MessageFlowEntry>() {
        @Override
        public MessageFlowEntry createFromParcel(Parcel source) {
            return new MessageFlowEntry(source);
        }

        @Override
        public MessageFlowEntry[] newArray(int size) {
            return new MessageFlowEntry[size];
        }
    };

    /** Newest first: orders by time, descending. */
    @Override
    public int compareTo(@NonNull MessageFlowEntry messageFlowEntry) {
        // For example, if this entry's time is 100 and the other's is 200, the call evaluates
        // 200.compareTo(100). That gives a positive result, so this entry sorts after the one at
        // 200. A null time on either side throws NullPointerException.
        return messageFlowEntry.getTime().compareTo(this.getTime());
    }
}

/*
 * Represents one message-flow entry row, keyed by a Long id, with its level, conversation,
 * template id, title, content, time, unread count, icon, a flag for child entries and two extra
 * text columns. Every field is a nullable wrapper or a String. The Parcel methods preserve those
 * nulls by writing the numbers and the flag through writeValue. Entries sort newest first by time
 * through compareTo, and toString prints a subset of the fields.
 */
package com.torvarel.yaoyi.model.dbmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息流入口带有子级的
 */
public class MessageFlowEntry implements Parcelable, Comparable<MessageFlowEntry>{

    private Long id;
    private String levelId;
    private String conversationId;
    private Integer templateId;
    private String title;
    private String content;
    private Long time;
    private Integer unReadCount;
    private String iconUrl;
    private Boolean hasChild;
    private String ext1;
    private String ext2;

    public MessageFlowEntry() {
    }

    public MessageFlowEntry(Long id) {
        this.id = id;
    }

    /**
     * Sets all twelve fields in column order. The single-argument constructor sets only id and
     * leaves the rest null.
     */
    public MessageFlowEntry(Long id, String levelId, String conversationId, Integer templateId, String title, String content, Long time, Integer unReadCount, String iconUrl, Boolean hasChild, String ext1, String ext2) {
        this.id = id;
        this.levelId = levelId;
        this.conversationId = conversationId;
        this.templateId = templateId;
        this.title = title;
        this.content = content;
        this.time = time;
        this.unReadCount = unReadCount;
        this.iconUrl = iconUrl;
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

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns the wrapper as stored, so it can be null; unboxing it straight into a condition
     * requires the flag to have been set.
     */
    public Boolean hasChild() {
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
        // writeValue is used for the Long, Integer and Boolean fields because it tags the type and
        // can encode null, which writeLong or writeInt cannot.
        dest.writeValue(this.id);
        dest.writeString(this.levelId);
        dest.writeString(this.conversationId);
        dest.writeValue(this.templateId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeValue(this.time);
        dest.writeValue(this.unReadCount);
        dest.writeString(this.iconUrl);
        dest.writeValue(this.hasChild);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
    }

    protected MessageFlowEntry(Parcel in) {
        // Reads in exactly the order written. readValue returns the boxed value or null, so each
        // cast matches the writeValue call at the same position.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.levelId = in.readString();
        this.conversationId = in.readString();
        this.templateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.unReadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.iconUrl = in.readString();
        this.hasChild = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ext1 = in.readString();
        this.ext2 = in.readString();
    }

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

    /**
     * Compares the other entry's time to this one's, which reverses natural order. With this.time
     * 100 and the other's time 200 the result is positive, so this entry sorts after the newer
     * one. Both entries need a non-null time.
     */
    @Override
    public int compareTo(MessageFlowEntry messageFlowEntry) {
        //降序排序
        return messageFlowEntry.getTime().compareTo(this.getTime());
    }

    @Override
    public String toString() {
        // Leaves out id, hasChild, ext1 and ext2; null fields print as null.
        StringBuffer sb = new StringBuffer();
        sb.append("[")
                .append(" levelId=").append(levelId)
                .append(" conversationId=").append(conversationId)
                .append(" templateId=").append(templateId)
                .append(" title=").append(title)
                .append(" content=").append(content)
                .append(" iconUrl=").append(iconUrl)
                .append(" time=").append(time)
                .append(" unReadCount=").append(unReadCount)
                .append(" ]");

        return sb.toString();
    }

}

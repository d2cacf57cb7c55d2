/*
 * Holds one conversation row of the legacy CONVERSION table and lets it travel between components
 * as a Parcelable. The constructors, getters and setters give access to the columns. The boxed
 * Long and Integer fields may be null, which the parcel code keeps by writing them with writeValue
 * and reading them back with readValue. writeToParcel and the Parcel constructor must keep the
 * same order of the eight fields.
 */
package com.torvarel.yaoyi.model.dbmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "CONVERSION" of the legacy database: a conversation as kept before the
 * message flow (its title, last content, unread count and time).
 */
public class Conversion implements Parcelable {

    private Long id;
    private String conversationId;
    private int templateId;
    private String title;
    private String content;
    private String iconUrl;
    /**
     * Boxed, so it may be null as well as a count such as 3; code that unboxes it to int must
     * handle null first.
     */
    private Integer unReadCount;
    private Long time;

    public Conversion() {
    }

    /**
     * Builds a row with only its id set; every other field keeps its default, so templateId is 0
     * and the boxed fields are null.
     */
    public Conversion(Long id) {
        this.id = id;
    }

    public Conversion(Long id, String conversationId, int templateId, String title, String content, String iconUrl, Integer unReadCount, Long time) {
        this.id = id;
        this.conversationId = conversationId;
        this.templateId = templateId;
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
        this.unReadCount = unReadCount;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null id, unread count or time is
        // written as a null tag and read back as null rather than 0.
        dest.writeValue(this.id);
        dest.writeString(this.conversationId);
        dest.writeInt(this.templateId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.iconUrl);
        dest.writeValue(this.unReadCount);
        dest.writeValue(this.time);
    }

    protected Conversion(Parcel in) {
        // readValue returns Object, so each boxed field is cast back to the type written;
        // templateId is a primitive read with readInt, so it never holds null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.conversationId = in.readString();
        this.templateId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.iconUrl = in.readString();
        this.unReadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.time = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<Conversion> CREATOR = new Creator<Conversion>() {
        @Override
        public Conversion createFromParcel(Parcel source) {
            return new Conversion(source);
        }

        @Override
        public Conversion[] newArray(int size) {
            return new Conversion[size];
        }
    };
}

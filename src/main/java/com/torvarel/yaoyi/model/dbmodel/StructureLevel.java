/*
 * Represents one level node in the message-flow hierarchy, identified by levelId, linked upward by
 * parentId and holding at most one nested childLevel. Its ten column fields are nullable wrappers
 * and Strings. childLevel is set only through setChildLevel and is written last, so a chain of
 * levels parcels recursively. toString shows only the descriptive fields.
 */
package com.torvarel.yaoyi.model.dbmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息流，层级结构，None leaf node
 */
public class StructureLevel implements  Parcelable {

    private Long id;
    private String levelId;
    private String avatarUrl;
    private String parentId;
    private String name;
    private String subTitle;
    private Long sentDate;
    private Integer unReadCount;
    private String ext1;
    private String ext2;

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    /**
     * Returns the single nested child, or null if none has been set; one reference per level means
     * the nesting forms a chain.
     */
    public StructureLevel getChildLevel() {
        return childLevel;
    }

    public void setChildLevel(StructureLevel childLevel) {
        this.childLevel = childLevel;
    }

    //子级的结构体
    private StructureLevel childLevel;

    public StructureLevel() {
    }

    public StructureLevel(Long id) {
        this.id = id;
    }

    /**
     * Sets the ten column fields in order but not childLevel, which stays null until setChildLevel
     * is called.
     */
    public StructureLevel(Long id, String levelId, String avatarUrl, String parentId, String name, String subTitle, Long sentDate, Integer unReadCount, String ext1, String ext2) {
        this.id = id;
        this.levelId = levelId;
        this.avatarUrl = avatarUrl;
        this.parentId = parentId;
        this.name = name;
        this.subTitle = subTitle;
        this.sentDate = sentDate;
        this.unReadCount = unReadCount;
        this.ext1 = ext1;
        this.ext2 = ext2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Long getSentDate() {
        return sentDate;
    }

    public void setSentDate(Long sentDate) {
        this.sentDate = sentDate;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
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
    public String toString() {
        // Leaves out id, avatarUrl, ext1, ext2 and childLevel, so nested levels do not appear in
        // the text.
        StringBuffer sb = new StringBuffer();
        sb.append("[")
                .append(" levelId=").append(levelId)
                .append(" parentId=").append(parentId)
                .append(" name=").append(name)
                .append(" subTitle=").append(subTitle)
                .append(" sentDate=").append(sentDate)
                .append(" unReadCount=").append(unReadCount)
                .append(" ]");

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, sentDate and unReadCount are wrappers and go through writeValue so that null
        // survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.levelId);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.parentId);
        dest.writeString(this.name);
        dest.writeString(this.subTitle);
        dest.writeValue(this.sentDate);
        dest.writeValue(this.unReadCount);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
        // Written last. writeParcelable records the class name and recurses into the child's own
        // writeToParcel, so a chain of three levels nests three parcels deep. A null child is
        // written as a null marker.
        dest.writeParcelable(this.childLevel, flags);
    }

    protected StructureLevel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.levelId = in.readString();
        this.avatarUrl = in.readString();
        this.parentId = in.readString();
        this.name = in.readString();
        this.subTitle = in.readString();
        this.sentDate = (Long) in.readValue(Long.class.getClassLoader());
        this.unReadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ext1 = in.readString();
        this.ext2 = in.readString();
        // The StructureLevel class loader lets readParcelable find CREATOR for the nested child.
        // Reading it last mirrors writeToParcel.
        this.childLevel = in.readParcelable(StructureLevel.class.getClassLoader());
    }

    public static final Creator<StructureLevel> CREATOR = new Creator<StructureLevel>() {
        @Override
        public StructureLevel createFromParcel(Parcel source) {
            return new StructureLevel(source);
        }

        @Override
        public StructureLevel[] newArray(int size) {
            return new StructureLevel[size];
        }
    };
}

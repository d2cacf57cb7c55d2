/*
 * Models one node of a level hierarchy and can be passed between Android components as a
 * Parcelable. Each node holds a level id, a parent id, a display name, a subtitle, an avatar, a
 * latest send time, an unread count, a has-child flag and two spare text fields. It can also hold
 * an in-memory link to one child node. writeToParcel and the Parcel constructor use one fixed
 * field order that ends with the child link, and CREATOR rebuilds objects through that
 * constructor.
 */
package com.torvarel.messageflow.db.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class StructureLevel implements Parcelable {
    private Long id;
    /** 级别ID */
    private String levelId;
    /** 头像URL */
    private String avatarUrl;
    /** 父类级别ID */
    private String parentId;
    /** 名称 */
    private String name;
    /** 子标题 */
    private String subTitle;
    /** 最近发送消息时间 */
    private Long sentDate;
    /** 未读消息数 */
    private Integer unReadCount;
    /** 是否有子类 */
    private Boolean hasChild;
    /** 扩展字段1 */
    private String ext1;
    /** 扩展字段2 */
    private String ext2;

    /**
     * No constructor fills this field except the Parcel one, so it is set only by setChildLevel or
     * by unparcelling. It is also left out of toString.
     */
    private StructureLevel childLevel;

    public StructureLevel() {
    }

    public StructureLevel(Long id) {
        this.id = id;
    }

    /**
     * Sets every field except childLevel, which stays null.
     */
    public StructureLevel(Long id, String levelId, String avatarUrl, String parentId, String name, String subTitle, Long sentDate, Integer unReadCount, Boolean hasChild, String ext1, String ext2) {
        this.id = id;
        this.levelId = levelId;
        this.avatarUrl = avatarUrl;
        this.parentId = parentId;
        this.name = name;
        this.subTitle = subTitle;
        this.sentDate = sentDate;
        this.unReadCount = unReadCount;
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

    public StructureLevel getChildLevel() {
        return childLevel;
    }

    public void setChildLevel(StructureLevel childLevel) {
        this.childLevel = childLevel;
    }

    @Override
    public String toString() {
        return "[ levelId:" + levelId + ", avatarUrl:" + avatarUrl + ", parentId:" + parentId + ", name:" + name + ", subTitle:" + subTitle + ", sentDate:" + sentDate + ", unReadCount:" + unReadCount + ", hasChild:" + hasChild + ", ext1:" + ext1 + ", ext2:" + ext2 + " ]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor exactly. Boxed values use writeValue
        // so that nulls round-trip, and Strings use writeString, which also carries null.
        dest.writeValue(this.id);
        dest.writeString(this.levelId);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.parentId);
        dest.writeString(this.name);
        dest.writeString(this.subTitle);
        dest.writeValue(this.sentDate);
        dest.writeValue(this.unReadCount);
        dest.writeValue(this.hasChild);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
        // Written last and recursively: the child writes its own fields and then its own child.
        // The whole chain therefore goes into the parcel, ending at the first null link, so a
        // chain that loops back on itself would never finish writing.
        dest.writeParcelable(this.childLevel, flags);
    }

    protected StructureLevel(Parcel in) {
        // Reads back in write order. Every position must keep the type it was written with, or the
        // casts fail.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.levelId = in.readString();
        this.avatarUrl = in.readString();
        this.parentId = in.readString();
        this.name = in.readString();
        this.subTitle = in.readString();
        this.sentDate = (Long) in.readValue(Long.class.getClassLoader());
        this.unReadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasChild = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ext1 = in.readString();
        this.ext2 = in.readString();
        // The StructureLevel class loader lets readParcelable find this class's CREATOR and
        // rebuild the child. The child in turn reads its own child, mirroring the recursive write.
        this.childLevel = in.readParcelable(StructureLevel.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when unparcelling. newArray only allocates an array
     * of nulls of the given size.
     */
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

/*
 * A serializable record for one qualification exchange: a named qualification of a numeric type,
 * its picture ids, owner and receiver ids, and a start and end time held as long values. Every
 * field is plain state moved through accessors, and no method checks or derives anything.
 */
package com.torvarel.yaoyi.model.ecommerce;

import java.io.Serializable;
import java.util.List;

public class AptitudeExchange implements Serializable{

    /**
     * Fixed so that instances already serialized stay readable while the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = -1968825177539668672L;
    private String aptitudeName;//资质名称
    private int aptitudeType;
    private long endDate;//选择结束时间
    /**
     * Has a getter but no setter, so no accessor in this class can assign it.
     */
    private int id;
    private int ownerId;
    /**
     * The setter stores the caller's list reference and the getter returns it, so a change made
     * through either side shows on the other.
     */
    private List<String> picIdList;//资质图片id列表
    private int receiverId;
    private long startDate;//选择开始时间

    public String getAptitudeName() {
        return aptitudeName;
    }

    public int getAptitudeType() {
        return aptitudeType;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public List<String> getPicIdList() {
        return picIdList;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setAptitudeName(String aptitudeName) {
        this.aptitudeName = aptitudeName;
    }

    public void setAptitudeType(int aptitudeType) {
        this.aptitudeType = aptitudeType;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPicIdList(List<String> picIdList) {
        this.picIdList = picIdList;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // Labels the output Aptitude rather than with the class name, and prints picIdList through
        // the list's own toString.
        return "Aptitude{" +
                "aptitudeName='" + aptitudeName + '\'' +
                ", aptitudeType=" + aptitudeType +
                ", endDate=" + endDate +
                ", id=" + id +
                ", ownerId=" + ownerId +
                ", picIdList=" + picIdList +
                ", receiverId=" + receiverId +
                ", startDate=" + startDate +
                '}';
    }
}

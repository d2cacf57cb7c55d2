/*
 * Describes one required qualification: its type, display name, example image URL, status and
 * status text, picture ids, an address, and flags for multiple images, an address and whether it
 * is required. Only the type id and name come from the constructor. Picture ids, address and name
 * can be changed later, and every other field keeps its default until filled from outside the
 * class.
 */
package com.torvarel.yaoyi.model.org;

import java.io.Serializable;
import java.util.List;

public class Qualification implements Serializable {

    private static final long serialVersionUID = 2605658378976417410L;
    private String aptitudeAddress;
    private int aptitudeTypeId;
    private String aptitudeTypeName;
    private String exampleUrl;
    private String id;
    /**
     * Each boolean field is read through a getter named exactly like the field, such as
     * isMultipleImage.
     */
    private boolean isMultipleImage;
    private boolean isPresenceAddress;
    private boolean isRequired;
    /**
     * Stored and returned as the same reference, with no copy made.
     */
    private List<String> picIdList;
    private int status;
    private String statusInfo;

    /**
     * All other fields start as null, 0 or false.
     */
    public Qualification(int aptitudeTypeId, String aptitudeTypeName) {
        this.aptitudeTypeId = aptitudeTypeId;
        this.aptitudeTypeName = aptitudeTypeName;
    }

    public String getAptitudeAddress() {
        return aptitudeAddress;
    }

    public int getAptitudeTypeId() {
        return aptitudeTypeId;
    }

    public String getAptitudeTypeName() {
        return aptitudeTypeName;
    }

    public String getExampleUrl() {
        return exampleUrl;
    }

    public String getId() {
        return id;
    }

    public boolean isMultipleImage() {
        return isMultipleImage;
    }

    public boolean isPresenceAddress() {
        return isPresenceAddress;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public List<String> getPicIdList() {
        return picIdList;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setPicIdList(List<String> picIdList) {
        this.picIdList = picIdList;
    }

    public void setAptitudeAddress(String aptitudeAddress) {
        this.aptitudeAddress = aptitudeAddress;
    }

    public void setAptitudeTypeName(String aptitudeTypeName) {
        this.aptitudeTypeName = aptitudeTypeName;
    }
}

package com.torvarel.yaoyi.ebusiness.model;

/**
 * One entry of a resource field: its type and content.
 */
public class ResourceNicheEntityBean {

    private String type;
    private ResourcesNicheContentBean content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ResourcesNicheContentBean getContent() {
        return content;
    }

    public void setContent(ResourcesNicheContentBean content) {
        this.content = content;
    }
}

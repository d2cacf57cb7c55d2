/*
 * Groups the entries of one resource field under its fieldCode as a plain bean with getters and
 * setters, for mapping the resource reply; entity holds that field's entries.
 */
package com.torvarel.yaoyi.ebusiness.model;

import java.util.List;

/**
 * 资源位: one resource field (fieldCode) of /unifiedResource/resource and its entries.
 */
public class ResourceNicheBean {

    private String fieldCode;
    private List<ResourceNicheEntityBean> entity;

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public List<ResourceNicheEntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<ResourceNicheEntityBean> entity) {
        this.entity = entity;
    }
}

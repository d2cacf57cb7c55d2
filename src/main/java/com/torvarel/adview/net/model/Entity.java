/*
 * One ad entry from the config. Its content carries the image URL and display settings, and the
 * whole list is cached as JSON for getEntity.
 */
package com.torvarel.adview.net.model;

/**
 * App Entity
 */

public class Entity {
    private LaunchAdInfo content;
    private int fieldId;
    private String id;
    private String type;

    public LaunchAdInfo getContent() {
        return content;
    }

    public int getFieldId() {
        return fieldId;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}

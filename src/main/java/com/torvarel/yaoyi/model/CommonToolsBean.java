/*
 * Data-binding model for one tile of the My tab grids. name and moduleId are exposed as @Bindable
 * properties, and setCount is the only setter that tells observers to refresh.
 */
package com.torvarel.yaoyi.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * One tile of the "My" tab grids: an order-status entry (method) or a tool (moduleId), with the
 * count shown on it.
 */
public class CommonToolsBean extends BaseObservable {

    private String iconUrl;
    private String method;
    private int moduleId;
    private int count;
    private String name;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Bindable
    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // notifyChange refreshes every binding of this object, so a count update also redraws the
        // name and icon; the other setters notify nothing, so their changes show only after a
        // rebind or a later count change.
        notifyChange();
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

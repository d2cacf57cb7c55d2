/*
 * Holds the list of ad entities for one app, as returned by the config request.
 */
package com.torvarel.adview.net.model;

import java.util.List;

/**
 * App的配置信息
 */

public class AppConfig {
    private List<Entity> entity;

    public List<Entity> getEntity() {
        return entity;
    }
}

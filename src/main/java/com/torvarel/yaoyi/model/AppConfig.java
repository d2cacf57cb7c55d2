package com.torvarel.yaoyi.model;

import com.alibaba.fastjson.JSONObject;

/**
 * App configuration (pref AppConfig_v2 or assets AppConfig.json): H5 package version, update info
 * and the message triggers that name money and order events.
 */
public class AppConfig {

    public Html5Resource html5Resource;
    /** update info, stored as it came */
    public JSONObject appInfo;
    public MessageTrigger messageTrigger;
}

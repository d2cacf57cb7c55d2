/*
 * Callbacks for an update check: the newer version's details, or a message when none is offered.
 */
package com.torvarel.autoupdate.listener;

import com.torvarel.autoupdate.model.bean.AppInfo;

public interface IUpdateManagerListener {

    //存在最新版本
    void onUpdateAvailable(AppInfo appInfo);

    //不存在最新版本
    void onUpdateUnavailable(String errMsg);
}

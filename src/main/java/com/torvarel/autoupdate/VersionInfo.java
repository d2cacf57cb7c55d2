package com.torvarel.autoupdate;

/**
 * 拓展功能描述：设备版本信息
 */

public class VersionInfo {
}

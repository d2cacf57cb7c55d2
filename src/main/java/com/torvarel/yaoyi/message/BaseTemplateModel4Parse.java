package com.torvarel.yaoyi.message;

/**
 * What a legacy message template gives its conversation entry: title, content line and icon.
 */
public class BaseTemplateModel4Parse {

    public String title;
    public String content;
    public String iconUrl;
}

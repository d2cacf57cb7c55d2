package com.torvarel.yaoyi.ebusiness.model;

/**
 * What an H5 page asks to share.
 */
public class ShareModel {

    public String title;
    public String summary;
    public String imageUrl;
    public String webUrl;
}

package com.torvarel.yaoyi.ebusiness.model;

/**
 * Content of a resource entry: the image shown and the page it opens.
 */
public class ResourcesNicheContentBean {

    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

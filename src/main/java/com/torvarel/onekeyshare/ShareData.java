package com.torvarel.onekeyshare;

/**
 * 分享数据
 */
public class ShareData {
    public String title;
    public String summary;
    public String coverImageUrl;
    public String url;
    /**
     * Name of the chosen platform {@link cn.sharesdk.framework.Platform#getName()}.
     */
    public String platform;
    private String messageType;

    public ShareData(String title, String summary, String coverImageUrl, String url) {
        this.title = title;
        this.summary = summary;
        this.coverImageUrl = coverImageUrl;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Title, summary and url joined by newlines, a missing part left empty: the text that SMS and
     * Weibo get.
     */
    String joinedText() {
        return emptyIfNull(title).concat("\n").concat(emptyIfNull(summary)).concat("\n").concat(emptyIfNull(url));
    }

    static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The url's "target" parameter: where the link was shared to, the platform name; null before a
     * platform is chosen.
     */
    public String getTarget() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}

/*
 * Read-only title and content of a popup, both null when not supplied.
 */
package cn.org.bjca.sdk.core.entity;

/**
 * 弹窗内容
 */
public class PopupEntity {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

package com.torvarel.yaoyi.model.promotion;

/**
 * One step of an order's progress: its state and the detail under it.
 */
public class OrderProgress {

    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}

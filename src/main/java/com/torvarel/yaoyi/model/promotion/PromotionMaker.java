/*
 * A plain bean for a promotion maker: id, name, mobile number, avatar URL, and counts of products
 * and purchases. Each field has a getter and setter and no checks.
 */
package com.torvarel.yaoyi.model.promotion;

public class PromotionMaker {
    private String avatarUrl;
    private String makerId;
    private String makerMobile;
    private String makerName;
    /**
     * Plain counters: the setters accept any int, negatives included, unchanged.
     */
    private int productCount;
    private int purchaseCount;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMakerId() {
        return makerId;
    }

    /**
     * The maker id is a string, in the same form that PromotionContactModel passes to its click
     * statistics.
     */
    public void setMakerId(String makerId) {
        this.makerId = makerId;
    }

    public String getMakerMobile() {
        return makerMobile;
    }

    public void setMakerMobile(String makerMobile) {
        this.makerMobile = makerMobile;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    @Override
    public String toString() {
        // Prints every field, the mobile number included, so logging this object writes that
        // number out in full.
        return "PromotionMaker{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", makerId='" + makerId + '\'' +
                ", makerMobile='" + makerMobile + '\'' +
                ", makerName='" + makerName + '\'' +
                ", productCount=" + productCount +
                ", purchaseCount=" + purchaseCount +
                '}';
    }
}

/*
 * Groups a product, its share content and a purchase QR code URL, and exposes them through getters
 * only.
 */
package com.torvarel.yaoyi.model.promotion;

public class ProductPromotion {

    private Product product;

    private ShareContent shareContent;

    private String purchaseQrCodeUrl;

    public Product getProduct() {
        return product;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public String getPurchaseQrCodeUrl() {
        return purchaseQrCodeUrl;
    }
}

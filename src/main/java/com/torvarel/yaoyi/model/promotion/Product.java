package com.torvarel.yaoyi.model.promotion;

/**
 * 推广商品 of a product promotion.
 */
public class Product {
}

package com.torvarel.yaoyi.model.promotion;

/**
 * 分享内容 of a product promotion.
 */
public class ShareContent {
}

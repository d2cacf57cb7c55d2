package com.torvarel.article.util;

/**
 * 拓展功能描述：//环境
 */

public enum ArticleEvn {
    // 生产
    com,
    // 预生产
    cn,
    // 测试
    info
}

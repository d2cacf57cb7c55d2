/*
 * Plain data holder whose public fields fastjson fills from the article JSON, including a nested
 * ArticleAccount.
 */
package com.torvarel.article.model;

/**
 * 资讯文章，由 fastjson 从文章服务的 "article" 解析
 */
public class Article {

    public int id;
    public String title;
    public String url;
    public String summary;
    public String coverImageUrl;
    public ArticleAccount articleAccount;
}

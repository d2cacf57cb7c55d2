/*
 * Holds a list of image URL strings, exposed only through a getter.
 */
package com.torvarel.yaoyi.model;

import java.util.List;

/**
 * YY名productelist返回实体中包含的药品图像地址数据父类
 */
public class SampleGraphUrls
{
    List<String> sampleGraphUrls;

    public List<String> getSampleGraphUrls()
    {
        return sampleGraphUrls;
    }
}

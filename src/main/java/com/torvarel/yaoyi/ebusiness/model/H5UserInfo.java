package com.torvarel.yaoyi.ebusiness.model;

/**
 * Plain field holder for user info. Unlike the neighbouring models, it is not Parcelable.
 */
public class H5UserInfo {
    /** 手机区号 */
    public int areacode;
    /** 机构Id */
    public String organizationid;
    /** 机构名称 */
    public String organizationname;
    /** 手机联系电话 */
    public String phone;
    /** 用户token */
    public String token;
    /** Token对应的用户id */
    public int uid;
    /** 用户id */
    public String userid;
    /** 用户名称 */
    public String username;

}

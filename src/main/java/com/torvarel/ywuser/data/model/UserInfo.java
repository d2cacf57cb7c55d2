package com.torvarel.ywuser.data.model;

import java.io.Serializable;

/**
 * 登录返回的用户信息,调用某些接口需要这些信息
 */
public class UserInfo implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 5091916038464493857L;

    /**
     * token and personId have no setters in this class, so code here can only read them.
     */
    private String token;
    private String personId;
    private String realName;
    private String avatarUrl;
    /**
     * int field, so gender reads 0 when never set.
     */
    private int gender;
    private String phone;

    /**
     * 获取 user_token.
     *
     * @return token the value of user_token
     */
    public String getToken() {
        return token;
    }

    /**
     * 获取 user id.
     *
     * @return id the value of user id
     */
    public String getId() {
        // Returns personId; the getter is named getId, not getPersonId.
        return personId;
    }

    /**
     * 获取 user name显示用.
     *
     * @return n the value of user name show the ui
     */
    public String getRealName() {
        return realName;
    }

    /**
     * 获取 user avatar Url显示用.
     *
     * @return url the value of user avatar Url
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "token='" + token + '\'' +
                ", personId='" + personId + '\'' +
                ", realName='" + realName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gender=" + gender +
                ", phone='" + phone + '\'' +
                '}';
    }
}

/*
 * Request body for the JSON register, reset-password and login calls in IYaoYiService. It has no
 * getters, so its values reach the request only through the converter that serializes its fields.
 */
package com.torvarel.ywuser.net.yaoyi;

public class AuthBody {

    private String phone;
    private String verificationCode;
    private String password;
    private String newPassword;
    private String invitationCode;

    public AuthBody(String phone, String verificationCode, String password, String newPassword, String invitationCode) {
        this.phone = phone;
        this.verificationCode = verificationCode;
        this.password = password;
        this.newPassword = newPassword;
        this.invitationCode = invitationCode;
    }
}

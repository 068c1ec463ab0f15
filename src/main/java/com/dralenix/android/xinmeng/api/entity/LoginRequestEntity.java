package com.dralenix.android.xinmeng.api.entity;

/**
 * 登录请求：区号（不带 +）、手机号、密码
 */
public class LoginRequestEntity {

    /**
     * The area code goes without a leading plus, for example 86.
     */
    private String postCode;
    private String phone;
    private String password;

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

package com.dralenix.android.xinmeng.api.entity;

/**
 * 注册请求：区号（不带 +）、手机号、短信验证码、密码
 */
public class RegisterEntivity {

    /**
     * This class has setters only and no getters, so the values are read only when the request is
     * serialized.
     */
    private String postCode;
    private String phone;
    private String verifyCode;
    private String password;

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

package com.dralenix.android.xinmeng.api.entity;

/**
 * 发送短信验证码：区号（不带 +）、手机号
 */
public class VerifyCodeEntivity {

    /**
     * This class has setters only, so the values are read only when the request body is
     * serialized.
     */
    private String postCode;
    private String phone;

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

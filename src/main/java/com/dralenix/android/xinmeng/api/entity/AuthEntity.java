/*
 * Holds one token String; the field is named tmpToken while its accessors use the name tempToken.
 */
package com.dralenix.android.xinmeng.api.entity;

public class AuthEntity {
    public String tmpToken;

    public String getTempToken() {
        return tmpToken;
    }

    public void setTempToken(String tempToken) {
        this.tmpToken = tempToken;
    }
}

/*
 * Carries two text values, content and telephone, through plain accessors, with no validation or
 * formatting of either.
 */
package com.dralenix.android.xinmeng.api.entity;

public class FeedbackEntity {

    private String content;
    private String telephone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}

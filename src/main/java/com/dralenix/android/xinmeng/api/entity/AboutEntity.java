package com.dralenix.android.xinmeng.api.entity;

/**
 * 关于我们 / 用户协议 / 隐私政策，comment 为 HTML 内容
 */
public class AboutEntity {

    private String comment;

    /**
     * Null when the response has no comment field.
     */
    public String getComment() {
        return comment;
    }
}

package com.dralenix.android.xinmeng.api.entity;

/**
 * 点赞数
 */
public class QueryLikesEntity {

    /**
     * This is a boxed Integer, so a missing count reads as null, not 0.
     */
    private Integer likesNum;

    public Integer getLikesNum() {
        return likesNum;
    }
}

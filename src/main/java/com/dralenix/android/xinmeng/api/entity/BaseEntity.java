package com.dralenix.android.xinmeng.api.entity;

/**
 * 接口返回的外层结构：{"code": 0, "message": "...", "data": ...}，code 为 0 表示成功
 */
public class BaseEntity<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Check the code before reading data, which can be null when the call fails.
     */
    public T getData() {
        return data;
    }
}

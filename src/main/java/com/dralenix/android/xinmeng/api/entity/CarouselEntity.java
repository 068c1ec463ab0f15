package com.dralenix.android.xinmeng.api.entity;

/**
 * 栏目轮播图。type 为 "广告" 时点击打开 h5，否则按 id 打开新闻详情
 */
public class CarouselEntity {

    private String id;
    private String imgUrl;
    private String title;
    private String type;
    private String h5;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Only the image and title have setters. Every other field comes from the JSON alone.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getH5() {
        return h5;
    }
}

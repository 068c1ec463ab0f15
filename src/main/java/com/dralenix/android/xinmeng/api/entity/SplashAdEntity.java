package com.dralenix.android.xinmeng.api.entity;

/**
 * @description: 启动页广告，存于表 "advertisementList"；startTime/endTime 格式 "yyyy-MM-dd HH:mm:ss"
 **/
public class SplashAdEntity {

    /**
     * Nothing here checks the id, the image addresses or the times, so a value missing from the
     * response stays null.
     */
    private String id;
    private String tenantId;
    private String type;
    private String androidImg;
    private String iosImg;
    private String advertisementUrl;
    /**
     * The format is zero-padded and fixed-width, so comparing two of these strings as text gives
     * the same result as comparing the times.
     */
    private String startTime;
    private String endTime;

    public SplashAdEntity() {
    }

    /**
     * The arguments follow the field order, and every field is a string.
     */
    public SplashAdEntity(String id, String tenantId, String type, String androidImg, String iosImg, String advertisementUrl, String startTime, String endTime) {
        this.id = id;
        this.tenantId = tenantId;
        this.type = type;
        this.androidImg = androidImg;
        this.iosImg = iosImg;
        this.advertisementUrl = advertisementUrl;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAndroidImg() {
        return androidImg;
    }

    public void setAndroidImg(String androidImg) {
        this.androidImg = androidImg;
    }

    public String getIosImg() {
        return iosImg;
    }

    public void setIosImg(String iosImg) {
        this.iosImg = iosImg;
    }

    public String getAdvertisementUrl() {
        return advertisementUrl;
    }

    public void setAdvertisementUrl(String advertisementUrl) {
        this.advertisementUrl = advertisementUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

package com.dralenix.android.xinmeng.api.entity;

/**
 * @description: 已读记录，点开新闻时保存，启动时读回已读 id
 **/
public class ReadHistoryEntity {

    private String id;
    private String title;
    private String source;
    private String pubTime;

    /**
     * The no-argument constructor lets an instance be created empty and then filled through the
     * setters.
     */
    public ReadHistoryEntity() {
    }

    /**
     * All four values are stored as given; pubTime stays the server's string and is not parsed.
     */
    public ReadHistoryEntity(String id, String title, String source, String pubTime) {
        this.id = id;
        this.title = title;
        this.source = source;
        this.pubTime = pubTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }
}

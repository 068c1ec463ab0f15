package com.dralenix.android.xinmeng.api.entity;

/**
 * @description: 栏目首页的网络缓存，以请求 url 为主键保存返回的 json
 **/
public class NetCacheEntity {

    private String url;
    private long time;
    private String json;

    public NetCacheEntity() {
    }

    /**
     * url identifies the cache row, so the same request must always use an identical url. A
     * different query string makes a separate entry.
     */
    public NetCacheEntity(String url, long time, String json) {
        this.url = url;
        this.time = time;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}

package com.dralenix.android.xinmeng.api.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * @description: 新闻列表条目（栏目、搜索、相关新闻的 json）；收藏的新闻也以此存入本地数据库
 **/
public class NewsListEntity {

    private String id;
    private String title;
    private String source;
    private String pubtime;
    private String coverStyle;
    private String newsType;
    private List<String> coverImages;
    private String spaddress;
    private String linkCornerName;
    private String linkCornerUrl;
    private String readContent;
    // 收藏时间，收藏列表按它排序
    private long collectionTime;
    // 以下字段只在客户端使用，不入库
    private int itemType;
    private boolean read;
    private List<CarouselEntity> carouselList;

    public NewsListEntity() {
    }

    /**
     * itemType, read and carouselList are not parameters and keep their defaults of 0, false and
     * null.
     */
    public NewsListEntity(String id, String title, String source, String pubtime, String coverStyle,
                          String newsType, List<String> coverImages, String spaddress,
                          String linkCornerName, String linkCornerUrl, String readContent,
                          long collectionTime) {
        this.id = id;
        this.title = title;
        this.source = source;
        this.pubtime = pubtime;
        this.coverStyle = coverStyle;
        this.newsType = newsType;
        this.coverImages = coverImages;
        this.spaddress = spaddress;
        this.linkCornerName = linkCornerName;
        this.linkCornerUrl = linkCornerUrl;
        this.readContent = readContent;
        this.collectionTime = collectionTime;
    }

    /**
     * 按 id 判等，分页去重时 contains 依赖于此
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof NewsListEntity))
            return false;
        // A null id never matches another object, so items without an id are never dropped as
        // duplicates.
        return id != null && id.equals(((NewsListEntity) obj).getId());
    }

    @Override
    public int hashCode() {
        // The hash uses id alone to agree with equals. A null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    /**
     * Changing id changes equality and hash. Do it before the item goes into a hashed set or map.
     */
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

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getCoverStyle() {
        return coverStyle;
    }

    public void setCoverStyle(String coverStyle) {
        this.coverStyle = coverStyle;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public List<String> getCoverImages() {
        return coverImages;
    }

    public void setCoverImages(List<String> coverImages) {
        this.coverImages = coverImages;
    }

    public String getSpaddress() {
        return spaddress;
    }

    public void setSpaddress(String spaddress) {
        this.spaddress = spaddress;
    }

    public String getLinkCornerName() {
        return linkCornerName;
    }

    public void setLinkCornerName(String linkCornerName) {
        this.linkCornerName = linkCornerName;
    }

    public String getLinkCornerUrl() {
        return linkCornerUrl;
    }

    public void setLinkCornerUrl(String linkCornerUrl) {
        this.linkCornerUrl = linkCornerUrl;
    }

    public String getReadContent() {
        return readContent;
    }

    public void setReadContent(String readContent) {
        this.readContent = readContent;
    }

    public long getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public List<CarouselEntity> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<CarouselEntity> carouselList) {
        this.carouselList = carouselList;
    }

    /**
     * 封面图列表在数据库中存为 json 数组文本
     */
    public static class CoverImagesConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // null stays null in both directions, so a missing list is never turned into an empty
            // one.
            if (databaseValue == null) {
                return null;
            }
            // The TypeToken keeps the element type, which a plain List.class would lose to
            // erasure. For example, ["a.jpg","b.jpg"] reads back as a list of two strings.
            return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            // For example, [a.jpg, b.jpg] is stored as ["a.jpg","b.jpg"], and an empty list is
            // stored as [].
            return new Gson().toJson(entityProperty);
        }
    }
}

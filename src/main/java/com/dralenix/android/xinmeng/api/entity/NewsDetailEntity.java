package com.dralenix.android.xinmeng.api.entity;

import java.util.List;

/**
 * 新闻详情，内容在 doc 中
 */
public class NewsDetailEntity {

    /**
     * Null when the response has no doc.
     */
    private Doc doc;

    public Doc getDoc() {
        return doc;
    }

    /**
     * 列表字段加上正文 content（HTML）；readCount 由客户端从阅读数接口填入
     */
    public static class Doc {

        private String id;
        private String title;
        private String source;
        private String pubtime;
        private String coverStyle;
        /**
         * Can be null. The share action checks for null and empty before taking the first image.
         */
        private List<String> coverImages;
        private String linkCornerName;
        private String linkCornerUrl;
        private String newsType;
        private String readContent;
        private String spaddress;
        private String content;
        /**
         * A String that the detail header shows as it is, after the read label.
         */
        private String readCount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getCoverStyle() {
            return coverStyle;
        }

        public List<String> getCoverImages() {
            return coverImages;
        }

        public void setCoverImages(List<String> coverImages) {
            this.coverImages = coverImages;
        }

        public String getLinkCornerName() {
            return linkCornerName;
        }

        public String getLinkCornerUrl() {
            return linkCornerUrl;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getReadContent() {
            return readContent;
        }

        public String getSpaddress() {
            return spaddress;
        }

        public String getContent() {
            return content;
        }

        public String getReadCount() {
            return readCount;
        }

        /**
         * Apart from the cover images, this is the only setter; all other fields come from JSON.
         */
        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }
    }
}

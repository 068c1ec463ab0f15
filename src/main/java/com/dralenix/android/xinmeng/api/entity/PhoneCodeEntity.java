package com.dralenix.android.xinmeng.api.entity;

import java.util.List;

/**
 * 按首字母分组的国家/地区区号
 */
public class PhoneCodeEntity {

    private String name;
    /**
     * There are no setters on this class, so its fields are filled only when the response is
     * parsed.
     */
    private List<ListData> listData;

    public String getName() {
        return name;
    }

    public List<ListData> getListData() {
        return listData;
    }

    /**
     * 一个国家/地区。suspensionTag（所在分组字母）和 initials 由客户端填写，供索引栏和悬停标题使用
     */
    public static class ListData {

        private String name;
        private String code;
        /**
         * Marked transient so serialization skips them; both stay null until the setters below are
         * called.
         */
        private transient String suspensionTag;
        private transient String initials;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getSuspensionTag() {
            return suspensionTag;
        }

        public void setSuspensionTag(String suspensionTag) {
            this.suspensionTag = suspensionTag;
        }

        public String getInitials() {
            return initials;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }
    }
}

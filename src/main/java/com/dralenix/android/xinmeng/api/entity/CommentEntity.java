/*
 * Holds one comment: a numeric id, its text, a creation time stored as a long, a location String,
 * and a nested Passport of user fields. Fields and accessors keep their snake_case names, so bean
 * property names match the field names exactly.
 */
package com.dralenix.android.xinmeng.api.entity;

public class CommentEntity {

    private long comment_id;
    private Passport passport;
    private String content;
    /**
     * Kept as a raw long; nothing here converts it to a date or fixes its unit.
     */
    private long create_time;
    private String ip_location;

    public long getComment_id() {
        return comment_id;
    }

    public Passport getPassport() {
        return passport;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getIp_location() {
        return ip_location;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public void setPassport(Passport passport) {
        this.passport = passport;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setIp_location(String ip_location) {
        this.ip_location = ip_location;
    }


    /**
     * A static nested class, so it can be created without a CommentEntity instance. Its fields are
     * public and have no accessors, so callers read and write them directly. The booleans default
     * to false and the numbers to 0 when unset.
     */
    public static class Passport {

        public boolean is_official;
        public String img_url;
        public long user_id;
        public boolean expired;
        public String nickname;
        public String from;
        public String profile_url;
        public boolean grant;
        public int followers_count;
        public String isv_refer_id;
        public boolean is_shared;
        public int platform_id;
        public String passport_id;
    }
}

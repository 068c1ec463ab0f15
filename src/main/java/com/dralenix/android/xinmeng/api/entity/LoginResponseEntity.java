package com.dralenix.android.xinmeng.api.entity;

/**
 * 登录结果，以 JSON 存在偏好 user_info 中。login 由客户端在登录成功后置为 true
 */
public class LoginResponseEntity {

    /**
     * Defaults to false. A stored entry without this flag counts as logged out, and comment submit
     * sends the user to login.
     */
    private boolean login;
    private String token;
    private User user;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {

        private String username;
        private String picture;

        public String getUsername() {
            return username;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}

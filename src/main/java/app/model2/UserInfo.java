/*
 * User record that adds a nickname, an avatar url and a last-login time to the inherited id and
 * name.
 */
package app.model2;

public class UserInfo extends BaseItem {

    /**
     * nickname
     */
    public String nickname;

    /**
     * 头像地址
     */
    public String avatarUrl;
    public long lastLogin;

}

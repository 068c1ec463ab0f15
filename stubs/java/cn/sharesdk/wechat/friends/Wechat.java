// Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK): the name of the Wechat platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

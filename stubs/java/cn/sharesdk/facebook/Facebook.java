// Stand-in for cn.sharesdk.facebook.Facebook (ShareSDK): the name of the Facebook platform.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}

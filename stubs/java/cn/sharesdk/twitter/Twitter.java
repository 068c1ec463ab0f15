// Stand-in for cn.sharesdk.twitter.Twitter (ShareSDK): the name of the Twitter platform.
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}

// Stand-in for cn.sharesdk.framework.ShareSDK (ShareSDK, Mob's own repository only): hands out the
// platform of a name, as ShareDialog calls it.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

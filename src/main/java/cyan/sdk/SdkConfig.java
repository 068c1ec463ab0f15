package cyan.sdk;

import android.app.Activity;
import android.view.View;

/**
 * 畅言 SDK 的配置，由 CyanSdk.config 持有：配色、登录方式、账号、图标尺寸和评论界面的显示项。
 */
public class SdkConfig {

    /**
     * Every section is created up front, so callers can set fields without null checks. Ints start
     * at 0, booleans at false and references at null.
     */
    public ColorScheme colorScheme = new ColorScheme();
    public PushConfig pushConfig = new PushConfig();
    public Account account = new Account();
    public AccountConfig accountConfig = new AccountConfig();
    public ExtraConfig extraConfig = new ExtraConfig();
    public ImageConfig imageConfig = new ImageConfig();
    public Ui ui = new Ui();
    public Features features = new Features();

    /**
     * 登录面板、分隔线和评论条目的颜色
     */
    public static class ColorScheme {
        public int loginPanelBackground;
        public int nicknameTextColor;
        public int nicknameBackground;
        public int confirmTextColor;
        public int confirmBackground;
        public int dividerColor;
        public int scoreColor;
        public int titleColor;
    }

    /**
     * 登录方式：第三方登录开关、自定义登录的点击处理、通行证登录页
     */
    public static class PushConfig {
        public boolean customLogin;
        public boolean qqEnabled;
        public boolean weiboEnabled;
        public boolean wechatEnabled;
        public boolean loginActivityEnabled;
        public View.OnClickListener customQqListener;
        public View.OnClickListener customWeiboListener;
        /**
         * Must be an Activity subclass. It is null until set.
         */
        public Class<? extends Activity> loginActivity;
    }

    /**
     * 快速发表用的账号名
     */
    public static class Account {
        public String accountName;
    }

    public static class AccountConfig {
        public String accessToken;
    }

    /**
     * 通行证图标在 assets 里的文件名
     */
    public static class ExtraConfig {
        public String customIconName;
    }

    /**
     * 图标边长（像素）
     */
    public static class ImageConfig {
        /**
         * All three are 0 until set.
         */
        public int iconSize;
        public int selectedIconSize;
        public int highlightIconSize;
    }

    public static class Ui {
        public int primaryColor;
        public int accentColor;
    }

    public static class Features {
        /**
         * False unless set.
         */
        public boolean ratingEnabled;
    }
}

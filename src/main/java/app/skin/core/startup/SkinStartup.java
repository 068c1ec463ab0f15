package app.skin.core.startup;

/**
 * 换肤启动项。偏好在此之前已初始化，保存的皮肤由 AppSettings.switchSkin 应用，这里没有别的要启动。
 */
public class SkinStartup {
    /**
     * Has no effect and needs nothing initialised beforehand.
     */
    public static void init() {
    }
}

package app.constant;

/**
 * 常量
 */
public class AppConstants {
    /**
     * 引导页数量，对应 assets/guide1.jpg … guideN.jpg；0 表示没有引导页
     */
    public static int GUIDE_PAGE_COUNT = 3;
}

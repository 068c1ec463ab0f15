/*
 * Converts dp to pixels by screen density, adding 0.5 to round before truncation.
 */
package app.ui.util;

import com.dralenix.android.xinmeng.utils.Utils;

/**
 * density的工具类
 */
public final class DensityUtils {
    public static int dpToPx(float dp) {
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Converts dp to pixels using the display density, adding 0.5 before truncating.
 */
package app.ui.util;

import com.dralenix.android.xinmeng.utils.Utils;

public class DensityConverter{
    public static int dpToPx(float dp) {
        return (int)(dp* Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}

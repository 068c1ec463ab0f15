/*
 * Returns the full physical display width in pixels. getRealSize includes system decoration areas
 * such as the navigation bar and follows the current orientation.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.dralenix.android.xinmeng.utils.Utils;

public final class ScreenUtils {

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getRealSize(outSize);
        return outSize.x;
    }
}

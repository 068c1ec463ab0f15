package app.skin.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * 读取颜色或颜色选择器资源，找不到时返回 null
 */
public class ColorStateListLoader {
    /**
     * A missing resource id gives null rather than an exception, so callers must handle null.
     */
    public static ColorStateList load(Context context, int resId) {
        try {
            return AppCompatResources.getColorStateList(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}

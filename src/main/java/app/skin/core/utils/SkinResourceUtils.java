package app.skin.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.dralenix.android.xinmeng.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import skin.support.AppSettings;

/**
 * 皮肤资源工具
 */
public class SkinResourceUtils {
    /**
     * 应用颜色值 -> 它的 night_ 同名颜色值
     */
    private static Map<Integer, Integer> sNightColors;

    /**
     * 找不到资源时返回 null
     */
    public static Drawable getDrawable(Context context, int resId) {
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * 夜间颜色：应用里值等于 color 且有 night_ 同名颜色的，换成那个颜色；否则原样返回。
     * 已是某个 night_ 颜色的值（皮肤里找到的夜间颜色）不再换，例如 #878787 不会再变成 #555555
     */
    public static synchronized int toNightColor(int color) {
        // Built once, on the first call, under the class lock. AppSettings must have its
        // application context by then.
        if (sNightColors == null) {
            sNightColors = new HashMap<>();
            Context context = AppSettings.getInstance().getApplicationContext();
            Resources res = context.getResources();
            for (Field field : R.color.class.getFields()) {
                int nightId = res.getIdentifier("night_" + field.getName(), "color", context.getPackageName());
                // When two day colors share a value, the first field seen wins, and getFields
                // returns fields in no fixed order.
                if (nightId != 0 && !sNightColors.containsKey(res.getColor(getId(field)))) {
                    sNightColors.put(res.getColor(getId(field)), res.getColor(nightId));
                }
            }
        }
        // Any value equal to some night color passes through unchanged, even if it is also a day
        // color.
        Integer nightColor = sNightColors.containsValue(color) ? null : sNightColors.get(color);
        return nightColor != null ? nightColor : color;
    }

    private static int getId(Field field) {
        try {
            // R.color fields are static, so no instance is needed.
            return field.getInt(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

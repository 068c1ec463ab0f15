// Stand-in for com.bilibili.magicasakura.utils.ThemeUtils (MagicaSakura): the colour of a colour
// resource in the current resources.
package com.bilibili.magicasakura.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ThemeUtils {
    public static int getColorById(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}

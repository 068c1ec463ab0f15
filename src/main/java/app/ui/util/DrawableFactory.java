/*
 * Builds simple view styling objects in code: a text colour list that switches on the selected
 * state, and a filled rounded rectangle with a border.
 */
package app.ui.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

    /**
     * States are checked in order and the first match wins, so the selected-and-enabled set must
     * come before the plain enabled set, which would otherwise match selected views too.
     */
    public static ColorStateList createTextColorStateList(int selectedColor,int pressedColor){
        int[] colors = new int[] { selectedColor, pressedColor};
        int[][] states = new int[2][];
        states[0] = new int[] {android.R.attr.state_selected, android.R.attr.state_enabled};
        states[1] = new int[] {android.R.attr.state_enabled};
        return new ColorStateList(states, colors);
    }

    public static Drawable createRoundRectDrawable(int borderWidth,int radius,int borderColor,int solidColor){
        GradientDrawable drawable = new GradientDrawable();
        //设置 填充颜色
        drawable.setColor(solidColor);
        //设置 圆角半径
        drawable.setCornerRadius(radius);
        //设置 描边 width 和颜色
        drawable.setStroke(borderWidth,borderColor);
        return drawable;
    }
}

/*
 * Builds a selector drawable from two drawables: the pressed, checked or focused states show fg,
 * and every other state shows df.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class BitmapUtils {

    public static Drawable createSelector(Drawable fg, Drawable df) {
        StateListDrawable sl = new StateListDrawable();
        sl.addState(new int[]{android.R.attr.state_pressed}, fg);
        sl.addState(new int[]{android.R.attr.state_checked}, fg);
        sl.addState(new int[]{android.R.attr.state_focused}, fg);
        // States are matched in the order added, and the empty state set matches anything, so a
        // disabled view also falls back to df.
        sl.addState(new int[]{android.R.attr.state_enabled}, df);
        sl.addState(new int[]{}, df);
        return sl;
    }
}

/*
 * Tells whether a context still belongs to an Activity that is neither finishing nor destroyed, so
 * callers can skip UI work on a dead screen.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtils {
    public static boolean isContextAlive(Context context) {
        boolean destroy = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            destroy = ContextUtils.isActivityFinished(activity);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;
            if (cw.getBaseContext() instanceof Activity) {
                destroy = ContextUtils.isActivityFinished((Activity) cw.getBaseContext());
            }
        }
        return !destroy;
    }

    public static boolean isActivityFinished(Activity activity) {
        // A null activity counts as finished.
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}

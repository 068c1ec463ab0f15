// Stand-in for cn.jpush.android.api.JPushInterface (JPush, not served by a registry): the push
// client's settings and the device's tags, kept in memory. No push server is reached, so the
// device gets no registration ID.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final Set<String> tags = new LinkedHashSet<String>();
    private static boolean debugMode;
    private static boolean lbsEnable = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnable = enable;
    }

    /**
     * Empty: only the push server gives a registration ID.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /**
     * Adds the tags to the device's tags; sequence only tags the request in the logs.
     */
    public static void addTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.addAll(newTags);
        }
        if (debugMode) {
            Log.d(TAG, "addTags " + sequence + " " + newTags);
        }
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
        synchronized (tags) {
            tags.removeAll(oldTags);
        }
        if (debugMode) {
            Log.d(TAG, "deleteTags " + sequence + " " + oldTags);
        }
    }
}

// Stand-in for com.avos.avoscloud.LogUtil (LeanCloud SDK): the SDK's logger, writing to
// android.util.Log.
package com.avos.avoscloud;

import android.util.Log;

public class LogUtil {
    public static class log {
        public static void e(String tag, Throwable t) {
            Log.e(tag, String.valueOf(t), t);
        }
    }
}

// Stand-in for com.mob.tools.MobLog (MobSDK): the SDK's logger, writing to android.util.Log.
package com.mob.tools;

import android.util.Log;

public class MobLog {
    private static final String TAG = "MobLog";
    private static final MobLog INSTANCE = new MobLog();

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public void d(Throwable t) {
        Log.d(TAG, String.valueOf(t), t);
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void w(Throwable t) {
        Log.w(TAG, String.valueOf(t), t);
    }

    public void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}

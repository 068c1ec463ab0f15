// Stand-in for com.avos.avoscloud.PushService (LeanCloud SDK): the channels this device is
// subscribed to and the activity that opens a push, kept in memory.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class PushService {
    private static final HashMap<String, Class<? extends Activity>> channels = new HashMap<String, Class<? extends Activity>>();
    private static Class<? extends Activity> defaultCallback;

    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        synchronized (channels) {
            channels.put(channel, cls);
        }
    }

    public static void unsubscribe(Context context, String channel) {
        synchronized (channels) {
            channels.remove(channel);
        }
    }

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultCallback = cls;
    }
}

package com.mob.tools.bridge;

import android.content.Context;

/**
 * DeviceInfo runs this after listing the installed packages. It opens no hidden API: the platform's
 * restrictions stay as they are, and the calls DeviceInfo makes by reflection fail into their own
 * catch where the platform refuses them.
 */
public class HiddenApiInvoker {
    /**
     * Both arguments are ignored, and each call returns a new instance.
     */
    public static HiddenApiInvoker create(Context context, int targetSdkVersion) {
        return new HiddenApiInvoker();
    }

    /**
     * Does nothing.
     */
    public void run(Context context) {
    }
}

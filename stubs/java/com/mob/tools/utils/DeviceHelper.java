// Stand-in for com.mob.tools.utils.DeviceHelper (MobSDK): package and application info, the device
// model and running a command, with the members com.mob.tools.bridge calls.
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.mob.tools.MobLog;

public class DeviceHelper {
    private static DeviceHelper instance;
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceHelper(context);
        }
        return instance;
    }

    /**
     * The package's info from the PackageManager; null, logged, when it is not installed.
     */
    public PackageInfo getPInfo(String packageName, int flags) {
        return getPInfo(false, packageName, flags);
    }

    /**
     * As getPInfo(packageName, flags); quiet leaves a missing package unlogged.
     */
    public PackageInfo getPInfo(boolean quiet, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Throwable t) {
            if (!quiet) {
                MobLog.getInstance().w(t);
            }
            return null;
        }
    }

    public ApplicationInfo getAInfo() {
        return context.getApplicationInfo();
    }

    public String getModel() {
        String model = Build.MODEL;
        return model == null ? null : model.trim();
    }

    /**
     * Starts the command and returns its Process.
     */
    public static Object invokeRuntimeExec(String command) throws Throwable {
        return Runtime.getRuntime().exec(command);
    }
}

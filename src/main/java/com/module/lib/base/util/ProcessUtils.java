package com.module.lib.base.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 进程工具
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * 当前进程名是否为 processName（主进程名即包名）
     */
    public static boolean isMainProcess(Context context, String processName) {
        // getRunningAppProcesses may return null, which is handled below as "not main".
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            // Matching is by this process's pid. The result is false when the pid is not listed.
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // Exact match, so "pkg:push" does not equal "pkg". A null processName throws.
                    return processName.equals(info.processName);
                }
            }
        }
        return false;
    }
}

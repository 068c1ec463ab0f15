/*
 * Reads details of the running app from the package manager: a meta-data string from the
 * application entry, the installed version name, and whether the caller is the app's main process.
 * Lookup failures are printed and the method's initial value is returned.
 */
package app.ui.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

public class AppInfoUtils {
    public static String getAppKey(Context context,String name) {

        String appKey = "";
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is needed for the metaData bundle to be filled in; a missing package
            // leaves the initial value in appKey.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appKey =  appInfo.metaData.getString("JPUSH_APPKEY");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appKey;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = null;
        try {
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        String packageName = context.getPackageName();

        int myPid = android.os.Process.myPid();

        // Requiring both this process id and a process name equal to the package name means only
        // the default app process reports true; any other process of the same app gets false.
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            Log.d("isAppRunning:",info.processName);
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}

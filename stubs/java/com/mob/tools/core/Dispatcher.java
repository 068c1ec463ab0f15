// Stand-in for com.mob.tools.core.Dispatcher (MobSDK): runs the DeviceInfo method behind each key
// that com.mob.tools.bridge.DeviceInfoProvider sends, with the arguments in the order it sends them.
// A key whose DeviceInfoProvider method has no DeviceInfo counterpart answers null, which the
// provider turns into its fallback (null, 0 or false).
package com.mob.tools.core;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.mob.MobSDK;
import com.mob.tools.bridge.DeviceInfo;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;

public class Dispatcher {

    private interface Handler {
        Object run(DeviceInfo info, ArrayList<Object> args);
    }

    private static final HashMap<String, Handler> HANDLERS = new HashMap<String, Handler>();

    static {
        HANDLERS.put("gan", (d, a) -> d.getAppName());
        HANDLERS.put("gpn", (d, a) -> d.getPackageName());
        HANDLERS.put("gdid", (d, a) -> d.getDeviceId());
        // DeviceInfo has no width or height of its own; it reads the size through ResHelper too.
        HANDLERS.put("gsww", (d, a) -> ResHelper.getScreenSize(MobSDK.getContext())[0]);
        HANDLERS.put("gshh", (d, a) -> ResHelper.getScreenSize(MobSDK.getContext())[1]);
        HANDLERS.put("gvc", (d, a) -> d.getVersionCode());
        HANDLERS.put("gntp", (d, a) -> d.getDetailedNetworkType());
        HANDLERS.put("gia2", (d, a) -> d.getInstalledApps(false, false, false));
        HANDLERS.put("grpes", (d, a) -> d.getRunningApps());
        HANDLERS.put("ir", (d, a) -> d.isRooted());
        HANDLERS.put("gsv", (d, a) -> d.getSdkInt());
        HANDLERS.put("gb", (d, a) -> d.getBrand());
        HANDLERS.put("gm", (d, a) -> d.getModel());
        HANDLERS.put("gosv", (d, a) -> d.getOsVersion());
        HANDLERS.put("gni", (d, a) -> d.getNetworkInfoMap());
        HANDLERS.put("gwm", (d, a) -> d.getMacAddress());
        HANDLERS.put("gts", (d, a) -> d.getTrafficMap());
        // Sent as timeout, mode, cached; getLocation takes precision, timeout, waitForReal.
        HANDLERS.put("glctn", (d, a) -> d.getLocation((Integer) a.get(1), (Integer) a.get(0), !(Boolean) a.get(2)));
        HANDLERS.put("ur", (d, a) -> {
            d.unregisterReceiver((BroadcastReceiver) a.get(0));
            return null;
        });
        HANDLERS.put("rr", (d, a) -> {
            d.registerReceiver((BroadcastReceiver) a.get(0), (IntentFilter) a.get(1));
            return null;
        });
        HANDLERS.put("fqer", (d, a) -> {
            d.waitForWifiScan((BlockingQueue<Boolean>) a.get(0));
            return null;
        });
        HANDLERS.put("hpyr", (d, a) -> d.isPackageInstalled((String) a.get(0)));
        HANDLERS.put("isDebuggable", (d, a) -> d.isDebuggable());
        HANDLERS.put("getContext", (d, a) -> DeviceInfo.getAppContext());
        HANDLERS.put("getMacAddress", (d, a) -> d.getMacAddress());
        HANDLERS.put("getManufacturer", (d, a) -> d.getManufacturer());
        HANDLERS.put("getDeviceName", (d, a) -> d.getDevice());
        HANDLERS.put("getIpAddress", (d, a) -> d.getIpAddress());
        HANDLERS.put("getConnectionType", (d, a) -> d.getNetworkType());
        HANDLERS.put("getCountryCode", (d, a) -> d.getDeviceCountryCode());
        HANDLERS.put("getLanguage", (d, a) -> d.getDefaultLanguage());
        HANDLERS.put("getTimeZone", (d, a) -> d.getTimeZoneId());
        HANDLERS.put("isEmulator", (d, a) -> d.isEmulator());
        HANDLERS.put("getAndroidId", (d, a) -> d.getAndroidIdStub());
        HANDLERS.put("getStorageInfo", (d, a) -> d.getStorageInfo());
        HANDLERS.put("gctp", (d, a) -> d.getBuildSerial());
        HANDLERS.put("gflv", (d, a) -> d.getBootloader());
        HANDLERS.put("gtrc", (d, a) -> d.getMemoryInfo());
        HANDLERS.put("gbsbd", (d, a) -> d.getHardwareName());
        HANDLERS.put("gbfspy", (d, a) -> d.getFingerprint());
        HANDLERS.put("gbplfo", (d, a) -> d.getDisplay());
        HANDLERS.put("gdvmua", (d, a) -> d.readCpuInfoMap());
        HANDLERS.put("giads", (d, a) -> d.getRadioVersion());
        HANDLERS.put("gal", (d, a) -> d.getWifiScanList());
        HANDLERS.put("gdvci", (d, a) -> d.getWifiSsid());
        HANDLERS.put("gdvk", (d, a) -> d.getImei());
        HANDLERS.put("iwe", (d, a) -> d.isWifiEnabled());
        HANDLERS.put("hpssfe", (d, a) -> d.hasPermission((String) a.get(0)));
        HANDLERS.put("isDeveloperMode", (d, a) -> d.isDevelopmentSettingsEnabled());
        HANDLERS.put("isAdbEnabled", (d, a) -> d.isAdbEnabled());
        HANDLERS.put("getAbi", (d, a) -> d.getCpuAbi());
        HANDLERS.put("getRelease", (d, a) -> d.getOsVersion());
    }

    /**
     * Runs the handler of the key on the DeviceInfo of the running app. An exception the DeviceInfo
     * method lets out reaches the caller.
     */
    public static Object dispatch(String key, ArrayList<Object> args) {
        Handler handler = HANDLERS.get(key);
        if (handler == null) {
            return null;
        }
        return handler.run(DeviceInfo.getInstance(MobSDK.getContext()), args);
    }
}

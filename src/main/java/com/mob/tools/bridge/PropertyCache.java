package com.mob.tools.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Reads system properties once and keeps them, and answers the package and telephony lookups
 * DeviceInfo makes through its provider.
 */
public class PropertyCache {
    /**
     * One per process, built from the first caller's context.
     */
    private static PropertyCache instance;
    private final Provider provider;

    private PropertyCache(Context context) {
        // The application context, so the static instance does not hold on to an Activity.
        provider = new Provider(context.getApplicationContext());
    }

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public static synchronized PropertyCache getInstance(Context context) {
        if (instance == null) {
            instance = new PropertyCache(context);
        }
        return instance;
    }

    public Provider getProvider() {
        return provider;
    }

    public static class Provider {
        private final Context context;
        /**
         * Guarded by this Provider's monitor through the synchronized getProperty.
         */
        private final HashMap<String, String> properties = new HashMap<>();

        Provider(Context context) {
            this.context = context;
        }

        /**
         * The system property's value, "" when it is not set.
         */
        public synchronized String getProperty(String key) {
            // An empty string is cached too. Once read, a key is never read again, so a value set
            // later is not seen.
            String value = properties.get(key);
            if (value == null) {
                try {
                    // A missing class, a refused hidden call or a failing invoke all end as "" and
                    // are cached, so they are not retried.
                    Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                    value = (String) get.invoke(null, key);
                } catch (Throwable t) {
                    value = null;
                }
                if (value == null) {
                    value = "";
                }
                properties.put(key, value);
            }
            return value;
        }

        public String getPropertyOrDefault(String key, String defaultValue) {
            String value = getProperty(key);
            // The default is returned both for an unset key and for an empty value.
            return TextUtils.isEmpty(value) ? defaultValue : value;
        }

        /**
         * Throws when the package is not installed.
         */
        public PackageInfo getPackageInfo(String packageName, int flags) throws Throwable {
            // The PackageManager throws NameNotFoundException for an unknown package.
            return context.getPackageManager().getPackageInfo(packageName, flags);
        }

        /**
         * The annotation only silences lint. The platform checks the permission at run time, and a
         * refusal propagates to the caller.
         */
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public String getSubscriberId() {
            return getTelephony().getSubscriberId();
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public String getImei() {
            return getTelephony().getDeviceId();
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public String getImeiBySlot(int slot) {
            // Slot is the SIM slot index, starting at 0. This overload exists only from API 23.
            return getTelephony().getDeviceId(slot);
        }

        private TelephonyManager getTelephony() {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }
}

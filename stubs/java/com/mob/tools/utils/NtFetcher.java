// Stand-in for com.mob.tools.utils.NtFetcher (MobSDK): the type of the active network, read from
// ConnectivityManager.
package com.mob.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NtFetcher {
    private static NtFetcher instance;
    private final Context context;

    private NtFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NtFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new NtFetcher(context);
        }
        return instance;
    }

    /**
     * "none", "wifi", "ethernet", "bluetooth", "2g", "3g", "4g", "5g", or "unknown" for another
     * connected network.
     */
    public String getNtType() {
        NetworkInfo info = getActiveInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_BLUETOOTH:
                return "bluetooth";
            case ConnectivityManager.TYPE_MOBILE:
                return getMobileGeneration(info.getSubtype());
            default:
                return "unknown";
        }
    }

    /**
     * The active network's subtype (a TelephonyManager.NETWORK_TYPE_* value); -1 when there is no
     * active network.
     */
    public int getDtNtType() {
        NetworkInfo info = getActiveInfo();
        return info == null ? -1 : info.getSubtype();
    }

    private String getMobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "unknown";
            default:
                return "3g";
        }
    }

    private NetworkInfo getActiveInfo() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return null;
        }
    }
}

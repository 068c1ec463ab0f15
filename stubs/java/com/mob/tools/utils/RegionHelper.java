// Stand-in for com.mob.tools.utils.RegionHelper (MobSDK): the country the device is in, from the
// SIM, else the mobile network, else the locale.
package com.mob.tools.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.util.Locale;

public class RegionHelper {
    private static final RegionHelper INSTANCE = new RegionHelper();

    public static RegionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * An upper-case ISO 3166 country code, e.g. "CN".
     */
    public String getCountryCode() {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) MobSDK.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                code = tm.getSimCountryIso();
                if (TextUtils.isEmpty(code)) {
                    code = tm.getNetworkCountryIso();
                }
            }
        } catch (Throwable ignored) {
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        return code == null ? null : code.toUpperCase(Locale.US);
    }
}

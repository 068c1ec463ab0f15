package com.mob.tools.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mob.commons.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the installed packages through the PackageManager, filtered and keyed as
 * DeviceInfo.loadAppsLegacy does with the package list it reads itself.
 */
public class InstalledPackages {

    /**
     * Flag 0 asks for no extra PackageInfo parts. The install and update times are filled
     * regardless.
     */
    public static ArrayList<HashMap<String, String>> getInstalledPackages(Context context, boolean needIcon, boolean systemOnly, boolean isDump) {
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo p : pm.getInstalledPackages(0)) {
            // The flags, the label and the enabled state all come from applicationInfo.
            if (p.applicationInfo == null) {
                continue;
            }
            // Updated system apps count as system.
            boolean system = (p.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
            // When needIcon is true, only system packages are kept. When it is false,
            // systemOnly=false keeps only non-system packages and systemOnly=true keeps all of
            // them.
            if (needIcon) {
                if (!system) {
                    continue;
                }
            } else if (!systemOnly && system) {
                continue;
            }
            HashMap<String, String> app = new HashMap<String, String>();
            app.put(StringDecoder.decode("003g=flhh"), p.packageName);
            if (isDump) {
                CharSequence label = p.applicationInfo.loadLabel(pm);
                // Falls back to the package name when there is no label.
                app.put(StringDecoder.decode("004KfmfhInk"), label == null ? p.packageName : label.toString());
            }
            app.put(StringDecoder.decode("007lk*fjhifggefm"), p.versionName);
            // Stored as "1" or "0".
            app.put(StringDecoder.decode("006k_fmfhhegf=k"), p.applicationInfo.enabled ? "1" : "0");
            // Both times are stored as decimal milliseconds since the epoch.
            app.put(StringDecoder.decode("016+hjfgfjhi%fNgifmhiGf,fhgfgfgkfg.nk"), String.valueOf(p.firstInstallTime));
            app.put(StringDecoder.decode("014OgffhhiSfRggVgjPfh8fkMgkfgMnk"), String.valueOf(p.lastUpdateTime));
            ret.add(app);
        }
        return ret;
    }
}

package com.mob.tools.bridge;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Proxy;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mob.MobSDK;
import com.mob.commons.SdkState;
import com.mob.commons.StringCodec;
import com.mob.commons.StringDecoder;
import com.mob.commons.network.NetworkInfoHelper;
import com.mob.tools.MobLog;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.LocationHelper;
import com.mob.tools.utils.NtFetcher;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.RegionHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.SensorChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
    private static DeviceInfo instance;
    private Context context;
    private Object telephonyCache;
    private long telephonyCacheTime = 0L;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Object getAppObject() {
        return StringCodec.getAppObject();
    }

    public static Context getAppContext() {
        return StringCodec.getAppContext();
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public static Object getSystemProperty(String key) throws Throwable {
        String cls = ReflectHelper.importClass(StringDecoder.decode("017Njhfh3l>fhgngffhfmhhgniffefm@fJfgVnk"));
        Object obj = ReflectHelper.invokeStaticMethod(cls, StringDecoder.decode("0103hh3kf5iffefm]fFfgPnk"));
        return ReflectHelper.invokeInstanceMethod(obj, StringDecoder.decode("004k4fnJkWfi"), new Object[]{key}, new Class[]{String.class});
    }

    public String getDeviceId() {
        return getDeviceUniqueId(false);
    }

    public String getPackageName() {
        return this.context.getPackageName();
    }

    public String getAppName() {
        try {
            ApplicationInfo ai = this.context.getApplicationInfo();
            String s = ai.name;
            if (s != null) {
                if (Build.VERSION.SDK_INT < 25 || s.endsWith(".*")) {
                    return s;
                }
                try {
                    ReflectHelper.importClass(s);
                    s = null;
                } catch (Throwable ignored) {
                }
            }
            if (ai.labelRes > 0) {
                try {
                    s = this.context.getString(ai.labelRes);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
            } else {
                s = String.valueOf(ai.nonLocalizedLabel);
            }
            return s;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return "";
        }
    }

    public int getVersionCode() {
        try {
            PackageInfo pi = DeviceHelper.getInstance(this.context).getPInfo(getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                return (int) pi.getLongVersionCode();
            }
            return pi.versionCode;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return 0;
        }
    }

    public String getVersionName() {
        try {
            return DeviceHelper.getInstance(this.context).getPInfo(getPackageName(), 0).versionName;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return "1.0";
        }
    }

    public String getFilesDirPath() {
        String path = null;
        try {
            if (Build.VERSION.SDK_INT >= 29 && this.context.getApplicationInfo().targetSdkVersion >= 29
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return this.context.getExternalFilesDir(null).getAbsolutePath();
            }
            path = this.context.getFilesDir().getAbsolutePath();
        } catch (Throwable ignored) {
        }
        return path;
    }

    public synchronized String getImei() {
        String imei = null;
        if (!SdkState.canReadImei()) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT < 29 && hasPermission(StringDecoder.decode("035LfhfmMj_fjgefg%jJgn[gkAfj!nYfghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))) {
                Object tm = getSystemService("phone");
                if (tm == null) {
                    return null;
                }
                imei = getCachedImei(tm);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t.getMessage());
        }
        if (imei == null || imei.length() < 15) {
            String[] imeis = getImeiList();
            if (imeis != null && imeis.length > 0 && imeis[0].length() >= 15) {
                imei = imeis[0];
            }
        }
        return imei;
    }

    public String getOaid() {
        return null;
    }

    public synchronized String[] getImeiList() {
        if (!SdkState.canReadImei()) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT < 29 && hasPermission(StringDecoder.decode("035]fhfmAj]fjgefgGjCgn)gkDfj<n$fghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))) {
                String imeis = getCachedProperty(StringDecoder.decode("021AhhhiVn:gnhifg@n@gngeAgkXfjfh:f;gefjgnfg$n-hifg"));
                ArrayList<String> arrayList = new ArrayList<>();
                for (String s : imeis.split(",")) {
                    if (!(TextUtils.isEmpty(s) || arrayList.contains(s))) {
                        arrayList.add(s);
                    }
                }
                if (arrayList.size() > 0) {
                    return arrayList.toArray(new String[arrayList.size()]);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public int getGsmSignalDbm() {
        try {
            Object tm = getTelephonyService();
            if (tm != null && !StringDecoder.decode("016;ih%jn[fhih4k;gfgfgmgefifhXf1fggefm").equals(tm.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("006.hhFkf)ihfgDj")), Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getGsmAsuLevel() {
        try {
            Object tm = getTelephonyService();
            if (tm != null && !StringDecoder.decode("016Mih>jn:fhihKk]gfgfgmgefifh*fMfggefm").equals(tm.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("006ShhJkf,gmfhfi")), Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getCdmaDbm() {
        try {
            Object tm = getTelephonyService();
            if (tm != null && !StringDecoder.decode("016Iih?jn]fhihPkFgfgfgmgefifhPfWfggefm").equals(tm.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("006EhhFkf(iihifi")), Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getLteRsrp() {
        int lteRsrp = -1;
        try {
            Object tm = getTelephonyService();
            if (tm == null || !StringDecoder.decode("016]ihWjn%fhih<k0gfgfgmgefifh4fEfggefm").equals(tm.getClass().getSimpleName())) {
                lteRsrp = -1;
            } else {
                lteRsrp = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("022[hh(kf$hlfhhi%kAgjNf%fh[fBfggefmgmfh0f;fg-fCfe$jk")), Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        if (lteRsrp == Integer.MAX_VALUE) {
            return -1;
        }
        return lteRsrp;
    }

    public int getLteRsrq() {
        int lteRsrq = -1;
        try {
            Object tm = getTelephonyService();
            if (tm == null || !StringDecoder.decode("016Vih0jnOfhihHk2gfgfgmgefifh=fLfggefm").equals(tm.getClass().getSimpleName())) {
                lteRsrq = -1;
            } else {
                lteRsrq = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("023 hh<kfPhlfhhi3kCgjTfMfh^f fggefmgmgefmhhfg^f5fe7jk")), Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        if (lteRsrq == Integer.MAX_VALUE) {
            return -1;
        }
        return lteRsrq;
    }

    public int getWcdmaDbm() {
        try {
            Object tm = getTelephonyService();
            if (tm != null && StringDecoder.decode("016!ih<jnEfhihHkMgfgfgmgefifhMfHfggefm").equals(tm.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("0169hhLkfShlfhhiTk*gj5fAfh.f@fggefmgi1j")), Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getTdscdmaDbm() {
        try {
            Object tm = getTelephonyService();
            if (tm != null && StringDecoder.decode("016KihOjn^fhih;kBgfgfgmgefifhDfDfggefm").equals(tm.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("011<hh>kfLgjfkhiGfknOgi)j")), Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getSignalStrengthLevel() {
        try {
            Object tm = getTelephonyService();
            if (tm != null && StringDecoder.decode("016Tih?jnEfhih<k<gfgfgmgefifh8f=fggefm").equals(tm.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("0126hhKkf[ghYkf2hfgefjflgi>j")), Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public ArrayList<HashMap<String, Object>> getCellInfoList() {
        try {
            if (hasPermission(StringDecoder.decode("041Afhfm?j]fjgefg8jPgnZgk^fj1nLfghihifggefmgnglihihiegjgjffihhmglifgjieffgmhmihglgkgihmgh")) && !isScopedStorageAvailable()) {
                Object tm = getSystemService("phone");
                if (tm == null) {
                    return null;
                }
                List<Object> objs = (List) ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("022Ihh6kfCgh)kYfghh9e$hegefjfgfmhhihFkJgfgfgifmhjge"));
                if (objs == null || objs.size() <= 0) {
                    return null;
                }
                ArrayList<HashMap<String, Object>> ret = new ArrayList<>();
                for (Object obj : objs) {
                    int cid = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, StringDecoder.decode("006Thh;kf@ihfgGj")), Integer.valueOf(-1)).intValue();
                    int lac = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, StringDecoder.decode("006FhhMkfYgmfhfi")), Integer.valueOf(-1)).intValue();
                    int mcc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, StringDecoder.decode("0078hhKkfXifhihifg")), Integer.valueOf(-1)).intValue();
                    int mnc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, StringDecoder.decode("006QhhJkf$iihifi")), Integer.valueOf(-1)).intValue();
                    int bsic = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, StringDecoder.decode("014*hh:kfHgh=kf8hfgefjflgkfk(gk")), Integer.valueOf(-1)).intValue();
                    if (!(cid == -1 || lac == -1)) {
                        HashMap<String, Object> row = new HashMap<>();
                        row.put(StringDecoder.decode("004^fiIk!gfgf"), Integer.valueOf(cid));
                        row.put(StringDecoder.decode("003Sgffhfi"), Integer.valueOf(lac));
                        row.put(StringDecoder.decode("0049fjhihifg"), Integer.valueOf(mcc));
                        row.put(StringDecoder.decode("003gKhifi"), Integer.valueOf(mnc));
                        row.put(StringDecoder.decode("011GfmUkf hfgefjflgkfkAgk"), Integer.valueOf(bsic));
                        ret.add(row);
                    }
                }
                if (ret.size() > 0) {
                    return ret;
                }
                return null;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public String getUiModeName() {
        String name = StringDecoder.decode("009Jggghhkiejfgighiehk");
        try {
            UiModeManager uiMgr = (UiModeManager) getSystemService("uimode");
            if (uiMgr != null) {
                switch (uiMgr.getCurrentModeType()) {
                    case 1:
                        name = StringDecoder.decode("0052ghhmffgggi");
                        break;
                    case 2:
                        name = StringDecoder.decode("004<hkiegjjl");
                        break;
                    case 3:
                        name = StringDecoder.decode("003;ihglif");
                        break;
                    case 4:
                        name = StringDecoder.decode("010)gkiegmieiggigjgihmgh");
                        break;
                    case 5:
                        name = StringDecoder.decode("0097gliiiigmgiglghihie");
                        break;
                    case 6:
                        name = StringDecoder.decode("005_inglgkihje");
                        break;
                    case 7:
                        name = StringDecoder.decode("009^igifjeieglhkgjiegk");
                        break;
                    default:
                        name = StringDecoder.decode("009+ggghhkiejfgighiehk");
                        break;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return name;
    }

    public HashMap<String, Object> getWifiInfoMap() {
        try {
            if (!hasPermission(StringDecoder.decode("036Mfhfm,j6fjgefgRj0gnHgkYfj nBfghihifggefmgnglihihiegjgjffingijfgiffgjgkglgkie"))) {
                return null;
            }
            Object wm = getSystemService("wifi");
            if (wm == null) {
                return null;
            }
            Object wifiInfo = ReflectHelper.invokeInstanceMethod(wm, StringDecoder.decode("017MhhLkf%ihgefmfm;kBfiBf%fggefmgifmhjge"));
            if (wifiInfo == null) {
                return null;
            }
            HashMap<String, Object> ret = new HashMap<>();
            ret.put("bsmt", getWifiBssid());
            ret.put("ssmt", getWifiSsid());
            try {
                ret.put(StringDecoder.decode("006eDfg$jjk2fm"), ((Boolean) ReflectHelper.invokeInstanceMethod(wifiInfo, StringDecoder.decode("0138hhEkfMjefg1jjkVfmgjgjgihk"))).booleanValue());
            } catch (Throwable ignored) {
            }
            try {
                ret.put("spmt", ((Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, StringDecoder.decode("0129hh^kf>gmfgfmflgjQgkkj"))).intValue());
            } catch (Throwable ignored) {
            }
            try {
                ret.put(StringDecoder.decode("009WfmYkf7hfgefjflgi;j"), ((Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, StringDecoder.decode("012<hh+kfVgh:kf>hfgefjflgiCj"))).intValue());
            } catch (Throwable ignored) {
            }
            try {
                ret.put(StringDecoder.decode("005_gfRklk@gf"), ((Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, StringDecoder.decode("0077hh^kf:ifhihifg"))).intValue());
            } catch (Throwable ignored) {
            }
            try {
                ret.put(StringDecoder.decode("009=hjfj>km]feWk4fmfifk"), ((Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, StringDecoder.decode("012DhhSkfTjffj_km6fe(k0fmfifk"))).intValue());
            } catch (Throwable ignored) {
            }
            return ret;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
    }

    public synchronized String getWifiBssid() {
        String ret = null;
        try {
            if (hasPermission(StringDecoder.decode("036Yfhfm j5fjgefg>jPgn,gk'fj6n!fghihifggefmgnglihihiegjgjffingijfgiffgjgkglgkie"))) {
                Object wm = getSystemService("wifi");
                if (wm == null) {
                    return null;
                }
                Object wifiInfo = ReflectHelper.invokeInstanceMethod(wm, StringDecoder.decode("0173hh9kf@ihgefmfm5k^fi6f2fggefmgifmhjge"));
                if (wifiInfo != null) {
                    ret = (String) ReflectHelper.invokeInstanceMethod(wifiInfo, StringDecoder.decode("008.hh_kfHhlgjgjgihk"));
                    return ret;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public synchronized String getWifiSsid() {
        String ret = null;
        try {
            if (hasPermission(StringDecoder.decode("0365fhfm%j=fjgefgVj3gn*gkFfj7n9fghihifggefmgnglihihiegjgjffingijfgiffgjgkglgkie"))) {
                Object wm = getSystemService("wifi");
                if (wm == null) {
                    return null;
                }
                Object wifiInfo = ReflectHelper.invokeInstanceMethod(wm, StringDecoder.decode("017<hh'kfMihgefmfm?k-fiPfGfggefmgifmhjge"));
                if (wifiInfo != null) {
                    ret = (String) ReflectHelper.invokeInstanceMethod(wifiInfo, StringDecoder.decode("007Nhh!kf^gjgjgihk"));
                    if (ret != null) {
                        ret = ret.replace("\"", "");
                    }
                    return ret;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public ArrayList<HashMap<String, Object>> getWifiScanList() {
        try {
            if (hasPermission(StringDecoder.decode("036@fhfmQjXfjgefgJjMgn9gk-fj7nZfghihifggefmgnglihihiegjgjffingijfgiffgjgkglgkie"))) {
                Object wm = getSystemService("wifi");
                if (wm == null) {
                    return null;
                }
                List<Object> results = (List) ReflectHelper.invokeInstanceMethod(wm, StringDecoder.decode("0149hh[kfOgjfifhfmif6kPhifegfDfShi"));
                if (results == null) {
                    return null;
                }
                String[] fields;
                String[] methods;
                if (Build.VERSION.SDK_INT > 27) {
                    fields = StringDecoder.decode("0861gjgjgihklghlgjgjgihklgfifh+gYfhhefggffg8f>fg@kFhilggf1klk,gflghjfj.km'fe+k>fmfifklgfiMe.fhfmfm$kIgfinfg7jfe,lgfiPk,fm[fkTfjjffjYkmChglgfi(kBfmMfkTfjjffjOkmQimlgQf?fg0nk0hiLf6fhNng").split(",");
                    methods = StringDecoder.decode("031lkGfmfeYkPghfhFnk-lgkege4gk-fjfh;fVgefjjffjfgTkMfm3jEgffkghfh[nk").split(",");
                } else {
                    fields = "SSID,BSSID,hessid,anqpDomainId,capabilities,level,frequency,channelWidth,centerFreq0,centerFreq1,timestamp,seen,isAutoJoinCandidate,numIpConfigFailures,blackListTimestamp,untrusted,numConnection,numUsage,distanceCm,distanceSdCm,flags".split(",");
                    methods = StringDecoder.decode("039$hffghjfggjhifgAj<lgHlk[fmfe*k5ghfhXnkJlggeSgk0fjfh f gefjjffjfgAkKfm6j3gffkghfh@nk").split(",");
                }
                ArrayList<HashMap<String, Object>> scanList = new ArrayList<>();
                for (Object obj : results) {
                    HashMap<String, Object> map = new HashMap<>();
                    String ssid = null;
                    for (String field : fields) {
                        try {
                            String s = field.trim();
                            if (StringDecoder.decode("004(gjgjgihk").equals(s)) {
                                ssid = (String) ReflectHelper.getInstanceField(obj, s);
                                if (TextUtils.isEmpty(ssid)) {
                                    break;
                                }
                                map.put(s, ssid);
                            } else if (StringDecoder.decode("012Xfifh+g4fhhefggffgSfDfg8kHhi").equals(s)) {
                                String fieldValue = (String) ReflectHelper.getInstanceField(obj, s);
                                if (fieldValue != null && fieldValue.contains("[IBSS]")) {
                                    // entries flagged [IBSS] are skipped
                                    ssid = null;
                                    break;
                                }
                                map.put(s, fieldValue);
                            } else {
                                map.put(s, ReflectHelper.getInstanceField(obj, s));
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    if (!TextUtils.isEmpty(ssid)) {
                        for (String method : methods) {
                            try {
                                String name = method.trim();
                                Object value = ReflectHelper.getInstanceField(obj, name);
                                map.put(name, value == null ? null : value.toString());
                            } catch (Throwable ignored) {
                            }
                        }
                        try {
                            map.put(StringDecoder.decode("021_fghiikhgilimimijfiifgkgkif6k[hi^gAgefm;jk_fj"), ReflectHelper.invokeInstanceMethod(obj, StringDecoder.decode("018Bfghiikhgilimim]n5fiifBkOhiKgWgefm>jkUfj")));
                        } catch (Throwable ignored) {
                        }
                        try {
                            if (Build.VERSION.SDK_INT < 28) {
                                List<String> vvs = (List) ReflectHelper.getInstanceField(obj, StringDecoder.decode("009*fhfmCmgPgmfgfmRk$hi"));
                                map.put(StringDecoder.decode("009Bfhfm_mg_gmfgfm-k?hi"), vvs == null ? null : new ArrayList<>(vvs));
                            }
                        } catch (Throwable ignored) {
                        }
                        scanList.add(map);
                    }
                }
                return scanList;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public boolean isWifiEnabled() {
        try {
            if (hasPermission(StringDecoder.decode("036*fhfmTj$fjgefg2j4gnRgk?fjAnAfghihifggefmgnihjeglghjmieffingijfgiffgjgkglgkie"))) {
                Object wm = getSystemService("wifi");
                if (wm == null) {
                    return false;
                }
                return ((Boolean) ReflectHelper.invokeInstanceMethod(wm, StringDecoder.decode("0090hiJfMfhfjGf8gjfifhfm"))).booleanValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    public HashMap<String, Object> readCpuInfoMap() {
        HashMap<String, Object> ret = new HashMap<>();
        try {
            FileReader fr = new FileReader(StringDecoder.decode("013ig0fjgefi+iTfi'gSfefgfmhjge"));
            BufferedReader br = new BufferedReader(fr);
            ArrayList<HashMap<String, String>> blocks = new ArrayList<>();
            ret.put(StringDecoder.decode("010gZfjgefi?k8hihigefjhi"), blocks);
            HashMap<String, String> block = null;
            while (true) {
                String s = br.readLine();
                if (s == null) {
                    break;
                } else if (TextUtils.isEmpty(s)) {
                    if (block != null) {
                        blocks.add(block);
                    }
                    block = null;
                } else {
                    String s2 = s.trim();
                    if (s2.startsWith(StringDecoder.decode("009g7fjgefiBk3hihigefj"))) {
                        if (block != null) {
                            blocks.add(block);
                        }
                        block = new HashMap<>();
                    }
                    String[] arr = s2.split(":");
                    if (arr != null && arr.length > 1) {
                        if (block == null) {
                            ret.put(arr[0].trim(), arr[1].trim());
                        } else {
                            block.put(arr[0].trim(), arr[1].trim());
                        }
                    }
                }
            }
            br.close();
            fr.close();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return ret;
    }

    public ArrayList<ArrayList<String>> readNetworkRouteTable() {
        ArrayList<ArrayList<String>> tables = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 28) {
            try {
                FileReader fr = new FileReader(StringDecoder.decode("017ig0fjgefi@iff]fkGij>fjfg?lk@fjhi"));
                BufferedReader br = new BufferedReader(fr);
                while (true) {
                    String s = br.readLine();
                    if (s == null) {
                        break;
                    } else if (!TextUtils.isEmpty(s)) {
                        String[] items = s.trim().split(" ");
                        if (items.length > 1) {
                            ArrayList<String> table = new ArrayList<>();
                            for (String item : items) {
                                if (!TextUtils.isEmpty(item)) {
                                    table.add(item.trim());
                                }
                            }
                            tables.add(table);
                        }
                    }
                }
                br.close();
                fr.close();
            } catch (Throwable t) {
                MobLog.getInstance().d(t.getMessage());
            }
        }
        return tables;
    }

    public Location getLocation(int precision, int timeout, boolean waitForReal) {
        try {
            if (hasPermission(StringDecoder.decode("0399fhfmLj%fjgefgSj*gn@gk-fjFn[fghihifggefmgnglihihiegjgjffjfgighieffgmhmihglgkgihmgh")) || (Build.VERSION.SDK_INT >= 29 && hasPermission(StringDecoder.decode("045.fhfm<j,fjgefgAjIgn,gkMfj n.fghihifggefmgnglihihiegjgjffhlglihjljmifhmggghhkffgmhmihglgkgihmgh")))) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    return LocationHelper.getInstance().getLocation(this.context, precision, timeout, waitForReal);
                }
                throw new Throwable("Method 'getLocation' can not be called from Main Thread");
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public void unregisterReceiver(BroadcastReceiver br) {
        try {
            ReflectHelper.invokeInstanceMethod(MobSDK.getContext(), StringDecoder.decode("0184fefmfj)k;hhfghi*fkZfjif k;fiEk)fg$lk@fj"), new Object[]{br}, new Class[]{BroadcastReceiver.class});
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    public void registerReceiver(BroadcastReceiver cb, IntentFilter filter) {
        try {
            if (Build.VERSION.SDK_INT < 33) {
                ReflectHelper.invokeInstanceMethod(MobSDK.getContext(), StringDecoder.decode("016Mfj-kEhhfghiTfkNfjif-k>fi5k,fgClkRfj"), new Object[]{cb, filter}, new Class[]{BroadcastReceiver.class, IntentFilter.class});
            } else {
                ReflectHelper.invokeInstanceMethod(MobSDK.getContext(), StringDecoder.decode("016SfjGk9hhfghiMfkVfjif k4fi!kDfg1lkRfj"), new Object[]{cb, filter, 4}, new Class[]{BroadcastReceiver.class, IntentFilter.class, Integer.TYPE});
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    public void registerBatteryReceiver(final Handler.Callback cb) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            BroadcastReceiver br = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    HashMap<String, Object> map = new HashMap<>();
                    for (String s : intent.getExtras().keySet()) {
                        map.put(s, intent.getExtras().get(s));
                    }
                    if (cb != null) {
                        Message msg = Message.obtain();
                        msg.obj = map;
                        cb.handleMessage(msg);
                    }
                    try {
                        ReflectHelper.invokeInstanceMethod(context, StringDecoder.decode("018(fefmfj<k6hhfghiCfk!fjif4kSfi=kHfgKlk^fj"), new Object[]{this}, new Class[]{BroadcastReceiver.class});
                    } catch (Throwable ignored) {
                    }
                }
            };
            if (Build.VERSION.SDK_INT < 33) {
                ReflectHelper.invokeInstanceMethod(this.context, StringDecoder.decode("016XfjPkGhhfghiSfk[fjifHk[fi7k%fgAlkOfj"), new Object[]{br, filter}, new Class[]{BroadcastReceiver.class, IntentFilter.class});
            } else {
                ReflectHelper.invokeInstanceMethod(this.context, StringDecoder.decode("0166fj<kIhhfghi$fkAfjif.k>fi'k9fgOlk*fj"), new Object[]{br, filter, 4}, new Class[]{BroadcastReceiver.class, IntentFilter.class, Integer.TYPE});
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            if (cb != null) {
                cb.handleMessage(Message.obtain());
            }
        }
    }

    public String generateRandomId(int length) {
        long timestamp = System.currentTimeMillis() ^ SystemClock.elapsedRealtime();
        StringBuffer id = new StringBuffer();
        id.append(timestamp);
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            String ss = StringDecoder.decode(random.nextInt(2) % 2 == 0 ? "0047fi!e;fhfj" : "003XfmfeVn");
            if (StringDecoder.decode("004Mfi1e@fhfj").equalsIgnoreCase(ss)) {
                id.insert(i + 1, (char) (random.nextInt(26) + 97));
            } else {
                id.insert(id.length(), random.nextInt(10));
            }
        }
        return id.toString().substring(0, 40);
    }

    public String aesEncryptBase64(String content, String seed) {
        String ret = null;
        try {
            ret = Base64.encodeToString(Data.AES128Encode(seed, content), Base64.DEFAULT);
            if (ret.contains("\n")) {
                return ret.replace("\n", "");
            }
            return ret;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return ret;
        }
    }

    public String getDeviceUniqueId(boolean checkChanged) {
        String legacyId;
        String result = null;
        try {
            legacyId = getCachedDeviceId();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            legacyId = null;
        }
        if (!checkChanged && (TextUtils.isEmpty(legacyId) || legacyId.length() < 40)) {
            legacyId = buildFallbackDeviceId();
        }
        if (!TextUtils.isEmpty(legacyId) && legacyId.length() >= 40) {
            return legacyId.trim();
        }
        try {
            result = readLegacyDeviceId();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        if (!TextUtils.isEmpty(result) && result.length() >= 40) {
            return result.trim();
        }
        if (TextUtils.isEmpty(result) || result.length() < 40) {
            result = generateRandomId(40);
        }
        if (result != null) {
            try {
                result = result.trim();
                writeLegacyDeviceId(result);
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }
        return result;
    }

    public String getDeviceFingerprint() {
        try {
            String seed = DeviceHelper.getInstance(this.context).getModel() + "|" + getSdkInt() + "|" + getManufacturer() + "|" + getNetworkOperator() + "|" + getScreenSizeString();
            String secret = getDeviceId();
            if (secret == null) {
                secret = "";
            } else if (secret.length() > 16) {
                secret = secret.substring(0, 16);
            }
            return aesEncryptBase64(seed, secret);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return "";
        }
    }

    public ArrayList<HashMap<String, String>> getRunningApps() {
        return null;
    }

    public ArrayList<HashMap<String, String>> getInstalledApps(boolean needIcon, boolean onlySystem, boolean nonSystem) {
        try {
            ArrayList<HashMap<String, String>> result = null;
            if (Build.VERSION.SDK_INT > 25) {
                result = loadAppsViaPackageV2(needIcon, onlySystem, nonSystem);
                if (result != null && !result.isEmpty()) {
                    return result;
                }
            }
            return loadAppsLegacy(needIcon, onlySystem, nonSystem);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return new ArrayList<>();
        }
    }

    public String getDefaultInputMethod() {
        String result = null;
        try {
            String defaultIm = Settings.Secure.getString(this.context.getContentResolver(), "default_input_method");
            if (!TextUtils.isEmpty(defaultIm)) {
                result = defaultIm.split(StringDecoder.decode("001i"))[0];
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result;
    }

    public HashMap<String, Object> getInputMethodInfo() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            String s = getDefaultInputMethod();
            String appLabel = getAppLabel(s);
            map.put(StringDecoder.decode("004Dfmfh>nk"), appLabel);
            map.put(StringDecoder.decode("003gHflhh"), s);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return map;
    }

    /**
     * Get the InputMethodList that is available for this context.
     */
    public ArrayList<HashMap<String, Object>> getInputMethodList() {
        ArrayList<HashMap<String, Object>> ret = new ArrayList<HashMap<String, Object>>();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> list = imm.getInputMethodList();
            for (InputMethodInfo imi : list) {
                if (imi != null) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    CharSequence label = imi.loadLabel(context.getPackageManager());
                    map.put(StringDecoder.decode("004?fmfh8nk"), label);
                    map.put(StringDecoder.decode("003g8flhh"), imi.getPackageName());
                    ret.add(map);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return ret;
    }

    public void toggleSoftInput(View view) {
        Object inputManager = getSystemService("input_method");
        if (inputManager != null) {
            ((InputMethodManager) inputManager).toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void hideSoftInput(View view) {
        Object inputManager = getSystemService("input_method");
        if (inputManager != null) {
            ((InputMethodManager) inputManager).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void waitForWifiScan(final BlockingQueue<Boolean> latch) {
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    DeviceInfo.this.unregisterReceiver(this);
                    if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                        latch.put(Boolean.valueOf(true));
                    }
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
            }
        };
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.SCAN_RESULTS");
            registerReceiver(br, filter);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    public String getModel() {
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            return model.trim();
        }
        return model;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getAppLabel(String packageName) {
        String label = null;
        try {
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager packageManager = this.context.getPackageManager();
                label = DeviceHelper.getInstance(this.context).getPInfo(packageName, 1).applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return label;
    }

    public boolean checkOsVersionFlag() {
        boolean flag = false;
        try {
            String manufacturer = getManufacturer();
            String osVersion = getDeviceCountryCode();
            boolean condition1 = false;
            if (!TextUtils.isEmpty(osVersion) && osVersion.length() >= 3) {
                try {
                    condition1 = Integer.parseInt(osVersion.substring(1)) >= 12;
                } catch (Throwable ignored) {
                }
            }
            if (StringDecoder.decode("006OfnfgfhgeMn@fg").equalsIgnoreCase(manufacturer) && condition1) {
                flag = true;
            }
        } catch (Throwable t) {
            String msg = t.getMessage();
            if (msg == null) {
                msg = "";
            }
            MobLog.getInstance().d(msg);
        }
        return flag;
    }

    public boolean isMainProcess() {
        return getMainProcessState(this.context) != 0;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getBoard() {
        return Build.BOARD;
    }

    public String getOsVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Throwable t) {
            return null;
        }
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public boolean hasMultipleSensors() {
        try {
            SensorChecker sensor = new SensorChecker();
            int count = 0;
            if (sensor.checkAccelerometer(this.context) == 1) {
                count++;
            }
            if (sensor.checkGyroscope(this.context) == 1) {
                count++;
            }
            if (count >= 2) {
                return true;
            }
            if (sensor.checkMagnetometer(this.context) == 1) {
                count++;
            }
            if (count >= 2) {
                return true;
            }
            if (sensor.checkLightSensor(this.context) == 1) {
                count++;
            }
            if (count >= 2) {
                return true;
            }
            if (sensor.checkProximitySensor(this.context) == 1) {
                count++;
            }
            if (count >= 2) {
                return true;
            }
            if (count >= 2) {
                return true;
            }
            if (sensor.checkPressureSensor(this.context) == 1) {
                count++;
            }
            if (count >= 2) {
                return true;
            }
            if (sensor.checkGravitySensor(this.context) == 1) {
                count++;
            }
            if (count >= 2) {
                return true;
            }
            if (sensor.checkTemperatureSensor() == 1) {
                count++;
            }
            if (count >= 2) {
                return true;
            }
            if (count >= 2) {
                return true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return false;
    }

    public HashMap<String, Object> readMemInfo() {
        HashMap<String, Object> ret = new HashMap<>();
        BufferedReader br = null;
        try {
            String fileName = StringDecoder.decode("013igQfjgefi!inkn=fgfmhjge");
            br = new BufferedReader(new FileReader(fileName));
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                String[] megs = line.split("\\s+");
                if (megs != null && megs.length > 1) {
                    String name = megs[0];
                    long value = Long.parseLong(megs[1]) * 1024;
                    if ("MemTotal:".equals(name)) {
                        ret.put(StringDecoder.decode("015fFge fWfhgfij!kn1gefjfkgjfghn,k"), Long.valueOf(value));
                    } else if (StringDecoder.decode("0085ij%knJjffj,kkh").equals(name)) {
                        ret.put(StringDecoder.decode("014BhjfjNkk$ij9knGgefjfkgjfghnZk"), Long.valueOf(value));
                    } else if (StringDecoder.decode("013OijPkn$gl;lJfhfggffhhegf kh").equals(name)) {
                        ret.put(StringDecoder.decode("019%fhMlQfhfggffhhegf.kXijOkn_gefjfkgjfghn$k"), Long.valueOf(value));
                    } else if (StringDecoder.decode("007Jglfi(f8fg lkh").equals(name)) {
                        ret.put(StringDecoder.decode("016Sfhfi8f!fgAlkEijTknLgefjfkgjfghn.k"), Long.valueOf(value));
                    } else if ("Inactive:".equals(name)) {
                        ret.put(StringDecoder.decode("018 fgfmfhfiYf<fgVlkYij=kn%gefjfkgjfghnTk"), Long.valueOf(value));
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable t2) {
                    MobLog.getInstance().d(t2);
                }
            }
        }
        return ret;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getDisplay() {
        return Build.DISPLAY;
    }

    public String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public String getRadioVersion() {
        return Build.getRadioVersion();
    }

    public String getDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getConfigLanguage() {
        return this.context.getResources().getConfiguration().locale.getLanguage();
    }

    public String getCpuInfo() {
        String result = null;
        Object ps = null;
        try {
            ps = DeviceHelper.invokeRuntimeExec(StringDecoder.decode("021:fifh<f*ke5igEfjgefi+i_hi*k[gfhjZiHfihhfjgefe%g"));
            InputStream inputStream = (InputStream) ReflectHelper.invokeInstanceMethod(ps, StringDecoder.decode("0145hhLkfTgifmCgPfeSfXgjFfRfj(k?fh!n"));
            if (inputStream != null) {
                result = new BufferedReader(new InputStreamReader(inputStream)).readLine();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            if (ps != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(ps, StringDecoder.decode("007jk<hiSf:fjgefk"));
                } catch (Throwable ignored) {
                }
            }
        }
        return result;
    }

    public String getSystemPropsOutput() {
        String result = "";
        Object ps = null;
        try {
            ps = DeviceHelper.invokeRuntimeExec(StringDecoder.decode("017+fifh8f%ke9ig=fjgefi(i^fi;g;fefgfmhjge"));
            InputStream inputStream = (InputStream) ReflectHelper.invokeInstanceMethod(ps, StringDecoder.decode("014IhhKkfEgifmEgGfeFfXgj<f(fj6k-fh5n"));
            if (inputStream != null) {
                StringBuffer buffer = new StringBuffer();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    buffer.append(readLine);
                }
                bufferedReader.close();
                result = buffer.toString().toLowerCase();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            if (ps != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(ps, StringDecoder.decode("007jkZhi'f0fjgefk"));
                } catch (Throwable ignored) {
                }
            }
        }
        return result;
    }

    public String getBssid() {
        return NetworkInfoHelper.getBssid(this.context);
    }

    public String getSsid() {
        return NetworkInfoHelper.getSsid(this.context);
    }

    public String getIpAddress() {
        return NetworkInfoHelper.getIpAddress(this.context);
    }

    public String getMacAddress() {
        return NetworkInfoHelper.getMacAddress(this.context);
    }

    public String getWifiIp() {
        return NetworkInfoHelper.getWifiIp(this.context);
    }

    public HashMap<String, Object> getNetworkInfoMap() {
        return NetworkInfoHelper.getNetworkInfo(this.context);
    }

    public int getScreenBrightness() {
        try {
            return Settings.System.getInt(this.context.getContentResolver(), "screen_brightness");
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return -1;
        }
    }

    public int getScreenBrightnessMode() {
        try {
            return Settings.System.getInt(this.context.getContentResolver(), "screen_brightness_mode");
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return -1;
        }
    }

    public String getSubscriberId(String subscriberId) {
        return null;
    }

    public String getCachedStringValue() {
        String result = PropertyCache.getInstance(this.context).getProvider().getPropertyOrDefault(StringDecoder.decode("014Tfjgegnfl'k^fjfm-k.gfgnTmkn_fe"), "0");
        return result == null ? "0" : result;
    }

    public HashMap<String, HashMap<String, Long>> getStorageInfo() {
        HashMap<String, HashMap<String, Long>> ret = new HashMap<>();
        for (String key : new String[]{StringDecoder.decode("006PhiQj!fifhfjUj"), StringDecoder.decode("004jAfhQf)fh")}) {
            HashMap<String, Long> item = new HashMap<>();
            item.put("available", -1L);
            item.put(StringDecoder.decode("004'hjfj(kk"), -1L);
            item.put(StringDecoder.decode("005fNge[fUfhgf"), -1L);
            ret.put(key, item);
        }
        HashMap<String, StatFs> map = new HashMap<>();
        try {
            String filePath = getFilesDirPath();
            if (filePath != null) {
                map.put(StringDecoder.decode("0062hiFjCfifhfjRj"), new StatFs(filePath));
            }
        } catch (Throwable ignored) {
        }
        try {
            File file = Environment.getDataDirectory();
            if (file != null) {
                map.put(StringDecoder.decode("004jVfh)f8fh"), new StatFs(file.getPath()));
            }
        } catch (Throwable ignored) {
        }
        for (Map.Entry<String, StatFs> entry : map.entrySet()) {
            StatFs fs = entry.getValue();
            long available = 0;
            long free = 0;
            long total = 0;
            long blockSize = 0;
            if (Build.VERSION.SDK_INT <= 18) {
                available = ((long) fs.getAvailableBlocks()) * ((long) fs.getBlockSize());
                free = ((long) fs.getFreeBlocks()) * ((long) fs.getBlockSize());
                total = fs.getBlockCount();
                blockSize = fs.getBlockSize();
            } else if (Build.VERSION.SDK_INT > 18) {
                available = fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
                free = fs.getFreeBlocksLong() * fs.getBlockSizeLong();
                total = fs.getBlockCountLong();
                blockSize = fs.getBlockSizeLong();
            }
            HashMap<String, Long> data = ret.get(entry.getKey());
            data.put("available", Long.valueOf(available));
            data.put(StringDecoder.decode("0047hjfj)kk"), Long.valueOf(free));
            data.put(StringDecoder.decode("005fNge6f%fhgf"), Long.valueOf(total * blockSize));
        }
        return ret;
    }

    public HashMap<String, Long> getMemoryInfo() {
        HashMap<String, Long> ret = new HashMap<>();
        ret.put("available", -1L);
        ret.put(StringDecoder.decode("005fPge7fDfhgf"), -1L);
        ret.put(StringDecoder.decode("0055fghigmgehf"), -1L);
        ret.put(StringDecoder.decode("009fe*fj2kAhi'e_gegfKj"), -1L);
        try {
            Object am = getSystemService(StringDecoder.decode("008.fhfiNf)fg_lKfg<fGfk"));
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ReflectHelper.invokeInstanceMethod(am, StringDecoder.decode("013Khh]kf9ij;knBgefjfkgifmhjge"), mi);
            ret.put("available", Long.valueOf(mi.availMem));
            if (Build.VERSION.SDK_INT >= 16) {
                ret.put(StringDecoder.decode("005fGge1fNfhgf"), Long.valueOf(mi.totalMem));
            }
            ret.put(StringDecoder.decode("005Tfghigmgehf"), Long.valueOf(mi.lowMemory ? 1 : 0));
            ret.put(StringDecoder.decode("009fe_fj kXhiQe0gegf7j"), Long.valueOf(mi.threshold));
        } catch (Throwable ignored) {
        }
        return ret;
    }

    public String getDeviceCountryCode() {
        return RegionHelper.getInstance().getCountryCode();
    }

    public int getPhoneCount() {
        return -1;
    }

    public boolean isRooted() {
        for (String key : new String[]{StringDecoder.decode("020-fige n7gn*f>ge+gBjhgeLe_fmhffegnFnIfhhhfghifl"), StringDecoder.decode("032jkNgnfjgehe>lSgnfhfmAj7fjgefg,j_gnfn)g(gehiPkjDgnfgfmhiJf[fhgfgf?kYfj"), StringDecoder.decode("028MgefjhhgnEnkTgehffifh[f5gn5kjWfnTg4gehiQkjHgnLnEfhfmfhhh(k>fj"), StringDecoder.decode("027nPgeTkPgnhiQeWfghnfeflfegnfjNkjJfgfj@kTfi[fHhi$f<gefjfhhhYk")}) {
            try {
                if (PropertyCache.getInstance(this.context).getProvider().getPackageInfo(key, 0) != null) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }
        try {
            throw new Exception("test");
        } catch (Throwable e) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().contains(StringDecoder.decode("035jkEgnfjgeheSlWgnfhfm5j?fjgefg(j0gnfnEg8gehiZkj=gnjiOg*gehiOkj?hlfjfg)jQhh>k"))) {
                    return true;
                }
            }
            try {
                try {
                    ClassLoader.getSystemClassLoader().loadClass(StringDecoder.decode("036jkOgnfjgeheVlZgnfhfm;j%fjgefgXjOgnfnUg3gehi<kj!gnji$gBgehi!kj<je@k(gf-gk:fjhi")).newInstance();
                } catch (InstantiationException | IllegalAccessException ex) {
                    return true;
                }
                try {
                    ClassLoader.getSystemClassLoader().loadClass(StringDecoder.decode("035jk9gnfjgehe3l7gnfhfm$jMfjgefg6j0gnfnTg[gehi5kj)gnjiCg!gehiMkjVhlfjfg-j>hh$k")).newInstance();
                } catch (InstantiationException | IllegalAccessException ex) {
                }
                return true;
            } catch (Throwable ex) {
                // otherwise fall through to the process maps check below
            }
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(StringDecoder.decode("006igIfjgefiLi") + android.os.Process.myPid() + StringDecoder.decode("005in:fh[g=hi")));
            boolean found = false;
            while (true) {
                String line = reader.readLine();
                if (line == null || found) {
                    break;
                }
                found = line.toLowerCase().contains(StringDecoder.decode("006)fnYg9gehi7kj"));
            }
            return found;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    MobLog.getInstance().d(ex);
                }
            }
        }
        return false;
    }

    public boolean isTablet() {
        return (this.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isAdbEnabled() {
        boolean enabled = false;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                if (Settings.Secure.getInt(this.context.getContentResolver(), "adb_enabled", 0) > 0) {
                    enabled = true;
                }
                return enabled;
            }
            if (Settings.Secure.getInt(this.context.getContentResolver(), "adb_enabled", 0) > 0) {
                enabled = true;
            }
            return enabled;
        } catch (Throwable t) {
            return false;
        }
    }

    public boolean isDevelopmentSettingsEnabled() {
        boolean enabled = false;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                if (Settings.Secure.getInt(this.context.getContentResolver(), "development_settings_enabled", 0) > 0) {
                    enabled = true;
                }
                return enabled;
            }
            if (Settings.Secure.getInt(this.context.getContentResolver(), "development_settings_enabled", 0) > 0) {
                enabled = true;
            }
            return enabled;
        } catch (Throwable t) {
            return false;
        }
    }

    public boolean isPluggedInAc() {
        try {
            IntentFilter ifilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            Intent batteryStatus = Build.VERSION.SDK_INT < 33 ? (Intent) ReflectHelper.invokeInstanceMethod(this.context, StringDecoder.decode("016Kfj1k,hhfghi]fkZfjifNk?fi8k5fg*lkZfj"), new Object[]{null, ifilter}, new Class[]{BroadcastReceiver.class, IntentFilter.class}) : (Intent) ReflectHelper.invokeInstanceMethod(this.context, StringDecoder.decode("016Efj<k^hhfghi3fk)fjifPkBfiUkZfg;lkBfj"), new Object[]{null, ifilter, 4}, new Class[]{BroadcastReceiver.class, IntentFilter.class, Integer.TYPE});
            if (batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_AC) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return false;
        }
    }

    public boolean isSimulator() {
        return false;
    }

    public boolean isDebuggable() {
        boolean flag = false;
        try {
            if ((DeviceHelper.getInstance(this.context).getPInfo(this.context.getPackageName(), 1).applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                flag = true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return flag;
    }

    public boolean isProxyEnabled() {
        boolean enabled = false;
        try {
            String host = null;
            int port = -1;
            if (Build.VERSION.SDK_INT >= 14) {
                host = System.getProperty(StringDecoder.decode("014effgWgnGg>fjgefnfkjegehi7f"));
                String p = System.getProperty(StringDecoder.decode("014effgGgnOg%fjgefnfkiigefjAf"));
                if (p == null) {
                    p = "-1";
                }
                try {
                    port = Integer.parseInt(p);
                } catch (Throwable ignored) {
                }
            } else {
                host = Proxy.getHost(this.context);
                port = Proxy.getPort(this.context);
            }
            if (!TextUtils.isEmpty(host) && port != -1) {
                enabled = true;
            }
        } catch (Throwable ignored) {
        }
        return enabled;
    }

    public boolean isScopedStorageAvailable() {
        boolean osVersionEnough = Build.VERSION.SDK_INT >= 29;
        boolean targetSDkVersionEnough = this.context.getApplicationInfo().targetSdkVersion >= 29;
        return osVersionEnough && targetSDkVersionEnough;
    }

    public boolean isMobileNetwork() {
        boolean mobileNetwork = false;
        try {
            String networkTypeLabel = getNetworkTypeLabel();
            if (StringDecoder.decode("004Vhffghjfg").equals(networkTypeLabel) || StringDecoder.decode("002Ijghh").equals(networkTypeLabel) || StringDecoder.decode("002Hlkhh").equals(networkTypeLabel) || StringDecoder.decode("002Slehh").equals(networkTypeLabel) || StringDecoder.decode("002 ilhh").equals(networkTypeLabel)) {
                mobileNetwork = true;
            }
            return mobileNetwork;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return false;
        }
    }

    public String getTimeZoneId() {
        String tzId = null;
        try {
            tzId = TimeZone.getDefault().getID();
            if (TextUtils.isEmpty(tzId)) {
                Configuration c = new Configuration();
                c.setToDefaults();
                Settings.System.getConfiguration(this.context.getContentResolver(), c);
                Locale l = c.locale;
                if (l == null) {
                    l = Locale.getDefault();
                }
                Calendar calendar = Calendar.getInstance(l);
                return calendar != null ? calendar.getTimeZone().getID() : tzId;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return tzId;
    }

    public HashMap<String, Object> getFeatureMap() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            PackageManager packageManager = this.context.getPackageManager();
            if (packageManager != null) {
                try {
                    map.put("mbmt", Boolean.valueOf(packageManager.hasSystemFeature(StringDecoder.decode("026Dfhfm3j)fjgefg$j=gn1ePfhfjDj*hffhfj7kVgnRfkEgfYkge4gefmfk"))));
                } catch (Throwable ignored) {
                }
                try {
                    map.put("wmt", Boolean.valueOf(packageManager.hasSystemFeature(StringDecoder.decode("021Sfhfm9j[fjgefg+j=gn8eVfhfjZj0hffhfj1k[gnhffghjfg"))));
                } catch (Throwable ignored) {
                }
                try {
                    map.put("gmt", Boolean.valueOf(packageManager.hasSystemFeature(StringDecoder.decode("029^fhfmDj3fjgefg-jPgnFe7fhfj^jWhffhfj.k_gngfgefifh0f)fggefmgnhh?gChi"))));
                } catch (Throwable ignored) {
                }
                try {
                    map.put("nmt", Boolean.valueOf(packageManager.hasSystemFeature(StringDecoder.decode("020Bfhfm>jGfjgefgUj'gnAeKfhfjMj:hffhfj9kUgnfmhjfi"))));
                } catch (Throwable ignored) {
                }
                map.put(StringDecoder.decode("003IgePfShh"), packageManager.hasSystemFeature(StringDecoder.decode("025Jfhfm$jSfjgefgNjFgn:e@fhfjFj2hffhfj7k:gnfehihegn*e[gehi:f")));
            }
        } catch (Throwable ignored) {
        }
        return map;
    }

    public HashMap<String, String> getCpuFeatureMap() {
        HashMap<String, String> ret = new HashMap<>();
        String cpuFeature = readFileText(StringDecoder.decode("053i=hifkhi=ijklBfgfi4kChi?iVhifkhi[fkniOfi+g1feFi0fi.gVfehg2iQfi<g+fehjfjCkmiNhififhgffgfmhhfffifefjffhjfjRkm"));
        if (!TextUtils.isEmpty(cpuFeature)) {
            ret.put(StringDecoder.decode("012!fifefjfjPkKfm(f+ih(g8fejehn"), cpuFeature);
        }
        String cpuFeatureMin = readFileText(StringDecoder.decode("053iUhifkhi%ijklKfgfi$kChi7iFhifkhi9fkni?fiOg5fe]iHfi8gVfehgIi.fiFg%fehjfjEkmiSfiWg5fefgfmhjgeff?nRfgfmffhjfjNkm"));
        if (!TextUtils.isEmpty(cpuFeatureMin)) {
            ret.put(StringDecoder.decode("008n:fgfmihQgXfejehn"), cpuFeatureMin);
        }
        String cpuFeatureMax = readFileText(StringDecoder.decode("053iDhifkhi?ijkl4fgfiCk2hi9i>hifkhi>fkniZfiRg+fe,i9fiHgSfehg2i?fiMgCfehjfj8kmi*fiHg[fefgfmhjgeff0n]fhfnffhjfj^km"));
        if (!TextUtils.isEmpty(cpuFeatureMax)) {
            ret.put(StringDecoder.decode("008n@fhfnih]gFfejehn"), cpuFeatureMax);
        }
        return ret;
    }

    public String getCpuAbi() {
        try {
            if (Build.VERSION.SDK_INT < 21) {
                return Build.CPU_ABI;
            }
            return Build.SUPPORTED_ABIS[0];
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
    }

    public String getCachedProperty(String key) {
        return PropertyCache.getInstance(this.context).getProvider().getProperty(key);
    }

    public String getBootloader() {
        try {
            return getCachedProperty(StringDecoder.decode("015Tfjgegnhefefggf[jEgnhjgffhVlFgefj"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
    }

    public String getHardwareName() {
        try {
            return getCachedProperty(StringDecoder.decode("020Hhhhi*n?gn<lkHfjhifggefmgnhefhhiDk^hefhfmTj"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
    }

    public String getCpuHardware() {
        try {
            return getCachedProperty(StringDecoder.decode("016NfjgegnHg3fjge@jHfefi)fVgnhegefhfj>j"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
    }

    public String getBuildSerial() {
        try {
            return getCachedProperty(StringDecoder.decode("017Mfjgegnhegefhfj(jYgn g.gffh]fHhjgefjJn"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
    }

    public HashMap<String, Object> getTrafficMap() {
        HashMap<String, Object> ret = new HashMap<>();
        if (Build.VERSION.SDK_INT < 29) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(StringDecoder.decode("013igRfjgefiNiFfm;kfijkl")));
                StringBuilder builder = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                    builder.append("\n");
                }
                String stat0 = builder.toString();
                if (stat0 != null) {
                    long[] ds = new long[2];
                    parseProcStatValues(stat0, StringDecoder.decode("006ThfgffhfmhgWh"), ds);
                    ret.put(StringDecoder.decode("012jZgehffmjfgfgehfinfghjfg"), Long.valueOf(ds[0]));
                    ret.put(StringDecoder.decode("0147feQgLhffhfj!jTjfgfgehfinfghjfg"), Long.valueOf(ds[1]));
                    long[] ds2 = new long[2];
                    parseProcStatValues(stat0, StringDecoder.decode("007Ffj)nBfm+kfDhg^h"), ds2);
                    ret.put(StringDecoder.decode("016j*gehffmjfgfgehfih0kKgfgffegffhfj"), Long.valueOf(ds2[0]));
                    ret.put(StringDecoder.decode("018WfeAg?hffhfjRj2jfgfgehfihEk_gfgffegffhfj"), Long.valueOf(ds2[1]));
                }
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Throwable t2) {
                        MobLog.getInstance().d(t2);
                    }
                }
            }
        }
        try {
            PackageManager pkgMgr = this.context.getPackageManager();
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    int uid = pkgMgr.getApplicationInfo(this.context.getPackageName(), 1).uid;
                    ret.put(StringDecoder.decode("013^fe)gChffhfjRjBjfgfgehfgl2gg"), Long.valueOf(TrafficStats.getUidTxBytes(uid)));
                    ret.put(StringDecoder.decode("011j_gehffmjfgfgehfgl%gg"), Long.valueOf(TrafficStats.getUidRxBytes(uid)));
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return ret;
    }

    public String getNetworkType() {
        return NtFetcher.getInstance(this.context).getNtType();
    }

    public int getDetailedNetworkType() {
        return NtFetcher.getInstance(this.context).getDtNtType();
    }

    public String getNetworkTypeName() {
        String ret;
        String ntType = getNetworkType().toLowerCase();
        if (TextUtils.isEmpty(ntType) || StringDecoder.decode("004Tfmgefm5k").equals(ntType)) {
            ret = "004Xfmgefm%k";
        } else if (ntType.startsWith(StringDecoder.decode("002Xjghh")) || ntType.startsWith(StringDecoder.decode("0026lkhh")) || ntType.startsWith(StringDecoder.decode("002%lehh")) || ntType.startsWith(StringDecoder.decode("002_ilhh"))) {
            ret = "004Dfi0k8gfgf";
        } else if (ntType.startsWith(StringDecoder.decode("0049hffghjfg"))) {
            ret = "004Yhffghjfg";
        } else {
            ret = "005Wge)fekZfj";
        }
        return StringDecoder.decode(ret);
    }

    public String getNetworkTypeLabel() {
        try {
            String ntType = getNetworkType().toLowerCase();
            if (TextUtils.isEmpty(ntType) || StringDecoder.decode("004LfmgefmAk").equals(ntType)) {
                return StringDecoder.decode("0041fmgefm+k");
            }
            if (ntType.startsWith(StringDecoder.decode("004Whffghjfg"))) {
                return StringDecoder.decode("004,hffghjfg");
            }
            if (ntType.startsWith(StringDecoder.decode("002(jghh"))) {
                return StringDecoder.decode("002+jghh");
            }
            if (ntType.startsWith(StringDecoder.decode("002Qlkhh"))) {
                return StringDecoder.decode("002Slkhh");
            }
            if (ntType.startsWith(StringDecoder.decode("002]lehh"))) {
                return StringDecoder.decode("002Klehh");
            }
            if (ntType.startsWith(StringDecoder.decode("002Uilhh"))) {
                return StringDecoder.decode("002_ilhh");
            }
            if (ntType.startsWith(StringDecoder.decode("009?hegffeLkfLgege=fe"))) {
                return StringDecoder.decode("009WhegffeNkfZgege_fe");
            }
            return ntType;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return StringDecoder.decode("004!fmgefmLk");
        }
    }

    public String getSelfSignatureMd5() {
        try {
            return Data.MD5(DeviceHelper.getInstance(this.context).getPInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Exception e) {
            MobLog.getInstance().w(e);
            return null;
        }
    }

    public boolean hasPermission(String permission) {
        int result = -1;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                ReflectHelper.importClass(StringDecoder.decode("0233fhfm(j'fjgefg5j7gnfigefmGfk$fmNfHgnihgefm]fk>fn9f"));
                Integer ret = (Integer) ReflectHelper.invokeInstanceMethod(this.context, StringDecoder.decode("019(fiRek fiflgjQk3gfhjii3kOfj)n%fghihifggefm"), permission);
                if (ret != null) {
                    result = ret.intValue();
                }
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            }
        } else {
            result = this.context.getPackageManager().checkPermission(permission, getPackageName());
        }
        if (result != 0) {
            return false;
        }
        return true;
    }

    public synchronized String[] getDeviceIds() {
        if (!SdkState.canReadDeviceId()) {
            return null;
        }
        ArrayList<String> allIds = new ArrayList<>();
        try {
            Object tm = getSystemService("phone");
            if (tm == null) {
                return null;
            }
            String imei = getImeiCached();
            allIds.add(TextUtils.isEmpty(imei) ? "-1" : imei);
            if (hasPermission(StringDecoder.decode("035 fhfm5jRfjgefg'j3gnKgk4fjKnKfghihifggefmgnifieglhkffiijehmghieffgjgkglgkie")) && Build.VERSION.SDK_INT < 29) {
                for (int i = 0; i <= 5; i++) {
                    imei = null;
                    try {
                        imei = getCachedImeiBySlot(tm, i);
                    } catch (Throwable ignored) {
                    }
                    if (TextUtils.isEmpty(imei)) {
                        imei = "-1";
                    }
                    allIds.add(imei);
                }
            }
            for (String[] keys : new String[][]{new String[]{StringDecoder.decode("012*fjfggfgnhhhiDnAgnfgVnkOfg")}, new String[]{StringDecoder.decode("017'fjgegnfjfggfgnWnAfgfefggnfg+nk+fghg"), StringDecoder.decode("0173fjgegnfjfggfgn$nBfgfefggnfg;nkZfgim")}, new String[]{StringDecoder.decode("015Gfjgegnfjfggfgnge!kn8gnfg]nk'fg")}, new String[]{StringDecoder.decode("0166fjgegnfjfggfgngeZknWgnfgAnkMfgim"), StringDecoder.decode("016*fjgegnfjfggfgnge4knAgnfg;nk.fgil")}}) {
                for (String key : keys) {
                    String ids = getCachedProperty(key);
                    for (String ime : ids.split(",")) {
                        if (!TextUtils.isEmpty(ime) && !allIds.contains(ime)) {
                            allIds.add(ime);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        try {
            if (allIds.size() > 0) {
                return allIds.toArray(new String[allIds.size()]);
            }
            return null;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return null;
        }
    }

    public String getPlaceholderId() {
        return "-1";
    }

    public String getReservedId() {
        return null;
    }

    public String getDeviceInfoString() {
        return DeviceHelper.getInstance(this.context).getModel() + "|" + getSdkInt() + "|" + getManufacturer() + "|" + getNetworkOperator() + "|" + getScreenSizeString();
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getScreenSizeString() {
        String ret;
        int[] screenSize = ResHelper.getScreenSize(this.context);
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ret = "" + screenSize[0] + "x" + screenSize[1];
        } else {
            ret = "" + screenSize[1] + "x" + screenSize[0];
        }
        return ret;
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            if (DeviceHelper.getInstance(this.context).getPInfo(true, packageName, 0) != null) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    public String getNetworkOperator() {
        try {
            Object tm = getSystemService("phone");
            if (tm == null) {
                return "-1";
            }
            String ret = (String) ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("0143hhGkf3gjfgUnWhmTgkUfjfh[f@gefj"));
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
            return "-1";
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return "-1";
        }
    }

    public String getSimSerial() {
        Object tm = getSystemService("phone");
        if (tm == null) {
            return null;
        }
        try {
            if (hasPermission(StringDecoder.decode("035Hfhfm>j_fjgefg,jWgn[gkLfjUnVfghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))) {
                String ret = (String) ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("018Ghh1kf4gjfgKn-hmTgkWfjfh_fMgefjghfhMnk"));
                return !TextUtils.isEmpty(ret) ? ret : null;
            }
            return null;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return null;
        }
    }

    public boolean checkAppOpsMode(String opstrs) {
        boolean result = false;
        try {
            String operMSGClSName = ReflectHelper.importClass(StringDecoder.decode("037=fhfmCjZfjgefgIj fngnfigefj0kIgnfh_gg8gnglBgg?hm3g hiijfhfmfhhh?k3fjihge4ngSfhHf"));
            String opName = (String) ReflectHelper.invokeStaticMethod(operMSGClSName, StringDecoder.decode("014gk1fj.nEfghihifggefmgkgehm)g"), opstrs);
            int mode = ((Integer) ReflectHelper.invokeStaticMethod(operMSGClSName, StringDecoder.decode("011^fmgeTfk?iifjgefnfkhm*g"), this.context, opName, getPackageName())).intValue();
            if (1 == mode) {
                result = true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result;
    }

    public boolean isEmulator() {
        boolean suspect;
        if (Build.TAGS == null || !Build.TAGS.contains(StringDecoder.decode("009fk@hi*f0jkflZk(fkhi"))) {
            suspect = false;
        } else {
            suspect = true;
        }
        if (suspect || isRootedByFiles() || hasSuBinary() || hasSuspiciousMountInfo() || hasSuspiciousProcess()) {
            return true;
        }
        return false;
    }

    private int getMainProcessState(Context context) {
        try {
            String processName = getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName.equals(context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).processName) ? 1 : 0;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d("MobPush checkIsInMainProcess: " + t);
        }
        return -1;
    }

    public String getProcessName() {
        String processName = "";
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                Method declaredMethod = Class.forName(StringDecoder.decode("026$fhfmDj>fjgefgHjXgnfhMggWgnglfi:f:fg1lMfgCfBfkgkTeZfjLkFfh8j"), false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(null);
                if (invoke instanceof String) {
                    processName = (String) invoke;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d("MobPush getProcessName: " + t);
        }
        return processName;
    }

    public long getLastUpdateTime() {
        try {
            return DeviceHelper.getInstance(this.context).getPInfo(getPackageName(), 0).lastUpdateTime;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return 0;
        }
    }

    public String getAndroidIdStub() {
        return null;
    }

    public Object getSystemService(String name) {
        try {
            return this.context.getSystemService(name);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return null;
        }
    }

    public String getAppSignatureMd5(String packageName) {
        try {
            return Data.MD5(DeviceHelper.getInstance(this.context).getPInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Exception e) {
            MobLog.getInstance().w(e);
            return null;
        }
    }

    private String buildFallbackDeviceId() {
        String id = null;
        try {
            String subscriberId = null;
            String deviceId = getDeviceIdFallback();
            String model = DeviceHelper.getInstance(this.context).getModel();
            id = Data.byteToHex(Data.SHA1(subscriberId + ":" + deviceId + ":" + model));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return id;
    }

    /**
     * get subscribeid
     */
    private synchronized String getCachedSubscriberId(Object tm) {
        try {
            return PropertyCache.getInstance(context).getProvider().getSubscriberId();
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
            return null;
        }
    }

    /**
     * get imei
     */
    private synchronized String getCachedImei(Object tm) {
        try {
            return PropertyCache.getInstance(context).getProvider().getImei();
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
            return null;
        }
    }

    /**
     * get imei by slot
     */
    private String getCachedImeiBySlot(Object tm, int slot) {
        try {
            return PropertyCache.getInstance(context).getProvider().getImeiBySlot(slot);
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
            return null;
        }
    }

    private HashMap<String, Object> readCacheFile(File file) {
        if (file.exists()) {
            FileInputStream cacheIn = null;
            FileChannel fc = null;
            try {
                cacheIn = new FileInputStream(file);
                fc = cacheIn.getChannel();
                ByteBuffer buffer = ByteBuffer.allocate((int) fc.size());
                while (fc.read(buffer) > 0) {
                }
                byte[] encrypted = buffer.array();
                // decrypt
                String key = DeviceHelper.getInstance(context).getModel();
                return decodeCacheMap(key, encrypted);
            } catch (Throwable e) {
                MobLog.getInstance().d(e);
            } finally {
                StringCodec.closeQuietly(fc, cacheIn);
            }
        }
        return new HashMap<String, Object>();
    }

    private HashMap<String, Object> decodeCacheMap(String key, byte[] encrypted) {
        try {
            String json = Data.AES128Decode(key, encrypted);
            return HashonHelper.fromJson(json);
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return new HashMap<String, Object>();
    }

    private void parseProcStatValues(String statText, String keyword, long[] out) {
        try {
            int idx = statText.indexOf(keyword);
            if (idx == -1) {
                return;
            }
            String subStr = statText.substring(idx);
            Matcher matcher = Pattern.compile(" \\d+ ").matcher(subStr);
            int vvIndex = 0;
            // take the first and the ninth number after the keyword
            while (matcher.find()) {
                if (vvIndex == 0) {
                    out[0] = Long.parseLong(matcher.group().trim());
                } else if (vvIndex == 8) {
                    out[1] = Long.parseLong(matcher.group().trim());
                    break;
                }
                vvIndex++;
            }
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
    }

    private void saveDataCache(HashMap<String, String> data) {
        if (data != null) {
            try {
                File cacheFile = ResHelper.getDataCacheFile(context, StringDecoder.decode("004%gnfhfmhi"));
                ResHelper.saveObjectToFile(cacheFile.getAbsolutePath(), data);
            } catch (Throwable e) {
                MobLog.getInstance().w(e);
            }
        }
    }

    private boolean isSystemApp(PackageInfo p) {
        int flags = p.applicationInfo.flags;
        boolean condition1 = (flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        boolean condition2 = (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
        return condition1 || condition2;
    }

    private boolean isRootedByFiles() {
        try {
            File su = new File(StringDecoder.decode("025iUhifkhi9fkniHfh0ggiYgjfeIgk]fjfehi7kSfjgnfh3g,fl"));
            if (su.exists()) {
                return true;
            }
            String[] paths = new String[]{
                    StringDecoder.decode("012ijZfhGfNfhBiVgfgefifhgfIi"),
                    StringDecoder.decode("016ij8fh,f%fh!i0gfgefifhgfQi@hefgfm9i"),
                    StringDecoder.decode("017ij@fhTf<fhRiKgfgefifhgf*iZfnhefgfm5i"),
                    StringDecoder.decode("006iEhihefgfmWi"),
                    StringDecoder.decode("008iZhifeJi.hefgfmJi"),
                    StringDecoder.decode("012i!hifkhi9fkni5hefgfm.i"),
                    StringDecoder.decode("017iChifkhiJfkniVhefgfmKi3gnNk0fnXfi"),
                    StringDecoder.decode("021iNhifkhi'fkniAhefgfmGiQhjfhfggfhifhhjAki"),
                    StringDecoder.decode("016i:hifkhi fkni'hi?ji,fnhefgfm;i"),
                    StringDecoder.decode("025i=hifkhiRfkni3fehifjZi=hf-k'jkfmUkkj>jkfjgegeEfi"),
                    StringDecoder.decode("013i0hifkhiAfkniMfnhefgfmUi"),
                    StringDecoder.decode("013i5hifkhi^fkni<hihefgfmJi"),
                    StringDecoder.decode("012ilk0fmFjUgefjWiKhefgfmXi"),
                    StringDecoder.decode("006iIfifhfi3ek"),
                    StringDecoder.decode("005ij)fh(f=fh"),
                    StringDecoder.decode("004ijkl")
            };
            for (int index = 0; index < paths.length; index++) {
                String path = paths[index];
                if (new File(path, StringDecoder.decode("002Fhife")).exists()) {
                    return true;
                }
            }
            for (int index = 0; index < paths.length; index++) {
                String path = paths[index];
                if (new File(path, StringDecoder.decode("007 hefehifkhegefn")).exists()) {
                    return true;
                }
            }
            for (int index = 0; index < paths.length; index++) {
                String path = paths[index];
                if (new File(path, StringDecoder.decode("006n.fhhhfghifl")).exists()) {
                    return true;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    private boolean hasSuspiciousMountInfo() {
        Object process = null;
        try {
            process = getSystemProperty(StringDecoder.decode("005nWgefefm_f"));
            InputStream input = (InputStream) ReflectHelper.invokeInstanceMethod(process, StringDecoder.decode("014;hh@kfYgifmUg;fe!fRgj7fHfjVkKfh8n"));
            if (input != null) {
                String[] lines = new Scanner(input).useDelimiter("\\A").next().split("\n");
                if (lines != null) {
                    String[] filters = StringDecoder.decode("068iAhifkhi1fkn-lgLiNhifkhi;fkniLhefgfmlg5iJhifkhiJfkni'hihefgfmlg7i7hifkhiJfkniCfnhefgfmlg_ilk3fmSjFgefjJi<hefgfmlg,i_hihefgfmlg2ikfNfi").split(",");
                    for (String line : lines) {
                        String[] spaceSplits = line.split(" ");
                        if (spaceSplits.length >= 4) {
                            String mountPoint = spaceSplits[1];
                            String mountFlags = spaceSplits[3];
                            for (String filter : filters) {
                                if (mountPoint != null && mountPoint.equalsIgnoreCase(filter)) {
                                    for (String mountFlag : mountFlags.split(",")) {
                                        if (mountFlag != null && mountFlag.equalsIgnoreCase(StringDecoder.decode("002Cfjhf"))) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            if (process != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(process, StringDecoder.decode("007jkChi=f7fjgefk"));
                } catch (Throwable ignored) {
                }
            }
        }
        return false;
    }

    private boolean hasSuBinary() {
        boolean result = false;
        Object process2 = null;
        try {
            process2 = getSystemProperty(StringDecoder.decode("0086hf;eOfgfi.e!kehife"));
            InputStream input = (InputStream) ReflectHelper.invokeInstanceMethod(process2, StringDecoder.decode("014:hh]kfHgifmJgVfeMfTgj?fCfjMk9fhKn"));
            if (!(input == null || new BufferedReader(new InputStreamReader(input)).readLine() == null)) {
                result = true;
            }
        } catch (Throwable ignored) {
        } finally {
            if (process2 != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(process2, StringDecoder.decode("007jk_hi>f;fjgefk"));
                } catch (Throwable ignored) {
                }
            }
        }
        boolean check1 = result;
        result = false;
        Object process = process2;
        try {
            process = getSystemProperty(StringDecoder.decode("021iKhifkhi*fkni8fnhefgfmEi3hfGe8fgfi%eNkehife"));
            InputStream input2 = (InputStream) ReflectHelper.invokeInstanceMethod(process, StringDecoder.decode("014DhhXkf0gifm.g-fe4f!gjNfWfj_k-fhEn"));
            if (!(input2 == null || new BufferedReader(new InputStreamReader(input2)).readLine() == null)) {
                result = true;
            }
        } catch (Throwable ignored) {
        } finally {
            if (process != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(process, StringDecoder.decode("007jk=hi]f3fjgefk"));
                } catch (Throwable ignored) {
                }
            }
        }
        boolean check2 = result;
        if (check1 || check2) {
            return true;
        }
        return false;
    }

    private boolean hasSuspiciousProcess() {
        Object process = null;
        try {
            process = getSystemProperty(StringDecoder.decode("007,hh9kfg_fjge_g"));
            InputStream input = (InputStream) ReflectHelper.invokeInstanceMethod(process, StringDecoder.decode("014Hhh9kfKgifmPg.fe1f)gjOfWfj6k4fh^n"));
            if (input != null) {
                String[] lines = new Scanner(input).useDelimiter("\\A").next().split("\n");
                if (lines != null) {
                    HashMap<String, String> filters = new HashMap<>();
                    filters.put(StringDecoder.decode("013>fjgegn jk'hefehhhhfhhegf:k"), "1");
                    filters.put(StringDecoder.decode("009@fjgegnhi)k1fifefjNk"), "0");
                    for (String line : lines) {
                        Set<String> keys = filters.keySet();
                        for (String key : keys) {
                            if (line != null && line.contains(key) && line.contains("[" + filters.get(key) + "]")) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            if (process != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(process, StringDecoder.decode("007jkJhi?f>fjgefk"));
                } catch (Throwable ignored) {
                }
            }
        }
        return false;
    }

    private String getCachedDeviceId() {
        HashMap<String, Object> map;
        try {
            map = readDeviceCacheMap();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            map = null;
        }
        if (map == null) {
            return null;
        }
        // readDeviceCacheMap already gives the inner identifier map
        HashMap<String, String> idMap = (HashMap) map;
        try {
            String subscribeId = idMap.get("iemt");
            if (TextUtils.isEmpty(subscribeId) && Build.VERSION.SDK_INT >= 9) {
                subscribeId = idMap.get("snmt");
            }
            String deviceId = idMap.get(StringDecoder.decode("005n;geGjk?gf"));
            return Data.byteToHex(Data.SHA1("null:" + subscribeId + ":" + deviceId));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    private HashMap<String, Object> readDeviceCacheMap() {
        try {
            File file = ResHelper.getDataCacheFile(context, StringDecoder.decode("014HfigeJnnijRhehi@i0gnKj%fefgSj"));
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            FileInputStream fi = null;
            ObjectInputStream oi = null;
            HashMap<String, Object> map = null;
            try {
                try {
                    fi = new FileInputStream(file);
                    oi = new ObjectInputStream(fi);
                    map = (HashMap<String, Object>) oi.readObject();
                } catch (Throwable ignore) {
                    map = null;
                }
                // the cache may also be stored as encrypted JSON
                if (map == null || map.isEmpty()) {
                    map = readCacheFile(file);
                }
                if (!map.isEmpty()) {
                    return (HashMap<String, Object>) map.get(StringDecoder.decode("010jklIfgfi*k?gifmhjge"));
                }
                return null;
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
                return null;
            } finally {
                StringCodec.closeQuietly(fi, oi);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    private String readLegacyDeviceId() throws IOException, ClassNotFoundException {
        String cacheDirPath = getFilesDirPath();
        File legacyDir = new File(cacheDirPath, StringDecoder.decode("0089gjEe-fhfjPk:gjhkjl"));
        if (legacyDir.exists()) {
            File legacyFile = new File(legacyDir, StringDecoder.decode("003<gn@j!fl"));
            if (legacyFile.exists()) {
                File file = ResHelper.getCacheRootFile(this.context, StringDecoder.decode("003OgnAj fl"));
                if (file != null && legacyFile.renameTo(file)) {
                    legacyFile.delete();
                }
            }
        }
        File file2 = ResHelper.getCacheRootFile(this.context, StringDecoder.decode("003Egn*jUfl"));
        if (file2 != null && !file2.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        String value = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file2));
            Object obj = in.readObject();
            if (obj != null && (obj instanceof char[])) {
                value = String.valueOf((char[]) obj);
            }
            return value;
        } finally {
            StringCodec.closeQuietly(in);
        }
    }

    private HashMap<String, String> readAppLabelCache() {
        try {
            return (HashMap<String, String>) ResHelper.readObjectFromFile(ResHelper.getDataCacheFile(context, StringDecoder.decode("0041gnfhfmhi")).getAbsolutePath());
        } catch (Throwable t) {
            try {
                MobLog.getInstance().w(t);
                // drop the unreadable cache file
                File oldCacheFile = ResHelper.getDataCacheFile(context, StringDecoder.decode("0043gnfhfmhi"));
                oldCacheFile.delete();
            } catch (Throwable t2) {
                MobLog.getInstance().w(t2);
            }
        }
        return null;
    }

    private ArrayList<HashMap<String, String>> loadAppsViaPackageV2(boolean needIcon, boolean systemOnly, boolean isDump) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        try {
            list = InstalledPackages.getInstalledPackages(context, needIcon, systemOnly, isDump);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        try {
            HiddenApiInvoker.create(this.context, DeviceHelper.getInstance(this.context).getAInfo().targetSdkVersion).run(this.context);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return list;
    }

    private ArrayList<HashMap<String, String>> loadAppsLegacy(boolean needIcon, boolean systemOnly, boolean isDump) {
        ArrayList<HashMap<String, String>> ret;
        try {
            ArrayList<String> pkgList = readInstalledPackageList();
            ret = new ArrayList<HashMap<String, String>>();
            PackageManager pm = context.getPackageManager();
            boolean shallSave = false;
            HashMap<String, String> appLabelCache = null;
            if (isDump) {
                appLabelCache = readAppLabelCache();
            }
            for (String pkg : pkgList) {
                PackageInfo p = null;
                try {
                    p = DeviceHelper.getInstance(context).getPInfo(true, pkg, 0);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
                if (p != null) {
                    if (needIcon) {
                        if (!isSystemApp(p)) {
                            continue;
                        }
                    } else if (!systemOnly && isSystemApp(p)) {
                        continue;
                    }
                    HashMap<String, String> app = new HashMap<String, String>();
                    app.put(StringDecoder.decode("003g=flhh"), p.packageName);
                    if (isDump) {
                        String label = null;
                        if (appLabelCache != null) {
                            label = appLabelCache.get(Data.MD5(p.packageName));
                        } else {
                            appLabelCache = new HashMap<String, String>();
                        }
                        if (TextUtils.isEmpty(label)) {
                            shallSave = true;
                            CharSequence text = null;
                            try {
                                text = p.applicationInfo.loadLabel(pm);
                            } catch (Throwable t) {
                                try {
                                    text = pm.getText(p.packageName, p.applicationInfo.labelRes, p.applicationInfo);
                                } catch (Throwable ignored) {
                                }
                            }
                            if (text == null) {
                                text = p.packageName;
                            }
                            label = text.toString();
                            appLabelCache.put(Data.MD5(p.packageName), label);
                        }
                        app.put(StringDecoder.decode("004KfmfhInk"), label);
                    }
                    app.put(StringDecoder.decode("007lk*fjhifggefm"), p.versionName);
                    app.put(StringDecoder.decode("006k_fmfhhegf=k"), p.applicationInfo.enabled ? "1" : "0");
                    app.put(StringDecoder.decode("016+hjfgfjhi%fNgifmhiGf,fhgfgfgkfg.nk"), String.valueOf(p.firstInstallTime));
                    app.put(StringDecoder.decode("014OgffhhiSfRggVgjPfh8fkMgkfgMnk"), String.valueOf(p.lastUpdateTime));

                    ret.add(app);
                }

                if (isDump && shallSave) {
                    saveDataCache(appLabelCache);
                }
            }
            return ret;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return new ArrayList<HashMap<String, String>>();
    }

    private ArrayList<String> readInstalledPackageList() {
        ArrayList<String> ret = new ArrayList<String>();
        String brand = getManufacturer();
        if (StringDecoder.decode("005nk9fghnfe").equalsIgnoreCase(brand)) {
            return ret;
        } else {
            Object process = null;
            try {
                process = getSystemProperty(StringDecoder.decode("016gn%kegffghi*f$ke(g3fhfiflfhhh.k<hi"));
                InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(process, StringDecoder.decode("0143hh]kfLgifm=g?fe,f!gj4f_fj3k?fh.n"));
                InputStreamReader stream = new InputStreamReader(is, "utf-8");
                BufferedReader reader = new BufferedReader(stream);
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() > 8 && line.substring(0, 8).equalsIgnoreCase(StringDecoder.decode("008gWfhfiflfhhh1kh"))) {
                        String pkgName = line.substring(8).trim();
                        if (!TextUtils.isEmpty(pkgName)) {
                            ret.add(pkgName);
                        }
                    }
                }
                reader.close();
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            } finally {
                if (process != null) {
                    try {
                        ReflectHelper.invokeInstanceMethod(process, StringDecoder.decode("007jkXhi'f5fjgefk"));
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return ret;
    }

    private Object getTelephonyService() {
        try {
            if (telephonyCache != null && (System.currentTimeMillis() - telephonyCacheTime) <= 5000) {
                return telephonyCache;
            }

            if (hasPermission(StringDecoder.decode("041)fhfm%j+fjgefgXj3gn.gk+fj,n)fghihifggefmgnglihihiegjgjffihhmglifgjieffgmhmihglgkgihmgh"))) {
                Object tm = getSystemService("phone");
                if (tm != null) {
                    telephonyCache = ReflectHelper.invokeInstanceMethod(tm, StringDecoder.decode("015UhhRkf3ihJk;gfgfgmgefifh_f%fggefm"));
                    telephonyCacheTime = System.currentTimeMillis();
                    return telephonyCache;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    private String getCachedValue(String key) {
        try {
            HashMap<String, Object> map = readDeviceCacheMap();
            if (map != null) {
                return (String) map.get(key);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public synchronized String getImeiCached() {
        if (!SdkState.canReadDeviceId()) {
            return null;
        }
        Object tm = getSystemService("phone");
        if (tm == null) {
            return null;
        }
        String ret = null;
        try {
            if (hasPermission(StringDecoder.decode("035*fhfm,j'fjgefg2j=gnZgk:fj0nLfghihifggefmgnifieglhkffiijehmghieffgjgkglgkie")) && Build.VERSION.SDK_INT < 29) {
                try {
                    ret = getCachedImei(tm);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t.getMessage());
                    ret = null;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return ret;
        }
        try {
            if (TextUtils.isEmpty(ret)) {
                String cachedValue = getCachedValue("iemt");
                if (TextUtils.isEmpty(cachedValue)) {
                    File file = ResHelper.getCacheRootFile(context, StringDecoder.decode("008'figeOnni!gn9j[fg"));
                    if (file.exists() && file.isFile()) {
                        FileInputStream fi = new FileInputStream(file);
                        ObjectInputStream oi = null;
                        try {
                            oi = new ObjectInputStream(fi);
                            Object obj = oi.readObject();
                            if (obj != null && (obj instanceof char[])) {
                                cachedValue = String.valueOf((char[]) obj);
                            }
                        } finally {
                            StringCodec.closeQuietly(oi, fi);
                        }
                    }
                }
                return cachedValue;
            }
            File cacheImeiFile = ResHelper.getCacheRootFile(context, StringDecoder.decode("008Vfige$nniNgn4jPfg"));
            if (cacheImeiFile != null && cacheImeiFile.exists()) {
                cacheImeiFile.delete();
            }
            ObjectOutputStream oo = null;
            try {
                oo = new ObjectOutputStream(new FileOutputStream(cacheImeiFile));
                oo.writeObject(ret.toCharArray());
                oo.flush();
            } finally {
                StringCodec.closeQuietly(oo);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return ret;
    }

    public String getDeviceIdFallback() {
        String d = getImeiCached();
        if (TextUtils.isEmpty(d)) {
            if (Build.VERSION.SDK_INT >= 9) {
                return getAndroidIdStub();
            }
        }
        return d;
    }

    public String readFileText(String path) {
        StringBuilder text = new StringBuilder();
        try {
            FileReader fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr);
            while (true) {
                String s = br.readLine();
                if (s == null) {
                    break;
                }
                String s2 = s.trim();
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(s2);
            }
            br.close();
            fr.close();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return text.toString();
    }

    private void writeLegacyDeviceId(String result) throws IOException {
        ObjectOutputStream out;
        File file = ResHelper.getCacheRootFile(this.context, StringDecoder.decode("0032gn]j[fl"));
        if (file != null && file.exists()) {
            file.delete();
        }
        out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(result.toCharArray());
            out.flush();
        } finally {
            StringCodec.closeQuietly(out);
        }
    }
}

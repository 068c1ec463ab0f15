/*
 * Implements DeviceApi by forwarding each of its methods to Dispatcher.dispatch under a fixed
 * command string, so the class itself computes nothing. Each public method builds an anonymous
 * Call subclass whose constructor captures that method's parameters, in order, into an argument
 * list. execute then passes that list back to the subclass's call method, which dispatches it and
 * converts the returned Object. String, collection, array, Object and Android-type results go
 * through an unchecked cast whose failures are not caught here. int, long and boolean results go
 * through toInt, toLong or toBoolean, which turn null or a wrongly boxed value into 0 or false. A
 * fresh Call is made per invocation, so no argument state carries over between calls.
 */
package com.mob.tools.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.os.Handler;
import android.view.View;

import com.mob.tools.MobLog;
import com.mob.tools.core.Dispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class DeviceInfoProvider implements DeviceApi{
    private Context context;

    /**
     * Keeps the given reference as is, with no null check; assignment does not copy the Context.
     */
    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Runs the Call at once on the caller's thread by handing the Call its own captured list. T is
     * inferred from the anonymous subclass, so no cast is needed here. Any exception from the
     * dispatcher, or from a failed cast inside call, propagates to the public method's caller.
     */
    private <T> T execute(Call<T> task) {
        return task.call(task.args);
    }

    @Override
    public String getAppName() {
        // Methods without parameters call the no-argument Call constructor, so the dispatcher gets
        // an empty, resizable list rather than null.
        return execute(new Call<String>(){

            // The args parameter shadows Call's private field of the same name; execute passes
            // that field in, so both names refer to the same list.
            @Override
            public String call(ArrayList<Object> args) {
                // The override returns String, so the compiler checks the cast result against
                // String here. A non-String result throws ClassCastException out of getAppName,
                // while null is returned unchanged.
                return cast(Dispatcher.dispatch("gan", args));
            }
        });
    }

    @Override
    public String getPackageName() {
        return execute(new Call<String>(){

            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gpn", args));
            }
        });
    }

    @Override
    public String[] getSignatures() {
        // The cast copies nothing: the caller gets the same array object the dispatcher returned,
        // or null.
        return execute(new Call<String[]>(){

            @Override
            public String[] call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gs", args));
            }
        });
    }

    @Override
    public String getDeviceId() {
        return execute(new Call<String>(){

            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gdid", args));
            }
        });
    }

    @Override
    public int getScreenWidth() {
        // call returns an Integer, which is unboxed into the int return type. toInt never returns
        // null, so that unboxing cannot throw NullPointerException.
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                // toInt maps a boxed Integer 1080 to 1080 and maps null to 0, so a missing value
                // looks the same as a real zero to the caller.
                return toInt(Dispatcher.dispatch("gsww", args));
            }
        });
    }

    @Override
    public int getScreenHeight() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("gshh", args));
            }
        });
    }

    @Override
    public int getVersionCode() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                // Only an Integer survives toInt. A version number boxed as Long, say 42L, is
                // logged and comes back as 0, not 42.
                return toInt(Dispatcher.dispatch("gvc", args));
            }
        });
    }

    @Override
    public int getNetworkType() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("gntp", args));
            }
        });
    }

    @Override
    public int getPhoneType() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("gptp", args));
            }
        });
    }

    @Override
    public int getBatteryLevel() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("gbl", args));
            }
        });
    }

    @Override
    public int getOrientation() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("gor", args));
            }
        });
    }

    @Override
    public int getDensityDpi() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("gdds", args));
            }
        });
    }

    @Override
    public ArrayList<HashMap<String, Object>> getInstalledApps() {
        // Only the outer object is checked against ArrayList at run time, because generic type
        // arguments are erased. A list holding other element types passes here and fails later,
        // where an element is first used as a HashMap.
        return execute(new Call<ArrayList<HashMap<String, Object>>>(){
            @Override
            public ArrayList<HashMap<String, Object>> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gia2", args));
            }
        });
    }

    @Override
    public HashMap<String, Object> getDeviceInfo() {
        return execute(new Call<HashMap<String, Object>>(){
            @Override
            public HashMap<String, Object> call(ArrayList<Object> args) {
                // A null result is returned as null, not as an empty map, so callers must check
                // for null before reading keys.
                return cast(Dispatcher.dispatch("gdin", args));
            }
        });
    }

    @Override
    public ArrayList<HashMap<String, Object>> getRunningProcesses() {
        return execute(new Call<ArrayList<HashMap<String, Object>>>(){
            @Override
            public ArrayList<HashMap<String, Object>> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("grpes", args));
            }
        });
    }

    @Override
    public boolean isRooted() {
        // toBoolean gives true only for a non-null Boolean.TRUE; the Boolean it returns is then
        // unboxed into the primitive result.
        return execute(new Call<Boolean>(){
            @Override
            public Boolean call(ArrayList<Object> args) {
                // A value of any other type, for example the String "true", lands in toBoolean's
                // catch and yields false.
                return toBoolean(Dispatcher.dispatch("ir", args));
            }
        });
    }

    @Override
    public int getSdkVersion() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                // Same Integer-only rule as the other int getters: null or a non-Integer result
                // gives 0.
                return toInt(Dispatcher.dispatch("gsv", args));
            }
        });
    }

    @Override
    public String getBrand() {
        return execute(new Call<String>(){
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gb", args));
            }
        });
    }

    @Override
    public String getModel() {
        return execute(new Call<String>(){
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gm", args));
            }
        });
    }

    @Override
    public String getOsVersion() {
        return execute(new Call<String>(){
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gosv", args));
            }
        });
    }

    @Override
    public HashMap<String, Object> getNetworkInfo() {
        return execute(new Call<HashMap<String, Object>>(){
            @Override
            public HashMap<String, Object> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gni", args));
            }
        });
    }

    @Override
    public ArrayList<ArrayList<String>> getSensorList() {
        return execute(new Call<ArrayList<ArrayList<String>>>(){
            @Override
            public ArrayList<ArrayList<String>> call(ArrayList<Object> args) {
                // The nested list is checked only as ArrayList here; the inner lists and their
                // String elements are not checked until they are read.
                return cast(Dispatcher.dispatch("gsl2", args));
            }
        });
    }

    @Override
    public int getWifiState() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("gws", args));
            }
        });
    }

    @Override
    public int getWifiRssi() {
        return execute(new Call<Integer>(){
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("gwr", args));
            }
        });
    }

    @Override
    public String getWifiMac() {
        return execute(new Call<String>(){
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gwm", args));
            }
        });
    }

    @Override
    public HashMap<String, HashMap<String, Long>> getTrafficStats() {
        return execute(new Call<HashMap<String, HashMap<String, Long>>>(){
            @Override
            public HashMap<String, HashMap<String, Long>> call(ArrayList<Object> args) {
                // Neither the inner HashMap values nor their Long entries are checked at this
                // cast; a wrong entry type surfaces only when it is unboxed or assigned later.
                return cast(Dispatcher.dispatch("gts", args));
            }
        });
    }

    @Override
    public PackageInfo getPackageInfo(boolean option,int code,String packageName,int flags){
        // The four parameters become the list [option, code, packageName, flags], with option
        // boxed as Boolean and both ints as Integer. The dispatcher receives them by position, so
        // reordering the constructor arguments changes the list it gets.
        return execute(new Call<PackageInfo>(option,code,packageName,flags){
            @Override
            public PackageInfo call(ArrayList<Object> args) {
                // A null result passes the PackageInfo cast and is handed back to the caller
                // unchanged.
                return cast(Dispatcher.dispatch("gpgiffist",args));
            }
        });
    }

    @Override
    public Location getLastKnownLocation(int timeout, int mode, boolean cached) {
        // The list holds Integer timeout, Integer mode and Boolean cached, in that order. The
        // primitives are boxed at construction, so later changes to the caller's variables cannot
        // affect it.
        return execute(new Call<Location>(timeout,mode,cached){
            @Override
            public Location call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("glctn",args));
            }
        });
    }

    @Override
    public String getSettingString(String key, String defaultValue) {
        // key and defaultValue always form a two-element list. A null key still occupies the first
        // slot, because both parameters go into the varargs array.
        return execute(new Call<String>(key, defaultValue){
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gss2",args));
            }
        });
    }

    @Override
    public String getCacheKey(boolean refresh) {
        // The boolean becomes a single Boolean element. The Call's result is not cached, so each
        // call of getCacheKey dispatches again.
        return execute(new Call<String>(refresh){
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gck",args));
            }
        });
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        // The Intent is passed by reference, so the dispatcher sees the same object the caller
        // holds; flags follows it as an Integer.
        return execute(new Call<List<ResolveInfo>>(intent,flags){
            @Override
            public List<ResolveInfo> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("qiafiy",args));
            }
        });
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // The result is discarded. Because call is declared to return Void, any non-null
        // dispatched value would fail the compiler-inserted cast and throw ClassCastException.
        execute(new Call<Void>(receiver){
            @Override
            public Void call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("ur",args));
            }
        });
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // receiver is first in the list and filter second; the dispatcher receives them by
        // position.
        execute(new Call<Void>(receiver,filter){
            @Override
            public Void call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("rr",args));
            }
        });
    }

    @Override
    public void setHandlerCallback(Handler.Callback callback) {
        // The callback is passed as the only list element; a null callback still yields a
        // one-element list.
        execute(new Call<Void>(callback){
            @Override
            public Void call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("shc",args));
            }
        });
    }

    @Override
    public void addView(View view) {
        // The View reference itself is passed, not a copy; like the other void methods, only a
        // null dispatched result avoids a cast failure.
        execute(new Call<Void>(view){
            @Override
            public Void call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("av",args));
            }
        });
    }

    @Override
    public void fillQueue(BlockingQueue<Boolean> queue) {
        // The queue object itself is handed over. Any change made to it during the dispatch is
        // therefore visible to the caller through its own reference once this returns.
        execute(new Call<Void>(queue){
            @Override
            public Void call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("fqer",args));
            }
        });
    }

    @Override
    public boolean isInitialized() {
        // Returns false both when the dispatcher says false and when it returns null or a
        // non-Boolean, so false does not tell the two cases apart.
        return execute(new Call<Boolean>(){
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("cird",args));
            }
        });
    }

    @Override
    public boolean hasPackage(String packageName) {
        // The name is wrapped as a single element. Since String is not an Object array, a null
        // name gives the list [null] rather than a null varargs array.
        return execute(new Call<Boolean>(packageName){
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("hpyr",args));
            }
        });
    }

    @Override
    public HashMap<String, Object> getSystemInfo() {
        return execute(new Call<HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> call(ArrayList<Object> args) {
                // The command string is passed exactly as written; any change to it changes which
                // dispatch target is reached.
                return cast(Dispatcher.dispatch("getSystemInfo2", args));
            }
        });
    }

    @Override
    public ArrayList<HashMap<String, Object>> getLauncherApps() {
        return execute(new Call<ArrayList<HashMap<String, Object>>>() {
            @Override
            public ArrayList<HashMap<String, Object>> call(ArrayList<Object> args) {
                // Same erased-generics rule as the other list results: only the ArrayList type is
                // checked here.
                return cast(Dispatcher.dispatch("getLauncherApps", args));
            }
        });
    }

    @Override
    public String getUserAgent() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getUserAgent", args));
            }
        });
    }

    @Override
    public String getTimestamp() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getTimestamp", args));
            }
        });
    }

    @Override
    public String getDeviceClass() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getDeviceClass", args));
            }
        });
    }

    @Override
    public String getKernelVersion() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getKernelVersion", args));
            }
        });
    }

    @Override
    public int getUptime() {
        return execute(new Call<Integer>() {
            @Override
            public Integer call(ArrayList<Object> args) {
                // The result goes through toInt, so an uptime boxed as a Long is logged and
                // reported as 0.
                return toInt(Dispatcher.dispatch("getUptime", args));
            }
        });
    }

    @Override
    public String getPlatform() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getPlatform", args));
            }
        });
    }

    @Override
    public boolean isDebuggable() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                // Null from the dispatcher is reported as false rather than raising an error.
                return toBoolean(Dispatcher.dispatch("isDebuggable", args));
            }
        });
    }

    @Override
    public String getPackageLabel() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getPackageLabel", args));
            }
        });
    }

    @Override
    public boolean isDeviceLocked() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("isDeviceLocked", args));
            }
        });
    }

    @Override
    public Object getSettingValue() {
        // T is Object here, so the cast cannot fail; any result, including null or a boxed
        // primitive, is returned unchanged.
        return execute(new Call<Object>() {
            @Override
            public Object call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getSettingValue", args));
            }
        });
    }

    @Override
    public Context getContext() {
        // The Context comes from the dispatcher, not from the field set in the constructor, so the
        // two may be different objects.
        return execute(new Call<Context>() {
            @Override
            public Context call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getContext", args));
            }
        });
    }

    @Override
    public String getMacAddress() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getMacAddress", args));
            }
        });
    }

    @Override
    public String getDeviceKey() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getDeviceKey", args));
            }
        });
    }

    @Override
    public long getFreeMemory() {
        // toLong accepts only a boxed Long. A value boxed as Integer, such as 4096, fails the
        // cast, is logged, and comes back as 0 rather than 4096.
        return execute(new Call<Long>() {
            @Override
            public Long call(ArrayList<Object> args) {
                return toLong(Dispatcher.dispatch("getFreeMemory", args));
            }
        });
    }

    @Override
    public String getCarrierName() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getCarrierName", args));
            }
        });
    }

    @Override
    public String getProductName() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getProductName", args));
            }
        });
    }

    @Override
    public String getManufacturer() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getManufacturer", args));
            }
        });
    }

    @Override
    public String getDeviceName() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getDeviceName", args));
            }
        });
    }

    @Override
    public String getLocale() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getLocale", args));
            }
        });
    }

    @Override
    public String getCodename() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getCodename", args));
            }
        });
    }

    @Override
    public String getIpAddress() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getIpAddress", args));
            }
        });
    }

    @Override
    public String getGatewayAddress() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getGatewayAddress", args));
            }
        });
    }

    @Override
    public String getDnsServer() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getDnsServer", args));
            }
        });
    }

    @Override
    public String getConnectionType() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getConnectionType", args));
            }
        });
    }

    @Override
    public HashMap<String, Long> getAppUsageTimes() {
        return execute(new Call<HashMap<String, Long>>() {
            @Override
            public HashMap<String, Long> call(ArrayList<Object> args) {
                // The map's Long values are not checked here; an Integer stored as a value would
                // only fail where it is read as a Long.
                return cast(Dispatcher.dispatch("getAppUsageTimes", args));
            }
        });
    }

    @Override
    public int getSimState() {
        return execute(new Call<Integer>() {
            @Override
            public Integer call(ArrayList<Object> args) {
                // An Integer result is unboxed directly. Null becomes 0, so the caller cannot tell
                // a missing value from a real 0.
                return toInt(Dispatcher.dispatch("getSimState", args));
            }
        });
    }

    @Override
    public String getSubscriberId() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getSubscriberId", args));
            }
        });
    }

    @Override
    public String getPhoneNumber() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getPhoneNumber", args));
            }
        });
    }

    @Override
    public String getCountryCode() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getCountryCode", args));
            }
        });
    }

    @Override
    public String getLanguage() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getLanguage", args));
            }
        });
    }

    @Override
    public String getTimeZone() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getTimeZone", args));
            }
        });
    }

    @Override
    public boolean isEmulator() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("isEmulator", args));
            }
        });
    }

    @Override
    public int getProcessCount() {
        return execute(new Call<Integer>() {
            @Override
            public Integer call(ArrayList<Object> args) {
                return toInt(Dispatcher.dispatch("getProcessCount", args));
            }
        });
    }

    @Override
    public ArrayList<HashMap<String, String>> getAccounts() {
        return execute(new Call<ArrayList<HashMap<String, String>>>() {
            @Override
            public ArrayList<HashMap<String, String>> call(ArrayList<Object> args) {
                // Only the outer ArrayList type is checked; the String keys and values in each map
                // are checked only when they are read.
                return cast(Dispatcher.dispatch("getAccounts", args));
            }
        });
    }

    @Override
    public String getAndroidId() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getAndroidId", args));
            }
        });
    }

    @Override
    public HashMap<String, Object> getStorageInfo() {
        return execute(new Call<HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getStorageInfo", args));
            }
        });
    }

    @Override
    public HashMap<String, String> getBuildProps() {
        return execute(new Call<HashMap<String, String>>() {
            @Override
            public HashMap<String, String> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getBuildProps", args));
            }
        });
    }

    @Override
    public String getSerialNumber() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gctp", args));
            }
        });
    }

    @Override
    public String getBootloader() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gflv", args));
            }
        });
    }

    @Override
    public HashMap<String, Object> getMemoryInfo() {
        return execute(new Call<HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> call(ArrayList<Object> args) {
                // A null map is passed through as null, so callers reading keys must guard against
                // it.
                return cast(Dispatcher.dispatch("gtrc", args));
            }
        });
    }

    @Override
    public String getHardware() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gbsbd", args));
            }
        });
    }

    @Override
    public String getFingerprint() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gbfspy", args));
            }
        });
    }

    @Override
    public String getDisplayId() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gbplfo", args));
            }
        });
    }

    @Override
    public HashMap<String, Object> getCpuInfo() {
        return execute(new Call<HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gdvmua", args));
            }
        });
    }

    @Override
    public String getBaseband() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("giads", args));
            }
        });
    }

    @Override
    public ArrayList<HashMap<String, String>> getWifiList() {
        return execute(new Call<ArrayList<HashMap<String, String>>>() {
            @Override
            public ArrayList<HashMap<String, String>> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gal", args));
            }
        });
    }

    @Override
    public ArrayList<HashMap<String, String>> getSimList() {
        return execute(new Call<ArrayList<HashMap<String, String>>>() {
            @Override
            public ArrayList<HashMap<String, String>> call(ArrayList<Object> args) {
                // The command string here differs from the one used by getSensorList; each method
                // reaches its own dispatch target.
                return cast(Dispatcher.dispatch("gsl", args));
            }
        });
    }

    @Override
    public String getWifiSsid() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gdvci", args));
            }
        });
    }

    @Override
    public String getImei() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gdvk", args));
            }
        });
    }

    @Override
    public String getDeviceUuid() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getDeviceUuid", args));
            }
        });
    }

    @Override
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        // intent is first and flags second, the same order as in queryIntentActivities, but the
        // result is cast to a single ResolveInfo rather than a List.
        return execute(new Call<ResolveInfo>(intent, flags) {
            @Override
            public ResolveInfo call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("rsaciy", args));
            }
        });
    }

    @Override
    public String getAssetPath(String name) {
        // The name is the only list element; the returned String, or null, is passed back uncast
        // beyond the String check.
        return execute(new Call<String>(name) {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gstmpts", args));
            }
        });
    }

    @Override
    public String getOverrideKey(boolean refresh) {
        // Like getCacheKey, the boolean becomes a single Boolean element and nothing is cached
        // between calls.
        return execute(new Call<String>(refresh) {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gyk", args));
            }
        });
    }

    @Override
    public void removeView(View view) {
        // This mirrors addView: the same View reference is passed, and the dispatched result is
        // discarded.
        execute(new Call<Void>(view) {
            @Override
            public Void call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("rv", args));
            }
        });
    }

    @Override
    public boolean isNightMode() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                // Any non-Boolean result is logged and reported as false.
                return toBoolean(Dispatcher.dispatch("iids", args));
            }
        });
    }

    @Override
    public String getBluetoothName() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getBluetoothName", args));
            }
        });
    }

    @Override
    public String getBluetoothAddress() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getBluetoothAddress", args));
            }
        });
    }

    @Override
    public HashMap<String, Object> getLocationInfo() {
        return execute(new Call<HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getLocationInfo", args));
            }
        });
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return execute(new Call<ApplicationInfo>() {
            @Override
            public ApplicationInfo call(ArrayList<Object> args) {
                // A null result passes the ApplicationInfo cast unchanged, so the caller must
                // handle null.
                return cast(Dispatcher.dispatch("gsupd", args));
            }
        });
    }

    @Override
    public String getMetaData(String key) {
        // The key is sent as a single element, and a missing value from the dispatcher comes back
        // as null.
        return execute(new Call<String>(key) {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gdfrspg", args));
            }
        });
    }

    @Override
    public ArrayList<HashMap<String, String>> getProcessList(boolean flag) {
        // flag is boxed to a Boolean and is the only list element; the result is cast as a list of
        // String maps with no element checks.
        return execute(new Call<ArrayList<HashMap<String, String>>>(flag) {
            @Override
            public ArrayList<HashMap<String, String>> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gia", args));
            }
        });
    }

    @Override
    public boolean isNetworkAvailable() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                // Null and wrongly typed results both collapse to false here.
                return toBoolean(Dispatcher.dispatch("inwbl", args));
            }
        });
    }

    @Override
    public String getSystemProperty(boolean flag) {
        // The boolean parameter is boxed and passed on; the String result is returned as the
        // dispatcher gave it.
        return execute(new Call<String>(flag) {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("gdvkfc", args));
            }
        });
    }

    @Override
    public List<String> listFiles(String path) {
        // path is passed as the only list element. The result is checked only as a List, so its
        // elements are not verified as Strings until read.
        return execute(new Call<List<String>>(path) {
            @Override
            public List<String> call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("lsffqp", args));
            }
        });
    }

    @Override
    public boolean isWifiEnabled() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                // Boolean results are unboxed through toBoolean, so no NullPointerException can
                // come from a null dispatch result.
                return toBoolean(Dispatcher.dispatch("iwe", args));
            }
        });
    }

    @Override
    public boolean isGpsEnabled() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("ige", args));
            }
        });
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission string is the single list element; a null or non-Boolean answer reads as
        // false.
        return execute(new Call<Boolean>(permission) {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("hpssfe", args));
            }
        });
    }

    @Override
    public boolean isAirplaneMode() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("iams", args));
            }
        });
    }

    @Override
    public String getResourceName(String name) {
        // A null name still produces a one-element list, so the dispatcher always gets exactly one
        // argument.
        return execute(new Call<String>(name) {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getResourceName", args));
            }
        });
    }

    @Override
    public boolean isCharging() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("isCharging", args));
            }
        });
    }

    @Override
    public String getConfigValue(String key) {
        // The key is forwarded as is; there is no default value here, unlike getSettingString.
        return execute(new Call<String>(key) {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getConfigValue", args));
            }
        });
    }

    @Override
    public boolean isScreenOn() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("ubenbl", args));
            }
        });
    }

    @Override
    public boolean hasFeature(String feature) {
        // The feature name goes in as the only element; a false result can also mean the
        // dispatcher returned null.
        return execute(new Call<Boolean>(feature) {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("hFeature", args));
            }
        });
    }

    @Override
    public boolean isDeveloperMode() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("isDeveloperMode", args));
            }
        });
    }

    @Override
    public boolean isAdbEnabled() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                return toBoolean(Dispatcher.dispatch("isAdbEnabled", args));
            }
        });
    }

    @Override
    public boolean isUnknownSourcesAllowed() {
        return execute(new Call<Boolean>() {
            @Override
            public Boolean call(ArrayList<Object> args) {
                // toBoolean logs and swallows any cast failure, so a broken result here cannot
                // throw to the caller.
                return toBoolean(Dispatcher.dispatch("isUnknownSourcesAllowed", args));
            }
        });
    }

    @Override
    public String getAppId() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getAppId", args));
            }
        });
    }

    @Override
    public String getUserId() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getUserId", args));
            }
        });
    }

    @Override
    public String getSecurityPatch() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getSecurityPatch", args));
            }
        });
    }

    @Override
    public String getAbi() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getAbi", args));
            }
        });
    }

    @Override
    public String getSocName() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getSocName", args));
            }
        });
    }

    @Override
    public String[] getSupportedAbis() {
        // As with getSignatures, the array is returned without copying, and a non-String-array
        // result throws ClassCastException.
        return execute(new Call<String[]>() {
            @Override
            public String[] call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getSupportedAbis", args));
            }
        });
    }

    @Override
    public String getKernelName() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getKernelName", args));
            }
        });
    }

    @Override
    public String getVendor() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getVendor", args));
            }
        });
    }

    @Override
    public String getCodeName() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getCodeName", args));
            }
        });
    }

    @Override
    public String getRelease() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getRelease", args));
            }
        });
    }

    @Override
    public String getIncremental() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getIncremental", args));
            }
        });
    }

    @Override
    public String getTags() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getTags", args));
            }
        });
    }

    @Override
    public String getBuildType() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getBuildType", args));
            }
        });
    }

    @Override
    public String getBuildUser() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                return cast(Dispatcher.dispatch("getBuildUser", args));
            }
        });
    }

    @Override
    public String getBuildHost() {
        return execute(new Call<String>() {
            @Override
            public String call(ArrayList<Object> args) {
                // The last dispatching method follows the same pattern: empty argument list,
                // String check, null passed through.
                return cast(Dispatcher.dispatch("getBuildHost", args));
            }
        });
    }

    // Carries the call arguments and converts the dispatched result to the expected type.
    public abstract class Call<T>{
        /**
         * Built once in the constructor and never reassigned. execute reads it directly even
         * though it is private, which Java allows between a class and the classes nested in it.
         */
        private ArrayList<Object> args;

        /**
         * Copies the varargs into a new ArrayList, so the list is resizable and separate from the
         * fixed-size Arrays.asList view. With no arguments the list is empty, and primitives
         * arrive already boxed.
         */
        public Call(Object... args){
            this.args = new ArrayList(Arrays.asList(args));
        }

        /**
         * Implementations receive the list captured by the constructor. Each one shown passes it
         * unchanged to the dispatcher and converts the result with one of the helpers below.
         */
        public abstract T call(ArrayList<Object> args);

        /**
         * An unchecked cast: erasure makes it a no-op at run time. A wrong type is caught only by
         * the compiler-inserted check where the result is used as a concrete type, which is
         * outside any try block.
         */
        public T cast(Object value){
            return (T)value;
        }

        public boolean toBoolean(Object value){
            // Starts at false, so a null value skips the try block entirely and yields false.
            boolean result = false;
            if(value != null) {
                try {
                    // Only a Boolean passes. Anything else, such as Integer 1, throws
                    // ClassCastException, which is caught below.
                    result = ((Boolean)value).booleanValue();
                }catch(Throwable e){
                    // Logs the failure instead of rethrowing it, so boolean getters never fail on
                    // a bad dispatch result.
                    MobLog.getInstance().d(e);
                    result = false;
                }
            }

            return result;
        }

        public int toInt(Object value){
            // Starts at 0, so null yields 0 without entering the try block.
            int result = 0;
            if(value != null) {
                try {
                    // Only an Integer passes. A Long 7L or a Short lands in the catch and becomes
                    // 0, not 7; the int is boxed again when call returns it as Integer.
                    result = ((Integer)value).intValue();
                }catch(Throwable e){
                    // Logs and swallows the cast failure, so int getters return 0 instead of
                    // throwing.
                    MobLog.getInstance().d(e);
                    result = 0;
                }
            }

            return result;
        }

        public long toLong(Object value){
            // Starts at 0, so null yields 0L without any cast attempt.
            long result = 0;
            if(value != null) {
                try {
                    // Only a boxed Long passes; an Integer 4096 fails this cast even though its
                    // value would fit in a long.
                    result = ((Long)value).longValue();
                }catch(Throwable e){
                    // The failure is logged and 0 is returned, matching how toInt and toBoolean
                    // handle a wrong type.
                    MobLog.getInstance().d(e);
                    result = 0;
                }
            }

            return result;
        }
    }
}

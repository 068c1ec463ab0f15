package com.mob.tools.bridge;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dralenix.android.xinmeng.R;
import com.mob.MobSDK;
import com.mob.tools.utils.ResHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

import stubserver.StubServers;

import static org.junit.Assert.assertEquals;

/**
 * The device-info bridge behind the MobSDK stand-in: DeviceInfoProvider's keys reach DeviceInfo,
 * which reads the running app; what rests on a hidden (undecoded) string falls back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoProviderTest {

    @BeforeClass
    public static void servers() {
        StubServers.start();  // the Application loads the home data as it starts
    }

    @Test
    public void answersTheRunningAppsFacts() {
        Context app = RuntimeEnvironment.getApplication();
        DeviceInfoProvider device = new DeviceInfoProvider(app);
        assertEquals(app.getString(R.string.app_name), device.getAppName());
        assertEquals("com.dralenix.android.xinmeng", device.getPackageName());
        assertEquals(1, device.getVersionCode());  // android:versionCode of the manifest
        // Compared with the app's own display metrics rather than fixed numbers, so the expected
        // sizes follow whatever screen the test runner sets up.
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, device.getScreenWidth());
        assertEquals(screen.heightPixels, device.getScreenHeight());
        assertEquals(Build.VERSION.SDK_INT, device.getSdkVersion());
    }

    /** The device id is made from the identifiers the device cache holds (the names in it stay hidden). */
    @Test
    public void deviceIdComesFromTheDeviceCache() throws Throwable {
        HashMap<String, String> ids = new HashMap<>();
        ids.put("iemt", "860000000000001");
        ids.put("005n;geGjk?gf", "device-1");
        HashMap<String, Object> cache = new HashMap<>();
        cache.put("010jklIfgfi*k?gifmhjge", ids);
        // written where DeviceInfo, which the bridge makes with MobSDK's context, reads it
        ResHelper.saveObjectToFile(ResHelper.getDataCacheFile(MobSDK.getContext(), "014HfigeJnnijRhehi@i0gnKj%fefgSj").getPath(), cache);
        // The expected id is the SHA-1 of three parts joined by ':', the first being the literal
        // text "null", printed as lowercase hex.
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest("null:860000000000001:device-1".getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the 20 digest bytes as a positive number, and %040x pads it to 40
        // hex digits. A digest whose first byte is 0x0a still prints as "0a…" rather than "a…".
        assertEquals(String.format("%040x", new BigInteger(1, sha1)),
                new DeviceInfoProvider(RuntimeEnvironment.getApplication()).getDeviceId());
    }

    @Test
    public void hiddenStringCallsFallBackWithoutThrowing() {
        DeviceInfoProvider device = new DeviceInfoProvider(RuntimeEnvironment.getApplication());
        // the activity service's name is hidden, so the figures keep the -1 they start with
        assertEquals(-1L, device.getMemoryInfo().get("available"));
    }
}

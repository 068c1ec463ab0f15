package com.mob.tools.bridge;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dralenix.android.xinmeng.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, device.getScreenWidth());
        assertEquals(screen.heightPixels, device.getScreenHeight());
        assertEquals(Build.VERSION.SDK_INT, device.getSdkVersion());
    }

    @Test
    public void hiddenStringCallsFallBackWithoutThrowing() {
        DeviceInfoProvider device = new DeviceInfoProvider(RuntimeEnvironment.getApplication());
        // the activity service's name is hidden, so the figures keep the -1 they start with
        assertEquals(-1L, device.getMemoryInfo().get("available"));
    }
}

// Stand-in for com.mob.tools.utils.LocationHelper (MobSDK): the device's location from the
// platform's LocationManager. Called off the main thread.
package com.mob.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The newest last known fix of the enabled providers, GPS only when precision is 1. When there
     * is none and waitForReal is set, waits up to timeout seconds for a fresh fix. Null when there
     * is no fix.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation(Context context, int precision, int timeout, boolean waitForReal) throws Throwable {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        String provider = precision == 1 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location best = null;
        for (String p : lm.getProviders(true)) {
            if (precision == 1 && !LocationManager.GPS_PROVIDER.equals(p)) {
                continue;
            }
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best != null || !waitForReal || !lm.isProviderEnabled(provider)) {
            return best;
        }
        final Location[] fresh = new Location[1];
        final CountDownLatch latch = new CountDownLatch(1);
        HandlerThread thread = new HandlerThread("LocationHelper");
        thread.start();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                fresh[0] = location;
                latch.countDown();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            lm.requestSingleUpdate(provider, listener, thread.getLooper());
            latch.await(timeout, TimeUnit.SECONDS);
        } finally {
            lm.removeUpdates(listener);
            thread.quit();
        }
        return fresh[0];
    }
}

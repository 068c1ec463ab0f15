// Stand-in for com.mob.tools.utils.SensorChecker (MobSDK): whether the device has a sensor of each
// kind, from the platform's SensorManager. Each check gives 1 when it has one, 0 when not, -1 when
// the SensorManager cannot be read.
package com.mob.tools.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.mob.MobSDK;

public class SensorChecker {

    public int checkAccelerometer(Context context) {
        return check(context, Sensor.TYPE_ACCELEROMETER);
    }

    public int checkGyroscope(Context context) {
        return check(context, Sensor.TYPE_GYROSCOPE);
    }

    public int checkMagnetometer(Context context) {
        return check(context, Sensor.TYPE_MAGNETIC_FIELD);
    }

    public int checkLightSensor(Context context) {
        return check(context, Sensor.TYPE_LIGHT);
    }

    public int checkProximitySensor(Context context) {
        return check(context, Sensor.TYPE_PROXIMITY);
    }

    public int checkPressureSensor(Context context) {
        return check(context, Sensor.TYPE_PRESSURE);
    }

    public int checkGravitySensor(Context context) {
        return check(context, Sensor.TYPE_GRAVITY);
    }

    public int checkTemperatureSensor() {
        return check(MobSDK.getContext(), Sensor.TYPE_AMBIENT_TEMPERATURE);
    }

    private int check(Context context, int type) {
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sm == null) {
                return -1;
            }
            return sm.getDefaultSensor(type) != null ? 1 : 0;
        } catch (Throwable t) {
            return -1;
        }
    }
}

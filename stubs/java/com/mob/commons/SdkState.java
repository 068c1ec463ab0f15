// Stand-in for com.mob.commons.SdkState (MobSDK): whether the SDK may read the device identifiers,
// which it may once the user has granted the privacy policy (MobSDK.submitPolicyGrantResult).
package com.mob.commons;

import com.mob.MobSDK;

public class SdkState {
    public static boolean canReadImei() {
        return MobSDK.isPolicyGranted();
    }

    public static boolean canReadDeviceId() {
        return MobSDK.isPolicyGranted();
    }
}

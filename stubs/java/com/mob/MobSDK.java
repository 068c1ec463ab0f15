// Stand-in for the MobSDK entry class (com.mob.MobSDK, Mob's own repository only): the app context
// and the privacy-grant result, with the members the app and com.mob.tools.bridge call.
package com.mob;

import android.content.Context;

import com.mob.commons.StringCodec;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    /**
     * The running Application.
     */
    public static synchronized Context getContext() {
        if (context == null) {
            context = StringCodec.getAppContext();
        }
        return context;
    }

    /**
     * Records the user's answer to the privacy policy and reports it to the callback. No server is
     * told: the stand-in keeps the answer in memory.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        synchronized (MobSDK.class) {
            policyGranted = granted;
        }
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static synchronized boolean isPolicyGranted() {
        return policyGranted;
    }
}

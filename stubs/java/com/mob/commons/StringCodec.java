// Stand-in for com.mob.commons.StringCodec (MobSDK), with the members com.mob.tools.bridge calls:
// the running Application and quiet closing of streams.
package com.mob.commons;

import android.content.Context;

import java.io.Closeable;

public class StringCodec {
    /**
     * The running Application, read from ActivityThread.currentApplication(); null when there is
     * none.
     */
    public static Object getAppObject() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Context getAppContext() {
        Object app = getAppObject();
        return app instanceof Context ? (Context) app : null;
    }

    /**
     * Closes each non-null stream and ignores the errors.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}

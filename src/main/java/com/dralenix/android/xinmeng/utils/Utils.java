package com.dralenix.android.xinmeng.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application set by APPLICATION.onCreate, so code without a Context can reach it.
 * getApp, getApplication, getContext and getAppContext all return that same object.
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    /**
     * Until this runs, every getter returns null. A later call replaces the stored Application.
     */
    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    public static Application getApplication() {
        return sApp;
    }

    public static Context getContext() {
        return sApp;
    }

    public static Context getAppContext() {
        return sApp;
    }
}

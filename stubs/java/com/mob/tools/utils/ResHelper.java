// Stand-in for com.mob.tools.utils.ResHelper (MobSDK): casts, the SDK's cache files, object files
// and the screen size, with the members com.mob.tools.bridge calls.
package com.mob.tools.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ResHelper {

    /**
     * The value as the default's type; the default when the value is null or of another type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object value, T defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    /**
     * A file in the SDK's cache root, files/Mob; the folder is made if missing.
     */
    public static File getCacheRootFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "Mob");
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * A file in the SDK's data cache, files/Mob/data; the folder is made if missing.
     */
    public static File getDataCacheFile(Context context, String name) {
        File dir = new File(new File(context.getFilesDir(), "Mob"), "data");
        dir.mkdirs();
        return new File(dir, name);
    }

    public static void saveObjectToFile(String path, Object object) throws Throwable {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
        try {
            out.writeObject(object);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * The object stored in the file; null when there is no file. Throws when the file cannot be
     * read back.
     */
    public static Object readObjectFromFile(String path) throws Throwable {
        if (!new File(path).exists()) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * The display's full size in pixels as {width, height}, in the current orientation.
     */
    public static int[] getScreenSize(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            if (size.x > 0 && size.y > 0) {
                return new int[]{size.x, size.y};
            }
        } catch (Throwable ignored) {
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}

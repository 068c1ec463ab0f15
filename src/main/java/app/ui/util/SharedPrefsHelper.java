/*
 * Wraps one SharedPreferences file per name and caches one wrapper per name in a shared map, so
 * repeated lookups reuse it. getInstance maps blank names to a fixed default file, and the mode
 * argument matters only on the first call for a name. Each put and remove opens its own editor. It
 * applies the change asynchronously by default, or commits it synchronously when commit is true,
 * so several values written in a row are not batched into one write.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.dralenix.android.xinmeng.utils.Utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public final class SharedPrefsHelper {
    /**
     * Keyed by the resolved file name; entries are never removed, so each wrapper lives as long as
     * the process.
     */
    public static final Map<String, SharedPrefsHelper> instances = new ConcurrentHashMap<>();
    public final SharedPreferences prefs;

    public SharedPrefsHelper(@NonNull final String path, int mode) {
        prefs = Utils.getApp().getSharedPreferences(path, mode);
    }

    public static SharedPrefsHelper getDefault() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    public static SharedPrefsHelper getInstance(final String path, int mode) {
        String _path = path;
        if (isBlank(path)) {
            _path = "spUtils";
        }
        // Double-checked lookup: the unlocked get serves the common case, and the second get under
        // the class lock stops two threads from both creating a wrapper for the same name.
        SharedPrefsHelper instance = instances.get(_path);
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                instance = instances.get(_path);
                if (instance == null) {
                    instance = new SharedPrefsHelper(_path, mode);
                    instances.put(_path, instance);
                }
            }
        }
        return instance;
    }

    /**
     * Null or whitespace-only names count as blank.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        } else {
            int size = text.length();
            for (int index = 0; index < size; ++index) {
                if (!Character.isWhitespace(text.charAt(index))) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * A missing key yields an empty string rather than null.
     */
    public String getString(String key) {
        return getStringOr(key, "");
    }

    public String getStringOr(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putFloat(String key, float value) {
        putFloat(key, value, false);
    }

    /**
     * commit blocks the calling thread until the write reaches disk and returns a success flag,
     * which is ignored here; apply returns at once after updating the in-memory values.
     */
    public void putFloat(String key, float value, boolean commit) {
        if (commit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public void putInt(String key, int value) {
        putInt(key, value, false);
    }

    public void putInt(String key, int value, boolean commit) {
        if (commit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putString(String key, String value) {
        putString(key, value, false);
    }

    public void putString(String key, String value, boolean commit) {
        if (commit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        putBoolean(key, value, false);
    }

    public void putBoolean(String key, boolean value, boolean commit) {
        if (commit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void remove(String key) {
        remove(key, false);
    }

    public void remove(String key, boolean commit) {
        if (commit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }
}

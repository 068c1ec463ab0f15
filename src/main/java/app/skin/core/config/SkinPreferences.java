package app.skin.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存当前皮肤。夜间皮肤只记为自定义皮肤标记，所以 isNightMode 读的就是这个标记。
 * Setters collect into one editor; apply() writes them.
 */
public class SkinPreferences {
    private static final String FILE_NAME = "skin_preferences";
    private static final String KEY_SKIN_TYPE = "skin_type";
    private static final String KEY_CUSTOM_SKIN = "custom_skin";
    private static final String KEY_SKIN_NAME = "skin_name";
    private static final String KEY_SKIN_PACKAGE_NAME = "skin_package_name";
    private static final String KEY_PROVIDER_TYPE = "provider_type";
    private static final String KEY_SCALE_ENABLED = "scale_enabled";

    private static volatile SkinPreferences sInstance;
    private final SharedPreferences mPref;
    /**
     * One editor is shared by every caller. Staged values stay invisible to the getters until
     * apply(), and any caller's apply() writes everyone's staged values.
     */
    private final SharedPreferences.Editor mEditor;

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (SkinPreferences.class) {
                if (sInstance == null) {
                    // Uses the application context so the singleton never holds an activity.
                    // volatile together with the second check keeps init to a single instance.
                    sInstance = new SkinPreferences(context.getApplicationContext());
                }
            }
        }
    }

    public static SkinPreferences getInstance() {
        // Returns null until init has run.
        return sInstance;
    }

    private SkinPreferences(Context context) {
        mPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mPref.edit();
    }

    public boolean isNightMode() {
        // Setting the custom skin flag is what turns night mode on or off.
        return isCustomSkin();
    }

    public boolean isCustomSkin() {
        return mPref.getBoolean(KEY_CUSTOM_SKIN, false);
    }

    /**
     * Defaults when unset: skin type 1, provider 0, empty names, scaling off.
     */
    public int getSkinType() {
        return mPref.getInt(KEY_SKIN_TYPE, 1);
    }

    public String getSkinName() {
        return mPref.getString(KEY_SKIN_NAME, "");
    }

    public String getSkinPackageName() {
        return mPref.getString(KEY_SKIN_PACKAGE_NAME, "");
    }

    public int getProviderType() {
        return mPref.getInt(KEY_PROVIDER_TYPE, 0);
    }

    public boolean isScaleEnabled() {
        return mPref.getBoolean(KEY_SCALE_ENABLED, false);
    }

    public SkinPreferences setSkinType(int skinType) {
        mEditor.putInt(KEY_SKIN_TYPE, skinType);
        return this;
    }

    public SkinPreferences setCustomSkin(boolean customSkin) {
        mEditor.putBoolean(KEY_CUSTOM_SKIN, customSkin);
        return this;
    }

    public SkinPreferences setSkinName(String skinName) {
        mEditor.putString(KEY_SKIN_NAME, skinName);
        return this;
    }

    public SkinPreferences setSkinPackageName(String skinPackageName) {
        mEditor.putString(KEY_SKIN_PACKAGE_NAME, skinPackageName);
        return this;
    }

    public SkinPreferences setProviderType(int providerType) {
        mEditor.putInt(KEY_PROVIDER_TYPE, providerType);
        return this;
    }

    public SkinPreferences setScaleEnabled(boolean scaleEnabled) {
        mEditor.putBoolean(KEY_SCALE_ENABLED, scaleEnabled);
        return this;
    }

    public void apply() {
        // Updates memory at once and writes the file in the background.
        mEditor.apply();
    }
}

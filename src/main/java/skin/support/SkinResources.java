/*
 * Resolves colors, color state lists and drawables for the current skin as a lazily created
 * singleton whose state is set by init or reset. Each lookup asks the provider first, then, unless
 * the skin is the red default, a resource of the same type in the skin package whose name comes
 * from the provider's entry name or the original name, and last the app's own resource. Colors
 * from getColor are converted with toNightColor while AppSettings reports night mode. Color state
 * lists are cached by resource id until the next init or reset.
 */
package skin.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;

import app.skin.core.utils.ColorStateListLoader;
import app.skin.core.utils.SkinResourceUtils;

/**
 * 帮助缓存皮肤资源
 */
public class SkinResources {
    private static volatile SkinResources sInstance;
    /**
     * Created on the first cached load and null until then; clearCache allows for that.
     */
    SparseArray<ColorStateList> mColorCache;
    private String mPackageName = "";
    private String mSkinName = "";
    /**
     * True for the red skin or after reset; it skips the skin-package search.
     */
    private boolean mDefaultSkin = true;
    /**
     * Null until init or reset; getSkinResources then falls back to the app's resources.
     */
    private Resources mResources;
    private AppSettings.SkinProvider mProvider;

    public static SkinResources getInstance() {
        if (sInstance == null) {
            synchronized (SkinResources.class) {
                if (sInstance == null) {
                    sInstance = new SkinResources();
                }
            }
        }
        return sInstance;
    }

    public void init(Resources resources, String packageName, String skinName, AppSettings.SkinProvider provider) {
        // A null Resources or an empty package or skin name falls back to reset rather than
        // keeping partial state.
        if (resources == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(skinName)) {
            reset(provider);
            return;
        }
        mResources = resources;
        mPackageName = packageName;
        mSkinName = skinName;
        mProvider = provider;
        // Only the name "red" counts as default; e.g. DefaultSkinProvider loading "red" turns the
        // skin-package search off.
        mDefaultSkin = skinName.equals("red");
        // Cached lists belong to the old skin, so they are dropped.
        clearCache();
    }

    /**
     * Reverts to the app's own resources with no skin package. AppSettings must already be
     * initialized. The color cache is cleared, as in init.
     */
    public void reset(AppSettings.SkinProvider provider) {
        mResources = AppSettings.getInstance().getApplicationContext().getResources();
        mPackageName = "";
        mSkinName = "";
        mProvider = provider;
        mDefaultSkin = true;
        clearCache();
    }

    public Resources getSkinResources() {
        if (mResources != null) {
            return mResources;
        } else {
            return AppSettings.getInstance().getApplicationContext().getResources();
        }
    }

    /**
     * Resolves the attribute to a resource id through the theme and returns null when it names
     * none. The TypedArray is recycled on both return paths.
     */
    public Drawable getDrawableFromAttr(Context context, AttributeSet attrs, int attrResId) {
        TypedArray ta = obtainAttributes(context.getResources(), context.getTheme(), attrs, new int[]{attrResId});
        int resId = ta.getResourceId(0, 0);
        Drawable skinDrawable = null;
        if (resId != 0) {
            if (mProvider != null) {
                skinDrawable = mProvider.getDrawable(context, mSkinName, resId);
                if (skinDrawable != null) {
                    ta.recycle();
                    return skinDrawable;
                }
            }
            if (!mDefaultSkin) {
                int skinResId = getSkinResourceId(context, resId);
                if (skinResId != 0) {
                    skinDrawable = SkinResourceUtils.getDrawable(context, skinResId);
                } else {
                    // With no skin counterpart the original id is loaded, so the TypedArray's own
                    // drawable is used only if that also gives null.
                    skinDrawable = SkinResourceUtils.getDrawable(context, resId);
                }
            }
            if (skinDrawable == null) {
                skinDrawable = ta.getDrawable(0);
            }
        }
        ta.recycle();
        return skinDrawable;
    }

    public void clearCache() {
        if (mColorCache != null) {
            mColorCache.clear();
        }
    }

    public static int getColor(Context context, int resId) {
        return getInstance().getColorInternal(context, resId);
    }

    /**
     * Example: skin "night" through NamedSkinProvider, night mode on, and no provider color for
     * text_primary: the skin lookup finds night_text_primary if it exists and returns it converted
     * by toNightColor, else the app's own text_primary is converted.
     */
    private int getColorInternal(Context context, int resId) {
        if (mProvider != null) {
            ColorStateList colorStateList = mProvider.getColorStateList(context, mSkinName, resId);
            if (colorStateList != null) {
                if (AppSettings.getInstance().isNightMode()) {
                    return SkinResourceUtils.toNightColor(colorStateList.getDefaultColor());
                }
                return colorStateList.getDefaultColor();
            }
        }
        if (!mDefaultSkin) {
            int skinResId = getSkinResourceId(context, resId);
            if (skinResId != 0) {
                if (AppSettings.getInstance().isNightMode()) {
                    return SkinResourceUtils.toNightColor(getSkinResources().getColor(skinResId));
                }
                return getSkinResources().getColor(skinResId);
            }
        }
        final boolean useDayNightColor = AppSettings.getInstance().isNightMode();
        int originColor = context.getResources().getColor(resId);
        return useDayNightColor ? SkinResourceUtils.toNightColor(originColor) : originColor;
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return getInstance().getColorStateListInternal(context, resId);
    }

    /**
     * Returns null for id 0 without touching the cache. Cached lists are returned as stored, and
     * no night conversion is applied to state lists.
     */
    private ColorStateList getColorStateListInternal(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        ColorStateList colorStateList = null;
        if (mColorCache != null) {
            colorStateList = mColorCache.get(resId);
        }
        if (colorStateList == null) {
            if (mProvider != null) {
                colorStateList = mProvider.getThemeColorStateList(context, mSkinName, resId);
            }
            if (colorStateList == null && !mDefaultSkin) {
                int skinResId = getSkinResourceId(context, resId);
                if (skinResId != 0) {
                    colorStateList = ColorStateListLoader.load(context, skinResId);
                }
            }
            if (colorStateList == null) {
                colorStateList = ColorStateListLoader.load(context, resId);
            }
            if (colorStateList == null) {
                colorStateList = context.getResources().getColorStateList(resId);
            }
            if (colorStateList != null) {
                if (mColorCache == null) {
                    mColorCache = new SparseArray<>();
                }
                // Only non-null results are cached; SparseArray.append also accepts keys out of
                // order.
                mColorCache.append(resId, colorStateList);
            }
        }
        return colorStateList;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return getInstance().getDrawableInternal(context, resId);
    }

    /**
     * Same order as for colors, but a skin resource that SkinResourceUtils cannot load is read
     * from getSkinResources before the original id is tried.
     */
    private Drawable getDrawableInternal(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        Drawable skinDrawable = null;
        if (mProvider != null) {
            skinDrawable = mProvider.getDrawable(context, mSkinName, resId);
            if (skinDrawable != null) {
                return skinDrawable;
            }
        }
        if (!mDefaultSkin) {
            int skinResId = getSkinResourceId(context, resId);
            if (skinResId != 0) {
                skinDrawable = SkinResourceUtils.getDrawable(context, skinResId);
                if (skinDrawable == null) {
                    skinDrawable = getSkinResources().getDrawable(skinResId);
                }
            }
        }
        if (skinDrawable == null) {
            skinDrawable = SkinResourceUtils.getDrawable(context, resId);
        }
        if (skinDrawable == null) {
            skinDrawable = getSkinResources().getDrawable(resId);
        }
        return skinDrawable;
    }

    private TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme the attributes are read unthemed, so theme attribute references are not
        // resolved.
        if (theme == null) {
            return resources.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    // 在皮肤资源中查找与 resId 同名同类型的资源，找不到时返回 0
    private int getSkinResourceId(Context context, int resId) {
        // Any failure, such as an id with no entry name, yields 0, which is also getIdentifier's
        // not-found value, so callers take the fallback path.
        try {
            String entryName = null;
            if (mProvider != null) {
                entryName = mProvider.getEntryName(context, mSkinName, resId);
            }
            if (TextUtils.isEmpty(entryName)) {
                entryName = context.getResources().getResourceEntryName(resId);
            }
            String type = context.getResources().getResourceTypeName(resId);
            return getSkinResources().getIdentifier(entryName, type, mPackageName);
        } catch (Exception e) {
        }
        return 0;
    }

}

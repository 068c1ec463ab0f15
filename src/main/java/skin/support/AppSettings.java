/*
 * Holds app-wide skin state as a singleton and switches skins by running a SkinLoadTask on
 * AsyncTask's thread pool. init or createInstance must run first, since getInstance returns the
 * field as it stands, and the constructor reads the night, custom and type flags from
 * SkinPreferences after initializing it. Providers are registered by type and looked up when a
 * load starts. The task calls the provider's loadSkin off the main thread, then on the main thread
 * saves the result to SkinPreferences, updates the custom and night flags and calls
 * notifyUpdateSkin. A shared lock and loading flag make loads run one after another even though
 * the executor is parallel.
 */
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bilibili.magicasakura.utils.SkinConfigEntity;

import app.skin.core.config.SkinInfo;
import app.skin.core.config.SkinPreferences;
import app.skin.core.observe.SkinLifecycle;
import app.skin.core.observe.SkinObservable;
import app.skin.core.startup.SkinStartup;

/**
 * 换肤代理类
 */
public class AppSettings extends SkinObservable {
    /**
     * volatile so that the double-checked creation in createInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AppSettings sInstance;
    /**
     * True while a SkinLoadTask holds the load; it is read and written only under mLock.
     */
    private boolean mLoading = false;
    private final Object mLock = new Object();
    private final Context mContext;
    //皮肤提供者类型 -> 皮肤提供者
    private SparseArray<SkinProvider> mProviders = new SparseArray<>();
    private boolean mDefaultSkin = true;
    //是否是夜间模式
    private boolean mNightMode = false;
    /**
     * Mirrors the stored custom flag and is set once the night skin has loaded; switchSkin uses it
     * to decide whether an unchanged type reloads the night skin.
     */
    private boolean mCustomSkin = false;
    /**
     * Last type passed to switchSkin, restored from SkinPreferences; switchSkin compares against
     * it to tell a change of type from a reload.
     */
    private int mSkinType = 1;

    /**
     * Creates the singleton on the first call and starts SkinLifecycle; later calls return the
     * existing instance but still call SkinLifecycle.init.
     */
    public static AppSettings init(Application application) {
        AppSettings appSettings = createInstance(application);
        SkinLifecycle.init(application);
        return appSettings;
    }

    /**
     * Returns null until init or createInstance has run, and SkinResources.reset and
     * getSkinResources call through it.
     */
    public static AppSettings getInstance() {
        return sInstance;
    }

    public static AppSettings createInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppSettings.class) {
                if (sInstance == null) {
                    sInstance = new AppSettings(context);
                }
            }
        }
        return sInstance;
    }

    private AppSettings(Context context) {
        // The application context outlives any activity passed in, so the singleton can keep it.
        mContext = context.getApplicationContext();
        // Preferences must be initialized before loadConfig reads them.
        SkinPreferences.init(context);
        initHooks();
        loadConfig();
        SkinStartup.init();
    }

    private void initHooks() {
    }

    private void loadConfig() {
        mNightMode = SkinPreferences.getInstance().isNightMode();
        mCustomSkin = SkinPreferences.getInstance().isCustomSkin();
        mSkinType = SkinPreferences.getInstance().getSkinType();
        SkinPreferences.getInstance().getSkinPackageName();
    }

    /**
     * 设置皮肤
     *
     * @param skinType 皮肤类型
     */
    public AsyncTask switchSkin(int skinType) {
        // A new type is saved and applied at once: the night skin if the stored custom flag is
        // set, else the red default. Example: mSkinType 1 and skinType 2 with the custom flag
        // false store 2 and load red through provider 0.
        if (mSkinType != skinType) {
            SkinPreferences config = SkinPreferences.getInstance();
            config.setSkinType(skinType);
            config.apply();
            mSkinType = skinType;
            if (SkinPreferences.getInstance().isCustomSkin()) {
                return applyNightSkin();
            } else {
                return applyRedSkin();
            }
        } else {
            // Same type: the current skin is loaded again, the night skin if the in-memory custom
            // flag is set.
            if (mCustomSkin) {
                return applyNightSkin();
            } else {
                String skinName = SkinPreferences.getInstance().getSkinName();
                int providerType = SkinPreferences.getInstance().getProviderType();
                String skinPackageName = SkinPreferences.getInstance().getSkinPackageName();
                boolean scaleEnabled = SkinPreferences.getInstance().isScaleEnabled();
                // With no stored name, or provider type 0, the red names are used but the stored
                // provider type is kept; e.g. type 3 with an empty name loads "red" through
                // provider 3.
                if (TextUtils.isEmpty(skinName) || providerType == 0) {
                    skinName = "red";
                    skinPackageName = "red";
                }
                SkinInfo skin = new SkinInfo();
                skin.setScaleEnabled(scaleEnabled);
                skin.setSkinPackageName(skinPackageName);
                skin.setSkinName(skinName);
                skin.setProviderType(providerType);
                // Returns the started task. If no provider is registered for the type, the task's
                // provider is null and the load ends with a null result.
                return new SkinLoadTask(null, mProviders.get(providerType)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skin);
            }
        }
    }

    /**
     * Replaces any provider already registered for the same type; it must be registered before a
     * switch that needs that type.
     */
    public AppSettings registerProvider(SkinProvider provider) {
        mProviders.put(provider.getType(), provider);
        return this;
    }

    private AppSettings applySkinName(String skinName) {
        return this;
    }

    public boolean isCustomSkin() {
        return mCustomSkin;
    }

    private AppSettings setCustomFlag(boolean customFlag) {
        mCustomSkin = customFlag;
        // The night skin is the custom skin, so night mode follows it at once, not only after a
        // restart.
        mNightMode = customFlag;
        return this;
    }

    public AppSettings setScaleEnabled(boolean enabled) {
        return this;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public boolean isDefaultSkin() {
        return mDefaultSkin;
    }

    public boolean isNightMode() {
        return mNightMode;
    }

    public void configure(SkinConfigEntity entity) {
    }

    /**
     * 应用默认（红色）皮肤
     */
    public AsyncTask applyRedSkin() {
        // The red skin always uses provider type 0 with scale enabled, so DefaultSkinProvider must
        // be registered for it to load.
        SkinConfigEntity config = new SkinConfigEntity();
        config.setNeedScale(false);
        config.setTabHeight(0);
        configure(config);
        SkinInfo skin = new SkinInfo();
        skin.setSkinName("red");
        skin.setSkinPackageName("red");
        skin.setScaleEnabled(true);
        skin.setProviderType(0);
        return new SkinLoadTask(null, mProviders.get(0)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skin);
    }

    /**
     * 应用夜间皮肤
     */
    public AsyncTask applyNightSkin() {
        // The night skin uses provider type 3 with no package name; onPostExecute records its
        // success as the custom flag, not as a stored skin name.
        SkinConfigEntity config = new SkinConfigEntity();
        config.setNeedScale(false);
        config.setTabHeight(0);
        configure(config);
        SkinInfo skin = new SkinInfo();
        skin.setSkinName("night");
        skin.setProviderType(3);
        return new SkinLoadTask(null, mProviders.get(3)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skin);
    }

    /**
     * SkinResources falls back to its own lookup when a getter returns null or an empty entry
     * name, and the load task fails when loadSkin returns an empty string.
     */
    public interface SkinProvider {
        int getType();

        String loadSkin(Context context, String skinName);

        String getEntryName(Context context, String skinName, int resId);

        ColorStateList getColorStateList(Context context, String skinName, int rId);

        ColorStateList getThemeColorStateList(Context context, String skinName, int resId);

        Drawable getDrawable(Context context, String skinName, int resId);
    }

    /**
     * Called on the main thread: onStart before the load, then onSuccess or onError after it.
     */
    public interface SkinListener {
        void onStart();

        void onSuccess();

        void onError(String errMsg);
    }

    /**
     * An inner class, so it shares the outer lock, context and flags; every caller in this class
     * passes a null listener.
     */
    class SkinLoadTask extends AsyncTask<SkinInfo, Void, SkinInfo> {

        private final SkinProvider mProvider;
        private final SkinListener mListener;
        /**
         * Set once this task has taken the loading flag, so a cancel clears only its own.
         */
        private boolean mHoldsLoading;

        public SkinLoadTask(SkinListener listener, SkinProvider provider) {
            mListener = listener;
            mProvider = provider;
        }

        /**
         * Runs on a pool thread. After waiting its turn it asks the provider to load params[0]'s
         * skin name and returns that same SkinInfo on a non-empty result, or null on an empty
         * result, an exception, or any argument count other than one.
         */
        @Override
        protected SkinInfo doInBackground(SkinInfo... params) {
            // 同一时间只允许一个皮肤加载任务执行
            synchronized (mLock) {
                // Loads run one at a time. A second task blocks here until onPostExecute (or
                // onCancelled) of the previous task clears mLoading and calls notifyAll.
                while (mLoading) {
                    try {
                        // An interrupt is only logged; the loop then checks mLoading again, so the
                        // task keeps waiting.
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mLoading = true;
                // Records that this task set the flag, so onCancelled does not clear a flag that
                // another task holds.
                mHoldsLoading = true;
            }
            try {
                if (params.length == 1) {
                    String result = mProvider.loadSkin(mContext, params[0].getSkinName());
                    if (TextUtils.isEmpty(result)) {
                        return null;
                    } else {
                        return params[0];
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread and clears mLoading and wakes waiters whatever the result.
         */
        @Override
        protected void onPostExecute(SkinInfo result) {
            synchronized (mLock) {
                if (result == null || result.getSkinName() == null) {
                    if (mListener != null) {
                        mListener.onError("皮肤资源获取失败");
                    }
                } else {
                    // The night result sets the custom flag and, through setCustomFlag, night
                    // mode; the stored name and provider type are left as they were.
                    if (result.getSkinName().equals("night")) {
                        SkinPreferences config = SkinPreferences.getInstance();
                        config.setCustomSkin(true);
                        config.apply();
                        setCustomFlag(true);
                    } else {
                        // Any other skin is stored with its provider's type and clears the custom
                        // and night flags, so a later switchSkin with the same type loads it again
                        // from these values.
                        SkinPreferences config = SkinPreferences.getInstance();
                        config.setSkinName(result.getSkinName());
                        config.setSkinPackageName(result.getSkinPackageName());
                        config.setScaleEnabled(result.isScaleEnabled());
                        config.setProviderType(mProvider.getType());
                        config.setCustomSkin(false);
                        config.apply();
                        applySkinName(result.getSkinPackageName());
                        setCustomFlag(false);
                        setScaleEnabled(result.isScaleEnabled());
                    }
                    // Called only on success, after the preferences and flags are updated.
                    notifyUpdateSkin();
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                }
                mLoading = false;
                mLock.notifyAll();
            }
        }

        @Override
        protected void onCancelled(SkinInfo result) {
            // A cancelled task skips onPostExecute, so it lets the waiting tasks go here.
            synchronized (mLock) {
                // A task cancelled before it took the flag leaves mLoading alone.
                if (mHoldsLoading) {
                    mLoading = false;
                    mLock.notifyAll();
                }
            }
        }

        /**
         * Runs on the main thread before doInBackground.
         */
        @Override
        protected void onPreExecute() {
            if (mListener != null) {
                mListener.onStart();
            }
        }
    }
}

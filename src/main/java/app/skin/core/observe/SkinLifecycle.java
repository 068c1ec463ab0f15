package app.skin.core.observe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.magicasakura.widgets.Tintable;

import java.util.HashMap;
import java.util.Map;

import skin.support.AppSettings;

/**
 * 每个页面创建时登记为换肤观察者，销毁时移除；换肤后对页面和它的所有 Tintable 控件调用 tint()。
 */
public class SkinLifecycle implements Application.ActivityLifecycleCallbacks {
    private final Map<Activity, SkinObservable.SkinObserver> mObservers = new HashMap<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new SkinLifecycle());
    }

    private SkinLifecycle() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The observer captures the activity, so it must be removed on destroy. Otherwise the
        // activity stays reachable from AppSettings.
        SkinObservable.SkinObserver observer = observable -> applySkin(activity);
        mObservers.put(activity, observer);
        AppSettings.getInstance().addObserver(observer);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An activity with no registered observer is ignored.
        SkinObservable.SkinObserver observer = mObservers.remove(activity);
        if (observer != null) {
            AppSettings.getInstance().deleteObserver(observer);
        }
    }

    private static void applySkin(Activity activity) {
        if (activity instanceof Tintable) {
            ((Tintable) activity).tint();
        }
        tintViews(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first over every descendant of the decor view. A ViewGroup is tinted before its
     * children, whether or not it is Tintable itself.
     */
    private static void tintViews(View view) {
        if (view instanceof Tintable) {
            ((Tintable) view).tint();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintViews(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

package app.news.client.common.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面栈：BaseActivityNew 在创建和销毁时登记，退出应用时依次关闭所有页面。
 */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：关闭栈中所有页面
     */
    public void exitApp(Context context) {
        // Loops over a copy so that activities removing themselves while finishing cannot disturb
        // the loop. Activities already finishing are skipped, and the stack is emptied afterwards.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}

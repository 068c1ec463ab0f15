package app.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dralenix.android.xinmeng.api.entity.AppVersionEntity;

import app.ui.util.AppInfoUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本检查：把清单里的版本名发给服务器，是否需要更新（needUpdate）由服务器判断
 */
public class AppVersionChecker {
    public Context context;

    public AppVersionChecker(Context context) {
        this.context = context;
    }

    /**
     * context must be an RxAppCompatActivity, or the cast throws ClassCastException. Both
     * callbacks run on the main thread, and neither runs once the activity is destroyed.
     */
    @SuppressLint("CheckResult")
    public void checkUpdate(ResultCallback<AppVersionEntity> callback) {
        // Errors reach the callback only as getMessage(), which can be null.
        ApiClient.getInstance().getApiService()
                .getAppVersion(AppInfoUtils.getVersionName(context), "android")
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY)) // 和 Activity 生命周期绑定
                .map(new ResponseUnwrapper<>()) // 解包
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        throwable -> callback.onError(throwable.getMessage()));
    }
}

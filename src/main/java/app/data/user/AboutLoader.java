/*
 * Fetches an AboutEntity for an id through the shared API service and unwraps the response on an
 * io thread. The result or the error message then goes to a ResultCallback on the main thread.
 */
package app.data.user;

import android.annotation.SuppressLint;
import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dralenix.android.xinmeng.api.entity.AboutEntity;

import app.network.ApiClient;
import app.network.ResponseUnwrapper;
import app.network.ResultCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取关于本软件
 */
public class AboutLoader {
    /**
     * Must hold an RxAppCompatActivity, because loadAbout casts it to bind the request to that
     * activity's lifecycle.
     */
    public Context context;
    public AboutLoader(Context context){
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public void loadAbout(String id, ResultCallback<AboutEntity> callback){
        // Once the activity reaches DESTROY the stream is cut off, and neither callback method
        // runs.
        ApiClient.getInstance().getApiService()
                .getAbout(id)
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY)) // 和 Activity 生命周期绑定
                .observeOn(Schedulers.io()) // io线程发送，UI线程返回
                .map(new ResponseUnwrapper<>()) // 解包
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        throwable -> callback.onError(throwable.getMessage()));
    }
}

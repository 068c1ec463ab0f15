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

/**
 * 获取关于本软件
 */
public class AboutLoader {
    public Context context;
    public AboutLoader(Context context){
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public void loadAbout(String id, ResultCallback<AboutEntity> callback){
        ApiClient.getInstance().getApiService()
                .getAbout(id)
                .e(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY)) // 和 Activity 生命周期绑定
                .p(g.a.t.a.a()) // io线程发送，UI线程返回
                .o(new ResponseUnwrapper<>()) // 解包
                .y(g.a.t.a.a())
                .p(AndroidSchedulers.mainThread())
                .v(callback::onSuccess,
                        throwable -> callback.onError(throwable.getMessage()));
    }
}

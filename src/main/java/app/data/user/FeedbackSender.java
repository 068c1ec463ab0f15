/*
 * Posts a FeedbackEntity to a fixed feedback URL through the API service and unwraps the response
 * on an io thread. The returned entity or the error message goes to a ResultCallback on the main
 * thread.
 */
package app.data.user;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dralenix.android.xinmeng.api.entity.FeedbackEntity;

import app.network.ApiClient;
import app.network.ResponseUnwrapper;
import app.network.ResultCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackSender {
    private static final String FEEDBACK_URL = "https://news.example//api/v2/opinion"; //意见反馈地址

    /**
     * The context is accepted but not stored or used.
     */
    public FeedbackSender(Context context){

    }

    @SuppressLint("CheckResult")
    public void submitFeedback(FeedbackEntity entity, ResultCallback<FeedbackEntity> callback){
        // Unlike the loaders, this request is not bound to an activity lifecycle, so the callback
        // runs even after the screen that sent it is gone.
        ApiClient.getInstance().getApiService()
                .postFeedback(FEEDBACK_URL, entity)
                .observeOn(Schedulers.io()) // io线程发送，UI线程返回
                .map(new ResponseUnwrapper<>()) // 解包
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        throwable -> callback.onError(throwable.getMessage()));
    }
}

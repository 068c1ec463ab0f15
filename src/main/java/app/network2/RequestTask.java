/*
 * Runs a Request on an AsyncTask worker and reports its outcome to a Callback on the main thread.
 * The outcome is a thrown CyanException, a null result, a result whose id marks a server error, or
 * success. The error field carries the exception from doInBackground to onPostExecute.
 */
package app.network2;

import android.os.AsyncTask;
import android.os.Build;

import app.exception.CyanException;
import app.model2.BaseItem;

import java.util.concurrent.ThreadPoolExecutor;

public class RequestTask<T extends BaseItem> extends AsyncTask<Object, Float, T> {
    static {
        // Applies to AsyncTask's shared executor for the whole process: when its queue is full,
        // the oldest queued task is dropped to admit the new one, and the dropped task's callback
        // is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

    public Request<T> request;

    public Callback<T> callback;

    public CyanException error;

    @Override
    public T doInBackground(Object... params) {
        T data = null;
        try {
            data = this.request.execute();
        } catch (CyanException e) {
            this.error = e;
            return data;
        }
        return data;
    }

    @Override
    public void onPostExecute(T data) {
        if (this.error != null) {
            this.callback.onError(this.error);
        } else {
            // Null, as after a logged parse failure in Request.execute, is reported as
            // CODE_DATA_ERROR with the message data error.
            if (data == null) {
                CyanException ex = new CyanException();
                ex.errorCode = CyanException.CODE_DATA_ERROR;
                ex.message = "data error";
                this.callback.onError(ex);
            } else if (data.id > 0) {
                // a positive id in the response marks a server-side error
                this.callback.onError(new CyanException(data.name, data.id));
            } else {
                // An id of zero or below counts as success.
                this.callback.onSuccess(data);
            }
        }
    }

    public RequestTask(Request<T> request, Callback<T> callback) {
        this.request = request;
        this.callback = callback;
    }

}

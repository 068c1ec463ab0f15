package app.network;

/**
 * 请求结果回调
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    /**
     * Receives only the text of the failure, which may be null.
     */
    void onError(String message);
}

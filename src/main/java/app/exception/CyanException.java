/*
 * Carries an error from the comment-service network layer: a user-facing message, an app error
 * code and, for HTTP failures, the response status. The two-argument constructor sets message and
 * errorCode together; the empty one leaves both for the caller to set.
 */
package app.exception;

import android.os.Parcel;
import android.os.Parcelable;

public class CyanException extends Exception implements Parcelable {

    public static int CODE_DATA_ERROR = 992007;

    public static int CODE_NETWORK_ERROR = 10207;

    public static int CODE_PARAM_ERROR = 992003;

    public static int CODE_REQUEST_FAILED = 992001;

    /**
     * 评论服务拒绝了操作，如顶得太多
     */
    public static int ERROR_NOT_ALLOWED = 992008;

    /**
     * 需要登录的操作在未登录时调用
     */
    public static int ERROR_NOT_LOGGED_IN = 992009;

    public String message;

    /**
     * Zero means no code was given, as with the no-argument constructor.
     */
    public int errorCode = 0;

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Holds the HTTP status of a non-200 response and stays 0 for every other failure.
     */
    public int statusCode;

    public int describeContents() {
        return 0;
    }

    public void setStatusCode(int newStatusCode) {
        this.statusCode = newStatusCode;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public CyanException() {
    }

    public CyanException(String message, int code) {
        super(message);
        this.errorCode = code;
        this.message = message;
    }
}

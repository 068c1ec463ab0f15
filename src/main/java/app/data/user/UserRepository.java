/*
 * Wraps the account HTTP calls: each method builds a request through ApiClient's service, runs it
 * on an io thread, and reports on the main thread to a ResultCallback, as onSuccess with a value
 * or onError with a message. Most chains are tied to the calling activity through RxLifecycle
 * until DESTROY, which is why context is cast to RxAppCompatActivity; login and fetchPhoneCodes
 * skip that binding. Replies either pass through ResponseUnwrapper to reach the payload type the
 * subscriber takes, or, in sendVerifyCode and register, are checked by hand against code 0. login
 * and updateUsername also publish the account to LiveDataHolder.getLogin() and store it as JSON
 * under user_info.
 */
package app.data.user;

import android.annotation.SuppressLint;
import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dralenix.android.xinmeng.api.entity.AuthEntity;
import com.dralenix.android.xinmeng.api.entity.BaseEntity;
import com.dralenix.android.xinmeng.api.entity.LoginRequestEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.api.entity.PhoneCodeEntity;
import com.dralenix.android.xinmeng.api.entity.RegisterEntivity;
import com.dralenix.android.xinmeng.api.entity.VerifyCodeEntivity;

import app.network.ApiClient;
import app.network.ResponseUnwrapper;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;
import app.ui.util.FileUtils2;
import app.ui.util.SharedPrefsHelper;
import app.ui.util.UrlUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepository {
    /**
     * Must be an RxAppCompatActivity for every method that binds to the lifecycle; the cast runs
     * while the chain is built, so another Context type throws ClassCastException on the calling
     * thread before any request starts.
     */
    public final Context context;

    public UserRepository(Context context) {
        this.context = context;
    }

    /**
     * CheckResult is silenced because the Disposable from subscribe is dropped; the DESTROY
     * binding is what ends the stream with the screen, after which neither consumer fires. This
     * call sends the token to the cancel endpoint and passes the unwrapped string on unchanged.
     */
    @SuppressLint("CheckResult")
    public void cancelAccount(String token, ResultCallback<String> resultCallback){
        ApiClient.getInstance().getApiService()
                .cancelUser(
                        "https://api-host.example/api/v2/user/cancel"
                        ,token
                )
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        resultCallback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Throwable.getMessage() can be null, so a caller may receive a null
                        // message here and in every other error consumer in this class.
                        resultCallback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Uploads the file as the multipart part "image", named after the file and authorised by
     * token; the unwrapped string reply goes to onSuccess as is, and nothing in LiveDataHolder or
     * preferences is updated.
     */
    @SuppressLint("CheckResult")
    public void uploadAvatar(String imagePath, String token, ResultCallback<String> resultCallback) {
        File file = FileUtils2.toFile(imagePath);
        // A path FileUtils2 cannot turn into a File ends here with a fixed message and no request,
        // and onError runs synchronously on the caller's thread.
        if (file == null) {
            resultCallback.onError("图片不存在，请重新选择！");
            return;
        }
        // The part body carries the raw file bytes under the generic multipart/form-data type
        // rather than a detected image type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

        ApiClient.getInstance().getApiService().uploadImage(token, part)
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        resultCallback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        resultCallback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Sends only the username field to the shared update endpoint and, on success, folds the
     * returned user into the current login so the in-memory value, the stored copy and the
     * callback agree.
     */
    @SuppressLint("CheckResult")
    public void updateUsername(String username, String token, ResultCallback<String> resultCallback) {
        JsonObject param = new JsonObject();
        param.addProperty("username", username);
        ApiClient.getInstance().getApiService().updateUser(
                "https://api-host.example/api/v2/user/update",
                token
                , param)
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResponseEntity.User>() {
                    @Override
                    public void accept(LoginResponseEntity.User user) {
                        // Precondition: a login must already be published, since the returned user
                        // is set on that existing object; its other fields, such as the login
                        // flag, carry over unchanged.
                        LoginResponseEntity loginResponseEntity = LiveDataHolder.getLogin().getValue();
                        // The picture comes back as a path, made absolute as at login.
                        user.setPicture(UrlUtils.toFullUrl(user.getPicture()));
                        loginResponseEntity.setUser(user);
                        // The stored user gets the new name too, for the next start.
                        SharedPrefsHelper.getDefault().putString("user_info", new Gson().toJson(loginResponseEntity));
                        // postValue reaches observers later, but the object was mutated in place,
                        // so getLogin().getValue() read inside onSuccess already shows the new
                        // user.
                        LiveDataHolder.getLogin().postValue(loginResponseEntity);
                        // The callback gets the username from the server's returned user, not the
                        // argument that was sent.
                        resultCallback.onSuccess(user.getUsername());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Same endpoint as updateUsername, with only a password field; the returned user is not
     * stored, success is reported as an empty string, and the published and stored login stay as
     * they were.
     */
    @SuppressLint("CheckResult")
    public void updatePassword(String password, String token, ResultCallback<String> resultCallback) {
        JsonObject param = new JsonObject();
        param.addProperty("password", password);
        ApiClient.getInstance().getApiService().updateUser(
                "https://api-host.example/api/v2/user/update",
                token
                , param)
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResponseEntity.User>() {
                    @Override
                    public void accept(LoginResponseEntity.User user) {
                        resultCallback.onSuccess("");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void fetchPhoneCodes(ResultCallback<List<PhoneCodeEntity.ListData>> resultCallback) {
        ApiClient.getInstance().getApiService()
                .getPhoneCodes("https://api-host.example//api/v2/sys/phoneCode")
                .observeOn(Schedulers.io())
                .map(new ResponseUnwrapper<>())
                .map(new Function<List<PhoneCodeEntity>, List<PhoneCodeEntity.ListData>>() {
                    @Override
                    public List<PhoneCodeEntity.ListData> apply(List<PhoneCodeEntity> countryList) {
                        List<PhoneCodeEntity.ListData> codes = new ArrayList<>();
                        for (int i = 0; i < countryList.size(); i++) {
                            PhoneCodeEntity group = countryList.get(i);
                            List<PhoneCodeEntity.ListData> groupEntries = group.getListData();
                            String name = group.getName();
                            for (PhoneCodeEntity.ListData listData : groupEntries) {
                                listData.setSuspensionTag(name);
                                listData.setInitials(listData.getName());
                                codes.add(listData);
                            }
                        }
                        return codes;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PhoneCodeEntity.ListData>>() {
                    @Override
                    public void accept(List<PhoneCodeEntity.ListData> listDataList) {
                        resultCallback.onSuccess(listDataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Skips ResponseUnwrapper and reads the BaseEntity itself: code 0 hands its data to onSuccess,
     * and any other code passes the server's message to onError.
     */
    @SuppressLint("CheckResult")
    public void sendVerifyCode(VerifyCodeEntivity verifyCodeEntivity, ResultCallback<VerifyCodeEntivity> resultCallback) {
        ApiClient.getInstance().getApiService()
                .sendVerifyCode("https://api-host.example//api/v2/sys/sendVerifyCode", verifyCodeEntivity)
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<VerifyCodeEntivity>>() {
                    @Override
                    public void accept(BaseEntity<VerifyCodeEntivity> response) {
                        if (response.getCode() == 0) {
                            resultCallback.onSuccess(response.getData());
                        } else {
                            resultCallback.onError(response.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Has no lifecycle binding and never touches context, so any Context works here; it is the
     * only method in this class that sets the login flag.
     */
    @SuppressLint("CheckResult")
    public void login(LoginRequestEntity loginRequestEntity, ResultCallback<LoginResponseEntity> resultCallback) {
        ApiClient.getInstance().getApiService()
                .login("https://api-host.example//api/v2/user/login", loginRequestEntity)
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResponseEntity>() {
                    @Override
                    public void accept(LoginResponseEntity response) {
                        // The callback runs after the flag, picture URL and persistence are
                        // applied, so a caller reads the finished login.
                        response.setLogin(true);
                        // Done before toJson, so the stored copy and the published value carry the
                        // same full picture URL.
                        response.getUser().setPicture(UrlUtils.toFullUrl(response.getUser().getPicture()));
                        // Replaces the whole user_info entry with a fresh Gson serialisation of
                        // this reply.
                        SharedPrefsHelper.getDefault().putString("user_info", new Gson().toJson(response));
                        LiveDataHolder.getLogin().postValue(response);
                        resultCallback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Like sendVerifyCode, it checks code 0 itself; success carries an empty string, and the
     * reply's data is not passed on.
     */
    @SuppressLint("CheckResult")
    public void register(RegisterEntivity registerEntivity, ResultCallback<String> resultCallback) {
        ApiClient.getInstance().getApiService()
                .register("https://api-host.example//api/v2/user/reg", registerEntivity)
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<String>>() {
                    @Override
                    public void accept(BaseEntity<String> response) {
                        if (response.getCode() == 0) {
                            resultCallback.onSuccess("");
                        } else {
                            resultCallback.onError(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Posts postCode, phone and code as a JSON body with no token, and hands only the temporary
     * token from the reply to onSuccess.
     */
    @SuppressLint("CheckResult")
    public void authenticate(String postCode, String phone, String code, ResultCallback<String> resultCallback) {
        JsonObject param = new JsonObject();
        param.addProperty("postCode", postCode);
        param.addProperty("phone", phone);
        param.addProperty("code", code);
        ApiClient.getInstance().getApiService()
                .authenticate("https://api-host.example/api/v2/user/authenticate", param)
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthEntity>() {
                    @Override
                    public void accept(AuthEntity authEntity) {
                        resultCallback.onSuccess(authEntity.getTempToken());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }
                });
    }
}

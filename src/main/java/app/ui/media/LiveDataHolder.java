/*
 * Holds app-wide state in static fields: MutableLiveData holders that screens observe, plus plain
 * statics for values read at startup. Each getter returns the same static holder as its field, so
 * code using either one reaches one shared value. UserRepository publishes to login through
 * postValue; userInfo has the same type but is a separate holder that code here never links to
 * login.
 */
package app.ui.media;

import androidx.lifecycle.MutableLiveData;

import com.dralenix.android.xinmeng.api.entity.AdEntity;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.api.entity.SettingEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;

import java.util.List;

public class LiveDataHolder {
    public static boolean initialized = false;
    public static final MutableLiveData<List<UserColumnEntity>> userColumns = new MutableLiveData<>();
    public static final MutableLiveData<AppStyleEntity> appStyle = new MutableLiveData<>();
    public static final MutableLiveData<List<SettingEntity>> settings = new MutableLiveData<>();
    public static final MutableLiveData<Float> fontScale = new MutableLiveData<>();
    /**
     * Written by UserRepository.login and updateUsername, and read back by updateUsername, which
     * needs a value to be present here.
     */
    public static final MutableLiveData<LoginResponseEntity> login = new MutableLiveData<>();

    public static final MutableLiveData<LoginResponseEntity> userInfo = new MutableLiveData<>();
    public static final MutableLiveData<AdEntity> ad = new MutableLiveData<>();

    public static int pageSize = 2 ;

    public static MutableLiveData<AdEntity> getAd() {
        return ad;
    }

    public static MutableLiveData<List<SettingEntity>> getSettings() {
        return settings;
    }

    /**
     * Plain static int with no holder, so changes to it notify no observer.
     */
    public static int videoStyle;

    /**
     * 内置数据库的版本，与偏好 last_pub_version 比较；默认值 0 即首次拷贝的版本，换新库时加一
     */
    public static final int PUB_VERSION = 0;

    /**
     * 列表视频是否自动播放，启动时从偏好 auto_play_video 读取
     */
    public static boolean autoPlayVideo = false;

    public static MutableLiveData<AppStyleEntity> getAppStyle() {
        return appStyle;
    }

    public static MutableLiveData<LoginResponseEntity> getLogin() {
        return login;
    }

    public static MutableLiveData<List<UserColumnEntity>> getUserColumns() {
        return userColumns;
    }

    public static MutableLiveData<Float> getFontScale() {
        return fontScale;
    }

    public static MutableLiveData<LoginResponseEntity> getUserInfo() {
        return userInfo;
    }


}

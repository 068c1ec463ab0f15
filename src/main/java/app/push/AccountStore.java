/*
 * Gates every push action on a boolean flag kept in the "push_sharedpreferences" preferences,
 * which is off until something writes it. Sending, subscribing and unsubscribing all build the
 * channel name as CyanSdk.getAppId(c) + "_" + appId, so a message sent with a given appId reaches
 * devices subscribed with that same appId. After subscribing or unsubscribing, the current
 * installation is saved in the background so the change is stored.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SendCallback;
import com.sohu.cyan.android.sdk.activity.RepliesActivity;

import cyan.sdk.CyanSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStore {

    public static boolean isPushEnabled(Context c) {
        SharedPreferences sp = c.getSharedPreferences("push_sharedpreferences",
                Activity.MODE_PRIVATE);
        // Returns false when the flag has never been written, so push stays off by default.
        return sp.getBoolean("push_service_on_off_flag", false);
    }

    public static void sendPush(Context c, String appId, String message) {

        if (!AccountStore.isPushEnabled(c)) {
            Log.d("getIfUseService()", "false");
            return;
        }

        AVPush push = new AVPush();
        JSONObject data = new JSONObject();
        // Only Android devices are targeted, and the payload carries a fixed action string plus
        // the message text.
        push.setPushToAndroid(true);
        try {
            data.put("action", "action.com.sohu.cyan.push.receive");
            data.put("message", message);
            push.setData(data);
        } catch (JSONException e1) {
            Log.d("PushManager", "JSONException");
            e1.printStackTrace();

        }

        // For example, an app id of "abc" and an appId of "7" give the channel "abc_7".
        push.setChannel(CyanSdk.getAppId(c) + "_" + appId);
        // The send runs in the background and its outcome is only logged, so callers learn nothing
        // about failures.
        push.sendInBackground(new SendCallback() {
            public void done(AVException e) {
                if (e == null) {
                    Log.d("推送", "消息发送成功");
                } else {
                    Log.d("推送", "消息发送失败");
                }
            }
        });

    }

    public static void saveInstallation() {
        // The save callback ignores its result, so a failed save is silent.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            public void done(AVException e) {
            }
        });
    }

    public static void subscribeChannel(Context c, final String appId,
                                        Class<? extends Activity> activityClass) {// 绑定用户

        if (!AccountStore.isPushEnabled(c)) {
            Log.d("getIfUseService", "false");
            return;
        }

        Log.d("绑定用户", CyanSdk.getAppId(c) + "_" + appId);

        // Registers activityClass for this channel and RepliesActivity as the default push
        // callback, then saves the installation.
        PushService.subscribe(c, CyanSdk.getAppId(c) + "_" + appId, activityClass);
        PushService.setDefaultPushCallback(c, RepliesActivity.class);
        AccountStore.saveInstallation();

    }

    public static void unsubscribeChannel(Context c, final String appId) {// 解除用户

        if (!AccountStore.isPushEnabled(c)) {
            Log.d("getIfUseService", "false");
            return;
        }

        Log.d("解除用户", CyanSdk.getAppId(c) + "_" + appId);
        // Uses the same channel format as subscribeChannel, so the same appId must be passed to
        // undo a subscription.
        PushService.unsubscribe(c, CyanSdk.getAppId(c) + "_" + appId);
        AccountStore.saveInstallation();

    }

}

/*
 * Sets up the app process: it pins the font scale to 1, and in the main process only, it tracks
 * the resumed AppCompatActivity, installs a global RxJava error handler, starts home data loading,
 * and initializes image preview, push, privacy consent and skins. Server version data drives an
 * update dialog that is shown on the tracked activity. When no activity is available, the dialog
 * retries every two seconds until one is. The lifecycle callbacks registered in onCreate are what
 * make currentActivity non-null, so showUpdateDialog depends on them.
 */
package com.dralenix.android.xinmeng.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.AppVersionEntity;
import com.dralenix.android.xinmeng.utils.Utils;

import skin.support.AppSettings;
import skin.support.DefaultSkinProvider;
import skin.support.NamedSkinProvider;

import com.previewlibrary.ZoomMediaLoader;

import app.ui.media.GlideImageLoader;
import app.ui.media.LiveDataHolder;
import app.ui.util.ColumnManager;
import com.module.lib.base.util.ProcessUtils;
import app.ui.util.SharedPrefsHelper;
import app.share.web.GifRefreshHeader;
import com.dralenix.android.xinmeng.widget.dialog.DialogFactory;
import com.dralenix.android.xinmeng.widget.dialog.holder.DialogHolder;
import com.dralenix.android.xinmeng.widget.dialog.listener.OnDialogBindListener;
import com.dralenix.android.xinmeng.widget.dialog.listener.OnDialogClickListener;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashSet;
import java.util.Set;

public class APPLICATION extends Application  {
    /**
     * Set when an AppCompatActivity resumes and cleared on every pause, so between two activities
     * it is null until the next resume.
     */
    public AppCompatActivity currentActivity;

    /**
     * Returns its argument, but every caller in this class ignores the return value.
     */
    private AppCompatActivity setCurrentActivity(AppCompatActivity activity) {
        currentActivity = activity;
        return activity;
    }

    static {

        // Runs when the class loads, before onCreate, so every SmartRefreshLayout built later uses
        // GifRefreshHeader as its default header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> new GifRefreshHeader(context));
    }

    /**
     * Reports consent as granted to MobSDK. Success only prints a line, and a failure has no
     * effect beyond reading the cause.
     */
    public void submitPolicyGrant(){
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {

            @Override
            public void onComplete(Void data) {
                System.out.println("sdfsa");
            }

            @Override
            public void onFailure(Throwable t) {
                // 提交访问权限授权结果失败后执行该操作
                t.getCause();
            }

        });
    }

    // 处理更新弹窗按钮：1 打开链接，2 关闭弹窗，3 退出应用
    public final void handleUpdateAction(DialogFactory dialog, String action, String link) {
        // action must be non-null, because equals is called on it. Any branch except "3" reaches
        // cancelAll, including an unrecognized action, which only clears notifications.
        if (action.equals("1")) {
            try {
                // FLAG_ACTIVITY_NEW_TASK is needed because the Application context, not an
                // activity, starts the intent. If no app can open the link, the exception is
                // swallowed and the dialog stays open, since this branch does not dismiss it.
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        } else if (action.equals("2")) {
            dialog.dismiss();
        } else if (action.equals("3")) {
            // Terminates the process, so the cancelAll call after the branches is never reached
            // for action "3".
            System.exit(1);
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
    }

    public void showUpdateDialog(AppVersionEntity version) {
        // The dialog is attached only to a live, non-finishing activity; otherwise control falls
        // through to the delayed retry below.
        if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
            // When no update is needed, the method returns without scheduling a retry.
            if (version.isNeedUpdate()) {
                // The dialog uses the current activity's support fragment manager, so it appears
                // on whichever AppCompatActivity is resumed. It is sized to 70% of that activity's
                // width and 50% of its screen height.
                DialogFactory.DialogBuilder builder = new DialogFactory.DialogBuilder(currentActivity.getSupportFragmentManager());
                builder.setLayoutRes(R.layout.layout_dialog_update);
                builder.setWidthRatio(currentActivity, 0.7F);
                builder.setScreenHeightAspect(currentActivity, 0.5F);
                builder.setGravity(Gravity.CENTER);
                builder.setTag("DialogTest");
                builder.setDimAmount(0.3F);
                builder.setCancelableOutside(false);
                builder.addOnClickListener(R.id.tv_cancel, R.id.tv_confirm);
                builder.setOnBindViewListener(new OnDialogBindListener() {
                    @Override
                    public void bindView(DialogHolder holder) {
                        // The cancel view shows the button-two label and the confirm view shows
                        // the button-one label, which matches how the click handler pairs each
                        // view with its action and link.
                        holder.setText(R.id.tv_version, "更新版本" + version.getLastVersion());
                        holder.setText(R.id.tv_content, version.getUpdateContent());
                        holder.setText(R.id.title, version.getUpdateTitle());
                        holder.setText(R.id.tv_cancel, version.getButtonTwoShow());
                        holder.setText(R.id.tv_confirm, version.getButtonOneShow());
                    }
                });
                builder.setOnViewClickListener(new OnDialogClickListener() {
                    @Override
                    public void onViewClick(DialogHolder holder, View view, DialogFactory dialog) {
                        int id = view.getId();
                        // The cancel view runs the button-two action and link, and the confirm
                        // view runs the button-one action and link; both are interpreted by
                        // handleUpdateAction.
                        if (id == R.id.tv_cancel) {
                            handleUpdateAction(dialog, version.getButtonTwoClick(), version.getButtonTwolink());
                        } else if (id == R.id.tv_confirm) {
                            handleUpdateAction(dialog, version.getButtonOneClick(), version.getButtonOnelink());
                        }
                    }
                });
                // 拦截按键，弹窗不能通过返回键关闭
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes every key event, not only Back, which together
                        // with setCancelableOutside(false) keeps the dialog up until a button
                        // handles it.
                        return true;
                    }
                });
                builder.create().show();
            }
            return;
        }
        // 当前没有可用的界面，稍后重试
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // There is no retry limit. For example, if no activity has resumed yet at startup,
                // the call repeats every 2000 ms until one has.
                showUpdateDialog(version);
            }
        }, 2000L);
    }

    @Override
    public Resources getResources() {
        // Every call forces fontScale back to 1 on the shared configuration, so the system
        // font-size setting does not scale text resolved through this context.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils is initialized in every process, while everything below runs only in the main
        // process.
        Utils.init(this);
        if (ProcessUtils.isMainProcess(this, getPackageName())) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Non-AppCompat activities clear the field, because showUpdateDialog needs
                    // getSupportFragmentManager.
                    if (activity instanceof AppCompatActivity) {
                        setCurrentActivity((AppCompatActivity) activity);
                    } else {
                        setCurrentActivity(null);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    setCurrentActivity(null);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
            // The handler unwraps an UndeliverableException by one level. For example, a wrapped
            // SocketException becomes an IOException and is ignored. NullPointerException,
            // IllegalArgumentException and IllegalStateException are passed to the thread's
            // uncaught-exception handler, while any other type, or a null cause, falls through and
            // is dropped.
            RxJavaPlugins.setErrorHandler(throwable -> {
                if (throwable instanceof UndeliverableException) {
                    throwable = throwable.getCause();

                }
                if (( throwable instanceof IOException ) || ( throwable instanceof SocketException)) {
                    // 忽略网络异常
                    return;
                }
                if (throwable instanceof InterruptedException) {
                    // 忽略中断
                    return;
                }
                if (( throwable instanceof NullPointerException ) || ( throwable instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                    return;
                }
                if (throwable instanceof IllegalStateException) {

                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                    return;
                }
            });

            // Home data loading starts at launch, before any activity exists.
            ColumnManager.getInstance().loadHomeData();
            // Read once at startup, with false as the default when the key is missing.
            LiveDataHolder.autoPlayVideo = SharedPrefsHelper.getDefault().getBoolean("auto_play_video", false);
            ZoomMediaLoader.getInstance().init(new GlideImageLoader());
            //JPush
            JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
            JPushInterface.init(this);            // 初始化 JPush
            JPushInterface.setLbsEnable(this,false);
            System.out.println("极光RegistrationID ------- " + JPushInterface.getRegistrationID(this));
            Set<String> set = new HashSet();
            // The tag set is removed from this device's JPush registration, with 101 passed as the
            // sequence argument of deleteTags.
            set.add("develop_mode");
            // 删除 develop_mode 标签
            JPushInterface.deleteTags(this,101,set);
            // 非首次打开（已同意协议）时才提交隐私授权结果
            if(SharedPrefsHelper.getDefault().getBoolean("app_first_open",true)){

            }else{
                // Because "app_first_open" defaults to true, a fresh install skips this call;
                // consent is submitted only once the flag has been stored as false.
                submitPolicyGrant();
            }
            // The skin settings are bound to this Application, and both providers are registered
            // on the same settings instance.
            AppSettings settings = AppSettings.init(this);
            settings.registerProvider(new DefaultSkinProvider());
            settings.registerProvider(new NamedSkinProvider());
            // Providers are registered before switchSkin is called.
            settings.switchSkin(1);
        }

    }

}

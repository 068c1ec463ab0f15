package com.dralenix.android.xinmeng.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.news.client.common.base.AppActivityManager;

/**
 * 所有页面的基类：布局、参数、视图、事件、数据依次初始化。
 * An RxAppCompatActivity, because the repositories bind their requests to it with bindUntilEvent.
 */
public abstract class BaseActivityNew extends RxAppCompatActivity {
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered before any init step, so it is tracked even if setup later
        // fails.
        AppActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Extras are read before the views, and an activity started without extras gets an empty
        // bundle.
        Bundle extras = getIntent().getExtras();
        initArguments(extras != null ? extras : new Bundle());
        initView();
        // The title bar is known only after initView; screens that set their own bars opt out.
        if (!isImmersionDisabled()) {
            ImmersionBar.with(this).titleBar(getTitleBar()).statusBarDarkFont(true, 0.2f).init();
        }
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it cannot outlive the activity.
        dismissLoadingDialog();
        // This pairs with addActivity in onCreate; the manager holds the activity until this call.
        AppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract void initArguments(Bundle arguments);

    public abstract void initView();

    public abstract void initEvent();

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract View getTitleBar();

    /**
     * Override this to return true on screens that set their own bars; getTitleBar is then never
     * called by this class.
     */
    public boolean isImmersionDisabled() {
        return false;
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框，message 为 null 时显示默认文字
     */
    public void showLoadingDialog(String message, boolean cancelable) {
        if (loadingDialog == null) {
            // The dialog is created once and reused, so later calls only update its message and
            // cancelable flag.
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message != null ? message : "加载中...");
        loadingDialog.setCancelable(cancelable);
        // Outside taps follow cancelable, so a dialog that cannot be cancelled also ignores taps
        // outside it.
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        // Showing a dialog on a finishing activity can throw a bad-token error, and the isShowing
        // check keeps repeated calls from stacking dialogs.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

/*
 * Hosts the home screen. On start it checks for a new app version and watches the shared app-style
 * LiveData. Each style value sets the status bar for style 3 and swaps in the fragment that
 * StyleFactory builds for it. Back presses go first to the video player, then to the hosted
 * fragment, then to a two-press exit. tint() forwards skin changes as an apply_skin event.
 */
package com.dralenix.android.xinmeng.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.AppVersionEntity;
import com.dralenix.android.xinmeng.app.APPLICATION;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.utils.Utils;

import cn.jzvd.Jzvd;

import com.bilibili.magicasakura.widgets.Tintable;
import app.news.client.common.base.AppActivityManager;
import app.base.BaseFragment;
import app.network.AppVersionChecker;
import app.network.ResultCallback;
import app.style.StyleFactory;
import app.ui.media.LiveDataHolder;

/**
 * 首页
 */

public class MainActivity extends BaseActivityNew implements Tintable {

    public long lastBackPressTime;
    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void tint() {
        // Posts an empty payload, so listeners of apply_skin react to the event itself, not its
        // value.
        LiveEventBus.get("apply_skin").post("");
    }

    @Override
    public void initData() {
        // Only a found update is acted on, through the application's update dialog. A failed check
        // is ignored and the home screen carries on.
        new AppVersionChecker(this).checkUpdate(new ResultCallback<AppVersionEntity>() {
            @Override
            public void onSuccess(AppVersionEntity appVersionEntity) {
                APPLICATION application = (APPLICATION) Utils.getApplication();
                application.showUpdateDialog(appVersionEntity);
            }

            @Override
            public void onError(String message) {

            }
        });

        LiveDataHolder.getAppStyle().observe(this, new Observer<AppStyleEntity>() {
            @Override
            public void onChanged(AppStyleEntity appStyleEntity) {
                // Styles 1 and 2, and any other value, leave the status bar as it is. Only style 3
                // colors it with the skin and makes the content fit the system windows.
                switch (appStyleEntity.getStyle()) {
                    case 1:
                    case 2:
                        break;
                    case 3:
                        ImmersionBar.with(MainActivity.this)
                                .statusBarColor(appStyleEntity.getSkin())
                                .fitsSystemWindows(true)
                                .init();
                        break;
                }

                // A null fragment keeps whatever fragment is already shown. Otherwise replace
                // drops the current one, so each style change rebuilds the home content.
                BaseFragment fragment = StyleFactory.createFragment(appStyleEntity);
                if (fragment != null){
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container_main,fragment);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        FragmentContainerView fragmentContainerView = findViewById(R.id.fragment_container_main);
    }

    @Override
    public View getTitleBar() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in turn by Jzvd.backPress(), then by the current fragment, then by the
        // double-press exit check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Jzvd.backPress()){
                return true;
            }

            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                if (((BaseFragment) currentFragment).handleBack()){
                    return true;
                }
            }

            // lastBackPressTime starts at 0, so the first press always shows the toast. Presses at
            // 10000 ms and 11500 ms exit, since 1500 is not over 2000. A second press at 12500 ms
            // instead toasts again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToastMessage("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppActivityManager.getInstance().exitApp(this);
            }
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU){
            // The menu key is consumed, so it does nothing on this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

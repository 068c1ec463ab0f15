/*
 * Hosts a `SettingFragment` under a title bar whose back button closes the screen. `initView`
 * finds the title bar, titles it and colours it from the current skin, and `initData` adds the
 * fragment to the container.
 */
package com.dralenix.android.xinmeng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;

import app.ui.media.LiveDataHolder;
import app.fragment.SettingFragment;

/**
 * Settings页面的Activity
 */
public class SettingActivity extends BaseActivityNew
{
    public TitleBar titleBar;

    @Override
    public void initArguments(Bundle bundle)
    {

    }

    @Override
    public void initData()
    {
        // Creates the fragment with false and adds it to `fragment_container_main`, which the
        // layout returned by `getLayoutId` must contain.
        SettingFragment settingFragment = SettingFragment.newInstance(false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container_main,settingFragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId()
    {
        // The layout must contain both `fragment_container_main` and `title_bar`.
        return R.layout.activity_news_more;
    }

    @Override
    public void initEvent()
    {
        // `titleBar` must already be assigned by `initView` before this listener is attached.
        titleBar.setOnLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void initView()
    {
        FragmentContainerView fragmentContainerView = findViewById(R.id.fragment_container_main);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setCenterText("设置");
        // Colours the title with the current app skin colour string.
        titleBar.setCenterTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
    }

    @Override
    public View getTitleBar()
    {
        return titleBar;
    }
}

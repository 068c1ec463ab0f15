/*
 * Shows a web page in a WebFragment below the app's title bar. The URL comes from the "args_url"
 * launch argument and is set as the link URL of a UserColumnEntity, which is handed to a new
 * fragment in fragment_container. The title bar's left button steps back through the page history
 * before it closes the screen.
 */
package com.dralenix.android.xinmeng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import app.ui.media.LiveDataHolder;
import app.fragment.WebFragment;
import com.dralenix.android.xinmeng.view.TitleBar;

import androidx.fragment.app.FragmentTransaction;

public class WebViewActivity extends BaseActivityNew {

    public String url;
    public TitleBar titleBar;
    public WebFragment webFragment;

    @Override
    public void initArguments(Bundle arguments) {
        // Bundle.getString returns null when the key is absent, and the value is passed on
        // unchanged.
        url = arguments.getString("args_url");
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initEvent() {
        // webFragment is assigned in initView whether it is restored or new, so it is set by the
        // time this button can be tapped.
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step back in the page history first; close only when there is none
                boolean canGoBack = webFragment.goBackIfPossible();
                if (canGoBack) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        AppStyleEntity styleEntity = LiveDataHolder.getAppStyle().getValue();
        titleBar.setCenterTextColor(Color.parseColor(styleEntity.getSkin()));
        // The entity is only used when a new fragment is created; a restored fragment keeps the
        // arguments it was first created with.
        UserColumnEntity entity = new UserColumnEntity();
        entity.setLinkUrl(url);
        // After recreation the restored fragment is kept; otherwise a new one is added.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (webFragment == null) {
            webFragment = WebFragment.newInstance(entity);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, webFragment);
            ft.commit();
        }
    }

    @Override
    public View getTitleBar() {
        return titleBar;
    }
}

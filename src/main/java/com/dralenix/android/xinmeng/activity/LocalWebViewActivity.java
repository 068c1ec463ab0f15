/*
 * Shows an HTML text page chosen by args_type, fetched through AboutLoader and rendered in a
 * WebView under the title from args_title. Tapping the title bar five times within three seconds
 * adds the "develop_mode" JPush tag and confirms with a toast.
 */
package com.dralenix.android.xinmeng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.AboutEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;

import app.data.user.AboutLoader;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;

import java.util.HashSet;
import java.util.Set;

public class LocalWebViewActivity extends BaseActivityNew {

  public WebView webView;
  public TitleBar titleBar;

  public String title;
  public int type;

  /**
   * Timestamps of the last five title-bar taps, oldest at index 0; clickCount counts taps since
   * the last trigger.
   */
  public long clickTimes[] = new long[5];
  public int clickCount;

  @Override public View getTitleBar() {
    return titleBar;
  }

  @Override public void initArguments(Bundle bundle) {
    title = bundle.getString("args_title");
    type = bundle.getInt("args_type");
  }

  @Override public void initData() {

    // Any type other than 1, 2 or 3 keeps this empty key and still sends the request.
    String key = "";

    if (type == 1) {
      key = "about";
    } else if (type == 2) {
      key = "userAgreement";
    } else if (type == 3) {
      key = "agreement";
    }

    new AboutLoader(this).loadAbout(key, new ResultCallback<AboutEntity>() {
      @Override public void onSuccess(AboutEntity about) {

        // The comment field is rendered as UTF-8 HTML; with a null base URL, relative links
        // resolve against about:blank.
        webView.loadDataWithBaseURL(null, about.getComment(), "text/html", "utf-8", null);
      }

      @Override public void onError(String error) {
        showToastMessage(error);
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_privacypolicy;
  }

  @Override public void initEvent() {

    titleBar.setOnLeftClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    titleBar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        clickCount++;
        // Shifts left to drop the oldest tap and free the last slot for this one.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Example: taps at 1000, 1500, 2000, 2500 and 2900 leave clickTimes[0]=1000, which is at
        // least 2900-3000, so it fires. The clickCount check keeps the initial zero slots from
        // counting as taps.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 3000 && clickCount >= 5) {
          // Resetting means another five fresh taps are needed to fire again.
          clickCount = 0;
          Set<String> set = new HashSet<>();
          set.add("develop_mode");
          JPushInterface.addTags(LocalWebViewActivity.this, 0, set);
          showToastMessage("您已进入开发模式");
        }
      }
    });
  }

  @Override public void initView() {

    titleBar = findViewById(R.id.title_bar);
    titleBar.setCenterTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
    titleBar.setCenterText(title);

    webView = findViewById(R.id.webview);
  }
}

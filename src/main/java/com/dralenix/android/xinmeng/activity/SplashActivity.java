/*
 * Decides what to show at app start and then hands off to the main screen. On a first launch,
 * judged by the "app_first_open" preference (default true), it shows a privacy consent dialog and,
 * when guide pages are configured, a swipeable guide banner whose last page reveals the enter
 * button. On later launches it looks up a stored splash ad of type "1" and shows its cached image
 * with a five-second countdown. It moves on when the countdown ends, the ad or ring is tapped, or
 * the user skips. The adClicked flag is shared by the click handlers and the countdown listener,
 * which checks it before navigating. The whole flow starts in initData, which waits for the app
 * style LiveData to emit before branching.
 */
package com.dralenix.android.xinmeng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import app.constant.AppConstants;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.SplashAdEntity;
import com.dralenix.android.xinmeng.app.APPLICATION;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.cache.CacheConfig;
import app.ui.util.FileUtils2;
import app.ui.util.SharedPrefsHelper;
import app.ui.util.TimeUtils;
import app.ui.util.UrlUtils;
import com.dralenix.android.xinmeng.dao.SplashAdEntityDao;
import app.database.AppComponent;
import app.ui.media.LiveDataHolder;
import com.dralenix.android.xinmeng.utils.Utils;
import com.dralenix.android.xinmeng.view.CircleProgressbar;
import com.dralenix.android.xinmeng.widget.dialog.DialogFactory;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivityNew {

    public Banner banner;
    public ImageView adImage;
    public ImageView skipButton;
    public CircleProgressbar progressBar;
    public boolean adClicked = false;  // 已点击广告或跳过时为 true
    /**
     * The ad row picked by showSplashAd. The ad-image click handler reads its URL, and the image
     * is only made visible after this field has been set.
     */
    public SplashAdEntity adEntity;

    @Override
    public View getTitleBar() {
        return null;
    }

    @Override
    public boolean isImmersionDisabled() {
        return true;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initData() {
        // Read once, before observing, so every style emission uses the launch-time value. The
        // confirm button later writes false to the preference, but this local copy does not
        // change.
        boolean isFirstOpen = SharedPrefsHelper.getDefault().getBoolean("app_first_open", true);
        // The branch runs each time the app style LiveData emits, including an immediate delivery
        // if it already holds a value once this activity is started.
        LiveDataHolder.getAppStyle().observe(this, appStyleEntity -> {
            if (isFirstOpen) {
                // 第一次打开App
                showPrivacyDialog();
                // The banner sits behind the privacy dialog. With no guide pages, the dialog's
                // confirm button goes to the main screen instead.
                if (AppConstants.GUIDE_PAGE_COUNT > 0) {
                    // 显示引导页
                    showGuideBanner();
                }
            } else {
                // 不是第一次打开App
                showSplashAd();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initEvent() {
        // Navigates only when the callback's type matches the 1 registered here, progress reaches
        // 100, and no click has already taken over navigation.
        progressBar.setCountdownProgressListener(1, (type, progress) -> {
                    System.out.println("progress---------" + progress);
                    if (type == 1 && progress == 100 && !adClicked) {
                        // 倒计时结束，进入主页
                        goToMain();
                    }
                }
        );
        // Tapping the countdown ring counts as skipping the ad.
        progressBar.setOnClickListener(v -> {
            adClicked = true;
            goToMain();
        });
        // Serves as the enter button on the last guide page. goToMain stops the countdown before
        // leaving.
        skipButton.setOnClickListener((View v) -> goToMain());

        // Opening the ad sets adClicked and stops the countdown first, so a late completion
        // callback cannot start a second navigation.
        adImage.setOnClickListener(v -> {
            adClicked = true;
            progressBar.stop();
            Intent webViewIntent = new Intent(this, WebViewActivity.class);
            webViewIntent.putExtra("args_url", adEntity.getAdvertisementUrl());
            // Both activities start together with the web page on top, so pressing back from the
            // ad lands on the main screen rather than on this finished splash.
            Intent[] intents = {new Intent(this, MainActivity.class), webViewIntent};
            startActivities(intents);
            finish();
        });
    }

    /**
     * Shared exit used by most branches. Stopping the progress bar first keeps a running countdown
     * from calling back after the activity finishes, and finish drops the splash from the back
     * stack.
     */
    public final void goToMain() {
        progressBar.stop();
        Intent intent = new Intent(SplashActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void initView() {
        // 设置全屏
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        banner = findViewById(R.id.banner);
        adImage = findViewById(R.id.image);
        progressBar = findViewById(R.id.tv_red_skip);
        skipButton = findViewById(R.id.tv_into);
    }

    public void jumpToMainWithoutAd() {
        // Deletes every stored splash ad, not only the one that failed, before leaving.
        AppComponent.getInstance().getDaoSession().getSplashAdEntityDao().deleteAll();
        goToMain();
    }

    /**
     * 展示启动页广告
     */
    public final void showSplashAd() {
        QueryBuilder<SplashAdEntity> entityQueryBuilder =
                AppComponent.getInstance().getDaoSession().getSplashAdEntityDao().queryBuilder();
        // Only rows whose type column equals "1" count as splash ads; when several match, the
        // first in the list is used.
        entityQueryBuilder.where(SplashAdEntityDao.Properties.Type.eq("1"));
        List<SplashAdEntity> splashAdEntities = entityQueryBuilder.list();

        if (splashAdEntities != null && splashAdEntities.size() > 0) {
            adEntity = splashAdEntities.get(0);

            long current = TimeUtils.currentTimeMillis();
            long startTime = TimeUtils.parseTime(adEntity.getStartTime());
            long endTime = TimeUtils.parseTime(adEntity.getEndTime()) + 24 * 3600 * 1000L;  // 最后一天的23:59:59
            // Start is inclusive and the extended end is exclusive. An ad whose start and end fall
            // on the same date stays valid for 86,400,000 ms (24 × 3600 × 1000) from that date's
            // parsed start.
            if (current >= startTime && current < endTime) {
                // 当前时间是在广告的有效期内
                String url = adEntity.getAndroidImg();
                // Only an image already cached on disk is shown; nothing is downloaded here.
                if (!UrlUtils.isEmptyOrNull(url)) {
                    // 本地地址
                    String filePath =
                            CacheConfig.CACHE_PATH_IMG + File.separator + url.substring(url.lastIndexOf('/') + 1);
                    // The cache file name is the URL text after the last '/', so ".../img/a.png"
                    // maps to CACHE_PATH_IMG + "/a.png". A missing file falls through to the
                    // cleanup path below.
                    if (FileUtils2.fileExists(new File(filePath))) {
                        adImage.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        Glide.with(adImage)
                                .load(new File(filePath))
                                .into(adImage);
                        // 设置广告时长
                        progressBar.setOutLineColor(Color.TRANSPARENT);
                        progressBar.setInCircleColor(Color.parseColor("#ffffff"));
                        progressBar.setProgressColor(Color.parseColor("#D8413A"));
                        progressBar.setProgressLineWidth(5);
                        progressBar.setProgressType(CircleProgressbar.ProgressType.COUNT);
                        // Five-second countdown; its completion is handled by the listener
                        // registered in initEvent.
                        progressBar.setTimeMillis(5 * 1000L);

                        progressBar.start();
                        // Returning skips the cleanup below. That cleanup runs only when the ad is
                        // out of date, has no image URL, or its image is not cached.
                        return;
                    }
                }
            }
            jumpToMainWithoutAd();  // 广告不可用，清除后进入主页
        } else {
            // No stored ad at all, so the app goes straight to the main screen with nothing to
            // delete.
            goToMain();
        }
    }

    /**
     * 展示引导页
     */
    public final void showGuideBanner() {
        banner.setVisibility(View.VISIBLE);
        List<String> guideImages = new ArrayList<>();
        // Guide images are bundled assets numbered from 1. With GUIDE_PAGE_COUNT 3 the URLs end in
        // guide1.jpg, guide2.jpg and guide3.jpg.
        for (int index = 1; index <= AppConstants.GUIDE_PAGE_COUNT; ++index) {
            guideImages.add(String.format("file:///android_asset/guide%s.jpg", index));
        }

        banner.setAdapter(new BannerImageAdapter<String>(guideImages) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .into(holder.imageView);
            }
        })
                .setIndicator(new CircleIndicator(this))
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.color_B11914)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .isAutoLoop(false)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The enter button appears only on the last page and hides again if the
                        // user swipes back.
                        skipButton.setVisibility(position == guideImages.size() - 1 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        if (guideImages.size() == 1) {  // 只有一个引导页时，直接可以点击
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    public final void showPrivacyDialog(){
        String appName = getResources().getString(R.string.app_name);
        // The tip string takes the app name in four format slots.
        String content = String.format(getResources().getString(R.string.privacy_tip), appName, appName, appName, appName);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(content);
        // The first 《…》 pair becomes the user agreement link and the next pair the privacy policy
        // link, and the +1 keeps each closing bracket inside its span. For "x《A》y《B》" the spans
        // cover 《A》 and 《B》.
        int beginUserAgreement = content.indexOf("《");
        int endUserAgreement = content.indexOf("》") + 1;
        int beginPrivacyAgreement = content.indexOf("《", endUserAgreement);
        int endPrivacyAgreement = content.indexOf("》", endUserAgreement) + 1;

        ForegroundColorSpan span_user = new ForegroundColorSpan(
                getResources().getColor(R.color.color_0076FF));

        ForegroundColorSpan span_privacy = new ForegroundColorSpan(
                getResources().getColor(R.color.color_0076FF));

        ClickableSpan userContent = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, LocalWebViewActivity.class);
                intent.putExtra("args_title", "用户协议");
                // args_type tells the receiving activity which document to show: 2 for the user
                // agreement, 3 for the privacy policy.
                intent.putExtra("args_type", 2);
                startActivity(intent);
            }
        };

        ClickableSpan privacyContent = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, LocalWebViewActivity.class);
                intent.putExtra("args_title", "隐私政策");
                intent.putExtra("args_type", 3);
                startActivity(intent);
            }
        };

        if (endUserAgreement > beginUserAgreement) {
            sb.setSpan(userContent, beginUserAgreement, endUserAgreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(span_user, beginUserAgreement, endUserAgreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (endPrivacyAgreement > beginPrivacyAgreement) {
            sb.setSpan(privacyContent, beginPrivacyAgreement, endPrivacyAgreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(span_privacy, beginPrivacyAgreement, endPrivacyAgreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        DialogFactory.DialogBuilder dialogBuilder =
                new DialogFactory.DialogBuilder(getSupportFragmentManager());
        dialogBuilder.setLayoutRes(R.layout.layout_dialog_privacy);
        // The dialog takes 70% of the screen width and 50% of its height.
        dialogBuilder.setScreenWidthAspect(SplashActivity.this, 0.7f);
        dialogBuilder.setScreenHeightAspect(this, 0.5f);
        dialogBuilder.setGravity(Gravity.CENTER);
        dialogBuilder.setTag("DialogTest");
        dialogBuilder.setDimAmount(0.3f);
        // Tapping outside does nothing. Together with the key listener below, the two buttons are
        // the only way out.
        dialogBuilder.setCancelableOutside(false);
        dialogBuilder.addOnClickListener(R.id.privacy_cancel, R.id.tv_confirm);
        dialogBuilder.setOnViewClickListener((holder, view, dialog) -> {
                    int viewId = view.getId();
                    if(viewId == R.id.privacy_cancel){
                        // Declining ends the whole process.
                        System.exit(0);
                    }else if(viewId == R.id.tv_confirm){
                        ((APPLICATION)Utils.getApp()).submitPolicyGrant();
                        SharedPrefsHelper.getDefault().putBoolean("app_first_open", false);
                        dialog.dismiss();
                        // 没有引导页时直接进入主页
                        if(AppConstants.GUIDE_PAGE_COUNT <= 0){
                            goToMain();
                        }

                    }
                });
        dialogBuilder.setOnKeyListener((dialog,keyCode,event) ->true);   // 屏蔽所有按键事件
        dialogBuilder.setOnBindViewListener(holder -> {
                            TextView textView = holder.getView(R.id.tv_content);
                            // LinkMovementMethod is needed for the ClickableSpans in sb to receive
                            // taps.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(sb);
                        });
        dialogBuilder.create().show();

    }
}

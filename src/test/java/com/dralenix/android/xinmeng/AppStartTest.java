package com.dralenix.android.xinmeng;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dralenix.android.xinmeng.activity.LocalWebViewActivity;
import com.dralenix.android.xinmeng.activity.MainActivity;
import com.dralenix.android.xinmeng.activity.SplashActivity;
import com.dralenix.android.xinmeng.activity.WebViewActivity;
import com.dralenix.android.xinmeng.api.entity.SplashAdEntity;
import com.dralenix.android.xinmeng.app.APPLICATION;
import com.dralenix.android.xinmeng.cache.CacheConfig;
import com.dralenix.android.xinmeng.dao.SplashAdEntityDao;
import com.dralenix.android.xinmeng.utils.Utils;
import com.mob.MobSDK;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.constant.AppConstants;
import app.database.AppComponent;
import app.ui.util.SharedPrefsHelper;
import stubserver.StubServers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start, first launch (privacy dialog, guide) and later launches (splash ad). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    private final List<ActivityController<SplashActivity>> launched = new ArrayList<>();

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    /**
     * Each test is a fresh install. The app's singletons outlive a test under Robolectric, so before this test's
     * Application starts (lazily, here) the cached prefs helpers and an earlier test's splash image are dropped:
     * the image reappears only when this start's home-data load has stored its ad.
     */
    @Before
    public void freshInstall() {
        SharedPrefsHelper.instances.clear();
        // listFiles returns null when the folder does not exist. Only files are deleted, not the
        // folder.
        File[] images = Utils.getApp() == null ? null : new File(CacheConfig.CACHE_PATH_IMG).listFiles();
        for (int i = 0; images != null && i < images.length; i++) {
            images[i].delete();
        }
        // Starts the lazy Application only now, after the clearing, so its home-data load stores a
        // new ad.
        RuntimeEnvironment.getApplication();
    }

    /** Launched activities would otherwise stay resumed and keep observing the app's shared LiveData. */
    @After
    public void destroyLaunched() {
        for (ActivityController<SplashActivity> controller : launched) {
            // Runs in lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void applicationTracksResumedActivityAndKeepsFontScaleAtOne() {
        APPLICATION app = (APPLICATION) RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> controller = launch();
        // currentActivity is set on resume and cleared on pause.
        assertSame(controller.get(), app.currentActivity);
        controller.pause();
        assertNull(app.currentActivity);
        // The system font scale becomes 1.5, yet the app's configuration must still report 1.
        RuntimeEnvironment.setFontScale(1.5f);
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void firstLaunchShowsPrivacyDialogWithBothLinksThenGuideLeadsToMain() {
        SplashActivity splash = launch().get();
        // The dialog appears asynchronously.
        assertTrue(Idle.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        String userAgreement = "《用户协议》", privacy = "《隐私政策》";
        // The user agreement opens with type 2 and the privacy policy with type 3.
        assertLink(splash, content, text, userAgreement, "用户协议", 2);
        assertLink(splash, content, text, privacy, "隐私政策", 3);

        // every key is swallowed: back does not close the dialog
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Lets any dismiss posted by the key run before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Agreeing clears the first-open flag and grants the policy, but nothing starts until the
        // guide is left.
        assertFalse(SharedPrefsHelper.getDefault().getBoolean("app_first_open", true));
        assertTrue(MobSDK.isPolicyGranted());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Banner<?, ?> guide = splash.findViewById(R.id.banner);
        View skip = splash.findViewById(R.id.tv_into);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(AppConstants.GUIDE_PAGE_COUNT, guide.getRealCount());
        // The skip button stays hidden until the last page.
        assertEquals(View.GONE, skip.getVisibility());
        guide.setCurrentItem(guide.getRealCount(), true);  // swipe to the last page
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchShowsStoredAdAndCountdownEndOpensMain() {
        // Waits for the ad that the Application's load stored.
        storedAd();
        SplashActivity splash = laterLaunch();
        View progress = splash.findViewById(R.id.tv_red_skip);
        assertTrue(Idle.until(() -> splash.findViewById(R.id.image).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(splash.getString(R.string.skip), ((TextView) progress).getText().toString());

        // At 4 s nothing has started yet. Only at 5 s, the end of the countdown, does Main start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // Main is started once only.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappingAdOpensItsPageAboveMainAndSkipOpensMainOnce() {
        SplashAdEntity ad = storedAd();
        // an ad runs through its last day
        ad.setEndTime(day(0) + " 00:00:00");
        dao().insertOrReplace(ad);
        SplashActivity splash = laterLaunch();
        assertTrue(Idle.until(() -> splash.findViewById(R.id.image).getVisibility() == View.VISIBLE));
        splash.findViewById(R.id.image).performClick();
        Intent page = assertStarted(splash, WebViewActivity.class);  // the latest start: on top
        assertStarted(splash, MainActivity.class);
        assertEquals(ad.getAdvertisementUrl(), page.getStringExtra("args_url"));
        assertTrue(splash.isFinishing());
        // Running past the countdown must not start Main a second time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());

        SplashActivity skipped = laterLaunch();
        assertTrue(Idle.until(() -> skipped.findViewById(R.id.image).getVisibility() == View.VISIBLE));
        skipped.findViewById(R.id.tv_red_skip).performClick();
        assertStarted(skipped, MainActivity.class);
        assertTrue(skipped.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void adOutsideItsDatesOrWithoutItsImageIsDeletedAndMainOpens() {
        SplashAdEntity ad = storedAd();
        // The original values are kept so that each case changes only one field.
        String start = ad.getStartTime(), end = ad.getEndTime(), image = ad.getAndroidImg();
        // An end date of yesterday means the ad has expired.
        ad.setEndTime(day(-1) + " 00:00:00");
        assertNoAdOpensMain(ad);
        ad.setEndTime(end);
        // A start date of tomorrow means the ad is not yet due.
        ad.setStartTime(day(1) + " 00:00:00");
        assertNoAdOpensMain(ad);
        ad.setStartTime(start);
        // Points at an image file that was never downloaded.
        ad.setAndroidImg(image.replace(".jpg", "-not-downloaded.jpg"));
        assertNoAdOpensMain(ad);
        // no stored ad at all
        assertNoAdOpensMain(null);
    }

    private void assertNoAdOpensMain(SplashAdEntity ad) {
        if (ad != null) {
            dao().insertOrReplace(ad);
        }
        SplashActivity splash = laterLaunch();
        // The splash checks the ad asynchronously before it starts anything.
        assertTrue(Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertStarted(splash, MainActivity.class);
        // The rejected ad has been removed from the database.
        assertEquals(0, dao().count());
        assertEquals(View.GONE, splash.findViewById(R.id.image).getVisibility());
    }

    /** The type-1 ad that the Application's home-data load stored, once its image is downloaded. */
    private static SplashAdEntity storedAd() {
        // Waits for exactly one ad row whose image, saved under the URL's file name, is non-empty.
        assertTrue(Idle.until(() -> {
            List<SplashAdEntity> ads = dao().loadAll();
            return ads.size() == 1
                    && new File(CacheConfig.CACHE_PATH_IMG, new File(ads.get(0).getAndroidImg()).getName()).length() > 0;
        }));
        SplashAdEntity ad = dao().loadAll().get(0);
        assertEquals("1", ad.getType());
        return ad;
    }

    private SplashActivity laterLaunch() {
        // Not the first launch, so the splash takes the ad path instead of the privacy dialog.
        SharedPrefsHelper.getDefault().putBoolean("app_first_open", false);
        return launch().get();
    }

    private ActivityController<SplashActivity> launch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        launched.add(controller);
        return controller;
    }

    private static SplashAdEntityDao dao() {
        return AppComponent.getInstance().getDaoSession().getSplashAdEntityDao();
    }

    private static String day(int offset) {
        // The L keeps the product a long. Example: offset -1 gives yesterday's date in the local
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static void assertLink(SplashActivity splash, TextView content, Spanned text, String link, String title,
            int type) {
        // If the link is missing, start is -1 and the span-count check fails.
        int start = text.toString().indexOf(link);
        // Exactly one clickable span must start at the link and end where the link ends.
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start + link.length(), text.getSpanEnd(spans[0]));
        spans[0].onClick(content);
        Intent intent = assertStarted(splash, LocalWebViewActivity.class);
        assertEquals(title, intent.getStringExtra("args_title"));
        assertEquals(type, intent.getIntExtra("args_type", 0));
    }

    private static Intent assertStarted(SplashActivity splash, Class<?> activity) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Comparing class names reports a missing start as null against the expected name, instead
        // of a NullPointerException.
        assertEquals(activity.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}

package com.dralenix.android.xinmeng;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralenix.android.xinmeng.activity.FeedbackActivity;
import com.dralenix.android.xinmeng.activity.LocalWebViewActivity;
import com.dralenix.android.xinmeng.activity.LoginActivity;
import com.dralenix.android.xinmeng.activity.MainActivity;
import com.dralenix.android.xinmeng.activity.SettingActivity;
import com.dralenix.android.xinmeng.activity.UserInfoActivity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.fragment.SettingFragment;
import app.fragment.StyleTwoFragment;
import app.ui.media.LiveDataHolder;
import app.ui.util.SharedPrefsHelper;
import skin.support.AppSettings;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen's rows, night skin, text size, autoplay, cache and the user entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    /** The home columns an earlier test's app left in the process-wide LiveDataHolder. */
    private Object staleColumns;
    /** Home screens a test opened: closed after it, so that their tabs don't take the next app's columns too. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void homeData() {
        // Captured before waiting, so home() can tell this test's columns apart from the earlier
        // ones by reference.
        staleColumns = LiveDataHolder.getUserColumns().getValue();
        // the style and the setting rows come from the server when the Application starts
        Idle.until(() -> LiveDataHolder.getAppStyle().getValue() != null && LiveDataHolder.getSettings().getValue() != null);
    }

    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /** The home screen, once this test's app has published its columns. */
    private MainActivity home() {
        // The check uses !=, so only a newly published object ends the wait; the same object
        // published again would time out.
        assertTrue(Idle.until(() -> LiveDataHolder.getUserColumns().getValue() != staleColumns));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    private static SettingFragment settings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The fragment is attached asynchronously; if it never appears, the cast below yields null
        // and the next line throws.
        Idle.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main) != null);
        SettingFragment fragment = (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
        Idle.until(() -> fragment.settingLayout.getChildCount() > 0);
        return fragment;
    }

    private static View row(SettingFragment fragment, String name) {
        for (int i = 0; i < fragment.settingLayout.getChildCount(); i++) {
            View row = fragment.settingLayout.getChildAt(i);
            // contentEquals compares the CharSequence directly, with no toString needed.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                return row;
            }
        }
        // A missing row fails the test instead of returning null to the caller.
        throw new AssertionError("no row " + name);
    }

    private static Intent started(SettingFragment fragment) {
        return shadowOf(fragment.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void serverRowsInOrderOpenTheirPages() {
        SettingFragment fragment = settings();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.settingLayout.getChildCount(); i++) {
            names.add(((TextView) fragment.settingLayout.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // The order is the server's order for the setting rows.
        assertEquals(Arrays.asList("字体大小", "WiFi下自动播放视频", "夜间模式", "清除缓存", "意见反馈", "关于我们",
                "用户协议", "隐私政策"), names);

        row(fragment, "意见反馈").performClick();
        Intent feedback = started(fragment);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("意见反馈", feedback.getStringExtra("args_title"));
        String[] pages = {"关于我们", "用户协议", "隐私政策"};
        // Types 1 to 3 are the same numbers LocalWebViewActivity is opened with from its own test.
        for (int type = 1; type <= 3; type++) {
            row(fragment, pages[type - 1]).performClick();
            Intent page = started(fragment);
            assertEquals(LocalWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[type - 1], page.getStringExtra("args_title"));
            assertEquals(type, page.getIntExtra("args_type", 0));
        }
    }

    @Test
    public void settingsTabOnTheHomeScreenShowsTheSettingRows() {
        MainActivity main = home();
        assertTrue(Idle.until(() -> main.findViewById(R.id.bottom_navigation_view) != null
                && ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getMenu().size() == 5));
        StyleTwoFragment home = (StyleTwoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
        // style 3: the style's bottom tabs plus the "设置" tab last
        assertEquals("设置", home.bottomNavigation.getMenu().getItem(4).getTitle().toString());
        home.bottomNavigation.setSelectedItemId(home.bottomNavigation.getMenu().getItem(4).getItemId());
        assertTrue(Idle.until(() -> home.navHostFragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SettingFragment && f.isVisible() && ((SettingFragment) f).settingLayout.getChildCount() == 8)));
        SettingFragment tab = (SettingFragment) home.navHostFragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get();
        assertTrue(tab.isTab);
        assertEquals(View.VISIBLE, tab.titleView.getVisibility());
        assertEquals("字体大小", ((TextView) tab.settingLayout.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void nightModeRecoloursHomeAndSwitchingBackRestoresIt() throws Exception {
        MainActivity main = home();
        assertTrue(Idle.until(() -> main.findViewById(R.id.bottom_navigation_view) != null));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        View night = row(settings(), "夜间模式").findViewById(R.id.sw_setting);
        // A state set holding only state_enabled picks the colour of a tab that is not checked.
        int[] unselected = {android.R.attr.state_enabled};

        night.performClick();
        // Colours are compared as ARGB ints: the first one after switching on, the second after
        // switching back.
        assertTrue(Idle.until(() -> tabs.getItemTextColor().getColorForState(unselected, 0) == 0xFF878787));
        night.performClick();
        assertTrue(Idle.until(() -> tabs.getItemTextColor().getColorForState(unselected, 0) == 0xFF999999));

        // a skin load cancelled after its work is done leaves the skin as it was and lets the next load run
        AsyncTask<?, ?, ?> cancelled = AppSettings.getInstance().applyNightSkin();
        // get() waits for the background work, so the cancel below comes after it is done.
        cancelled.get();
        cancelled.cancel(false);
        // The looper runs so that any post-execute step would have taken effect before the check.
        Idle.settle();
        assertFalse(AppSettings.getInstance().isNightMode());
        // The next load must finish within five seconds; otherwise get throws and the test fails.
        AppSettings.getInstance().applyRedSkin().get(5, TimeUnit.SECONDS);
    }

    @Test
    public void textSizeAndAutoplayChoicesAreKept() {
        SettingFragment fragment = settings();
        View fontRow = row(fragment, "字体大小");
        fontRow.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 gives a scale of 1.3 and the label "大".
        dialog.getListView().performItemClick(null, 3, 3);
        assertEquals(1.3f, LiveDataHolder.getFontScale().getValue(), 0f);
        assertEquals("大", ((TextView) fontRow.findViewById(R.id.tv_value)).getText().toString());

        row(fragment, "WiFi下自动播放视频").findViewById(R.id.sw_setting).performClick();
        assertTrue(LiveDataHolder.autoPlayVideo);

        // what the next start reads: ColumnManager the text size, APPLICATION the autoplay flag
        assertEquals(1.3f, SharedPrefsHelper.getDefault().getFloat("text_size", 1.0f), 0f);
        assertTrue(SharedPrefsHelper.getDefault().getBoolean("auto_play_video", false));
        // A fresh settings screen must show the stored size.
        assertEquals("大", ((TextView) row(settings(), "字体大小").findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File img = new File(cache, "img");
        img.mkdirs();
        assertTrue(new File(img, "ad.jpg").createNewFile());
        assertTrue(new File(cache, "page.json").createNewFile());

        row(settings(), "清除缓存").performClick();

        String[] left = RuntimeEnvironment.getApplication().getCacheDir().list();
        // Either an absent folder (null) or an empty one passes.
        assertTrue(Arrays.toString(left), left == null || left.length == 0);
    }

    @Test
    public void userRowOpensLoginWhenLoggedOutAndUserInfoWhenLoggedIn() {
        LoginResponseEntity out = new LoginResponseEntity();
        out.setLogin(false);
        // Set before the fragment is built, so the first tap goes to login.
        LiveDataHolder.getLogin().setValue(out);
        SettingFragment fragment = settings();
        fragment.userLayout.performClick();
        Intent login = started(fragment);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.phoneEdit.setText("13800138000");
        activity.passwordEdit.setText("123456");
        activity.loginButton.performClick();
        try {
            assertTrue(Idle.until(() -> LiveDataHolder.getLogin().getValue().isLogin()));
            // The user name no longer shows the login/register text.
            assertFalse(fragment.userName.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.login_register)));
            fragment.userLayout.performClick();
            assertEquals(UserInfoActivity.class.getName(), started(fragment).getComponent().getClassName());
        } finally {
            // Restored even on failure, so later tests in the same process do not start logged in.
            LiveDataHolder.getLogin().setValue(out);
        }
    }
}

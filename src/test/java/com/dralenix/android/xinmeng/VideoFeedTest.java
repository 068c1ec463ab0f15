package com.dralenix.android.xinmeng;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.activity.MainActivity;
import com.dralenix.android.xinmeng.activity.SettingActivity;
import com.dralenix.android.xinmeng.app.JZMediaIjk;
import com.dralenix.android.xinmeng.view.ListVideoPlayer;
import com.google.android.material.navigation.NavigationBarMenuView;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.media.LiveDataHolder;
import app.ui.util.ListPlayHelper;
import app.ui.util.SharedPrefsHelper;
import cn.jzvd.Jzvd;
import stubserver.StubServers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inline video in the feed. The 视频 tab's column holds a video row, a picture row and a second
 * video row. Robolectric decodes no video: the platform MediaPlayer under JZMediaIjk is given a video that reports
 * its first frame 1 ms after it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    /**
     * The stub servers must be up before any test's app starts and loads its home data.
     */
    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    /** The home columns an earlier test's app left in the process-wide LiveDataHolder (this test's app starts later). */
    private static Object staleColumns;

    /**
     * Each test is a fresh install whose app starts after this: the prefs helpers an earlier test cached are
     * dropped, and the video the platform player is given reports its first frame 1 ms after it starts.
     */
    @Before
    public void freshInstall() {
        SharedPrefsHelper.instances.clear();
        // Read before this test's app starts, so videoTab() can wait for columns that differ from
        // these. Otherwise it could open the feed on the earlier app's data.
        staleColumns = LiveDataHolder.getUserColumns().getValue();
        // A 60000 ms video with no preparation delay, so prepare completes as soon as the looper
        // runs.
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(60000, 0);
        // The first frame is reported 1 ms after start. play() idles 100 ms, well past it.
        video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Every data source gets this same video, whatever its URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> video);
    }

    /** The screens a test opened: closed after it, so that the next test's home data reaches only its own screens. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void release() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        // Jzvd and ListPlayHelper keep static state in the process. Without resetting it, the
        // Wi-Fi tip flag and the playing position of one test would carry into the next.
        Jzvd.releaseAllVideos();
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        ListPlayHelper.currentPosition = -1;
    }

    @Test
    public void startButtonOnMobileDataAsksFirstThenPlaysTheRowsVideo() {
        network(ConnectivityManager.TYPE_MOBILE);
        List<ListVideoPlayer> players = videoTab();
        ListVideoPlayer drone = players.get(0);
        assertEquals(url("drone.mp4"), drone.jzDataSource.getCurrentUrl());
        assertEquals("视频｜无人机灯光秀点亮滨江夜空", drone.titleTextView.getText().toString());
        drone.findViewById(R.id.start).performClick();
        // On mobile data the start button opens the Wi-Fi tip first. The player stays in its
        // normal state until the tip is confirmed.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Jzvd.STATE_NORMAL, drone.state);
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        play();
        assertEquals(Jzvd.STATE_PLAYING, drone.state);
        MediaPlayer engine = ((JZMediaIjk) drone.mediaInterface).mediaPlayer;
        // The platform player behind JZMediaIjk received the row's own URL.
        assertEquals(DataSource.toDataSource(url("drone.mp4")), shadowOf(engine).getDataSource());
        assertTrue(engine.isPlaying());
    }

    @Test
    public void onWifiTheVideoPlaysAtOnceAndBackLeavesFullScreenBeforeTheExitPrompt() {
        network(ConnectivityManager.TYPE_WIFI);
        ListVideoPlayer drone = videoTab().get(0);
        ViewGroup row = (ViewGroup) drone.getParent();
        // Taken before the click, so assertSame proves that Wi-Fi showed no tip.
        Dialog shown = ShadowDialog.getLatestDialog();
        drone.findViewById(R.id.start).performClick();
        play();
        assertEquals(Jzvd.STATE_PLAYING, drone.state);
        assertSame(shown, ShadowDialog.getLatestDialog());

        MainActivity main = (MainActivity) drone.getContext();
        // The first back press only leaves full screen and shows no toast. The second one asks
        // before exiting.
        int toasts = ShadowToast.shownToastCount();
        drone.findViewById(R.id.fullscreen).performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, drone.screen);
        back(main);
        assertEquals(Jzvd.SCREEN_NORMAL, drone.screen);
        // the player is back in its row, which kept its title
        assertSame(row, drone.getParent());
        TextView title = row.findViewById(R.id.tv_title);
        assertNotNull(title);
        assertEquals("视频｜无人机灯光秀点亮滨江夜空", title.getText().toString());
        assertEquals(Jzvd.STATE_PLAYING, drone.state);
        assertEquals(toasts, ShadowToast.shownToastCount());
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAutoplayOnWifiScrollingPlaysTheFullyVisibleVideoAndStopsTheOneScrolledAway() {
        network(ConnectivityManager.TYPE_WIFI);
        // The player's parent is the row, and the row's parent is the feed list.
        RecyclerView list = (RecyclerView) videoTab().get(0).getParent().getParent();
        // Set after the tab is open; this opens the settings screen on top of it.
        autoplaySetting();
        // A negative drag moves the content up and brings the hsr row fully into view.
        drag(list, -300);
        ListVideoPlayer hsr = player(list, url("hsr.mp4"));
        assertEquals(1.0f, ListPlayHelper.getVisibleRatio(hsr), 0f);
        assertEquals(Jzvd.STATE_PLAYING, hsr.state);
        assertEquals(Jzvd.STATE_NORMAL, player(list, url("drone.mp4")).state);

        // scrolled away, it stops while the finger is still on the list; at rest the first video plays
        hold(list, 300);
        assertEquals(Jzvd.STATE_NORMAL, hsr.state);
        // Nothing is playing once the video is scrolled away, even before the finger lifts.
        assertNull(Jzvd.CURRENT_JZVD);
        lift(list);
        assertEquals(Jzvd.STATE_PLAYING, player(list, url("drone.mp4")).state);
    }

    @Test
    public void scrollingPlaysNothingWithoutTheAutoplaySettingOrWithoutWifi() {
        network(ConnectivityManager.TYPE_WIFI);
        RecyclerView list = (RecyclerView) videoTab().get(0).getParent().getParent();
        // Without the autoplay setting, nothing starts even when the list is at rest.
        drag(list, -300);
        assertNull(Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_NORMAL, player(list, url("hsr.mp4")).state);

        autoplaySetting();
        network(ConnectivityManager.TYPE_MOBILE);
        Dialog shown = ShadowDialog.getLatestDialog();
        // With autoplay on but mobile data, a drag out and back starts nothing and opens no tip.
        drag(list, 300);
        drag(list, -300);
        assertNull(Jzvd.CURRENT_JZVD);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** Turns autoplay on with the switch of the settings screen. */
    private static void autoplaySetting() {
        SettingActivity settings = open(SettingActivity.class);
        // until() keeps no result, so the row is looked up again once it is shown.
        assertTrue(Idle.until(() -> find(settings.getWindow().getDecorView(), "WiFi下自动播放视频") != null));
        // The switch is a sibling of the label inside the same row.
        View row = (View) find(settings.getWindow().getDecorView(), "WiFi下自动播放视频").getParent();
        row.findViewById(R.id.sw_setting).performClick();
    }

    /** Opens the home screen's 视频 tab and waits for its feed; returns the video players shown. */
    private static List<ListVideoPlayer> videoTab() {
        // Waits for the columns of this test's app, not the stale ones of an earlier test.
        assertTrue(Idle.until(() -> LiveDataHolder.getUserColumns().getValue() != null
                && LiveDataHolder.getUserColumns().getValue() != staleColumns));
        MainActivity main = open(MainActivity.class);
        assertTrue(Idle.until(() -> find(main.getWindow().getDecorView(), "视频") != null));
        View tab = find(main.getWindow().getDecorView(), "视频");
        // The "视频" text is a label inside a bottom-navigation item. Climbing to the child of
        // NavigationBarMenuView reaches the item that takes the click.
        while (!(tab.getParent() instanceof NavigationBarMenuView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // players() counts only shown players, so players in hidden tabs never satisfy the wait.
        assertTrue(Idle.until(() -> players(main.getWindow().getDecorView(), new ArrayList<>()).size() > 0));
        return players(main.getWindow().getDecorView(), new ArrayList<>());
    }

    private static <T extends android.app.Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The app reads the type of the active network, so TYPE_WIFI or TYPE_MOBILE decides tips
        // and autoplay.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lets the prepared video start and show its first frame. */
    private static void play() {
        Idle.settle();
        // 100 ms covers the 1 ms offset of the first frame.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger drags the list by dy pixels (negative: the content moves up) and lifts after resting. */
    private static void drag(RecyclerView list, int dy) {
        hold(list, dy);
        lift(list);
    }

    private static long gestureStart;
    private static float gestureX, gestureY;

    /** A finger presses the list and drags it slowly by dy pixels, and stays on it. */
    private static void hold(RecyclerView list, int dy) {
        // Every event of one gesture shares this down time.
        gestureStart = SystemClock.uptimeMillis();
        gestureX = list.getWidth() / 2f;
        // Starts 5 px from the edge opposite the drag, so the finger stays inside the list. For dy
        // = -300 it moves from height-5 up to height-305.
        float y = dy < 0 ? list.getHeight() - 5 : 5;
        list.dispatchTouchEvent(MotionEvent.obtain(gestureStart, gestureStart, MotionEvent.ACTION_DOWN, gestureX, y, 0));
        // 20 moves, 20 ms apart, of dy/20 each (-15 px for -300), over 400 ms. Float division lets
        // the last move land exactly on y + dy.
        for (int i = 1; i <= 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            gestureY = y + dy * i / 20f;
            list.dispatchTouchEvent(MotionEvent.obtain(gestureStart, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, gestureX, gestureY, 0));
        }
    }

    /** The finger rests, then lifts without a fling; the list comes to rest. */
    private static void lift(RecyclerView list) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // A move at the same spot after the rest leaves the velocity near zero, so lifting starts
        // no fling.
        list.dispatchTouchEvent(MotionEvent.obtain(gestureStart, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, gestureX, gestureY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(gestureStart, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, gestureX, gestureY, 0));
        // Without a fling the list is idle as soon as the finger lifts.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        play();
    }

    private static void back(MainActivity main) {
        // A full press, down then up, as a hardware key sends it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Idle.settle();
    }

    private static String url(String video) {
        // Must be built on the same server URL the feed uses, or the lookups by URL match no row.
        return StubServers.start().api.url + "files/video/" + video;
    }

    private static ListVideoPlayer player(RecyclerView list, String url) {
        for (ListVideoPlayer player : players(list, new ArrayList<>())) {
            if (url.equals(player.jzDataSource.getCurrentUrl())) {
                return player;
            }
        }
        throw new AssertionError("no row plays " + url);
    }

    private static List<ListVideoPlayer> players(View view, List<ListVideoPlayer> found) {
        // isShown() skips players in hidden tabs or off-screen parents.
        if (view instanceof ListVideoPlayer && view.isShown()) {
            found.add((ListVideoPlayer) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                players(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View find(View view, String text) {
        // contentEquals, because getText() may return a Spanned that never equals a String.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.dralenix.android.xinmeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralenix.android.xinmeng.activity.SplashActivity;
import com.dralenix.android.xinmeng.cache.CacheConfig;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric hosts the app. It starts the stand-in servers, launches the launcher
 * activity, agrees to the privacy dialog and leaves the guide as a first-time user does, follows the activities
 * that start, then launches the app again (splash ad, countdown, home). It prints each screen's texts with a
 * screenshot under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * A running number prefixed to file names, so the screenshots sort in the order they were
     * taken.
     */
    private int shot;
    /**
     * The last dialog saved, so one dialog is not captured again on every later show().
     */
    private Dialog shownDialog;

    @BeforeClass
    public static void servers() {
        StubServers.start();  // before the Application starts loading the home data
    }

    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(activity);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The first-time path runs only while the privacy dialog is showing.
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.tv_confirm).performClick();
            show(activity);
            Banner<?, ?> guide = activity.findViewById(R.id.banner);
            guide.setCurrentItem(guide.getRealCount(), true);  // a swipe: the guide shows its skip on the last page
            // One second lets the page change and the skip button's visibility update run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(activity);
            activity.findViewById(R.id.tv_into).performClick();
        }
        follow(activity);
        // the next launch: the splash ad that this start's home-data load stored, its 5 s countdown, the home screen
        Idle.until(() -> {
            String[] images = new File(CacheConfig.CACHE_PATH_IMG).list();
            return images != null && images.length > 0;
        });
        // A second launch, after the wait for a stored splash image.
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(activity);
        // 6 s covers the 5 s countdown with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));  // the 5 s countdown, and a moment past its end
        follow(activity);
    }

    private void follow(Activity activity) throws Exception {
        // At most 5 hops, so activities that keep starting each other still end the loop.
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Robolectric only records the intent. This builds the started activity from its class
            // name with that intent.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            show(activity);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String texts = null;
        // Rounds repeat until the visible texts stop changing, with at most 10. texts starts as
        // null, so at least one settle always runs.
        for (int i = 0; i < 10 && !texts(root).equals(texts); i++) {  // until the screen's data has come
            texts = texts(root);
            Idle.settle();
        }
        save(activity.getClass().getSimpleName(), root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is captured, and only once.
        if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
            shownDialog = dialog;
            save(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
        }
    }

    private void save(String name, View root) throws Exception {
        System.out.println("== " + name + ":" + texts(root));
        // The size is at least 1 px, because createBitmap rejects a 0 width or height from an
        // unmeasured view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory. Example: target/screens/3-MainActivity.png.
        File file = new File("target/screens/" + (++shot) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view and all its children are skipped, so the text matches what is on screen.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too. Empty texts add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

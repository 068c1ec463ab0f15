package com.dralenix.android.xinmeng;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dralenix.android.xinmeng.activity.FeedbackActivity;
import com.dralenix.android.xinmeng.activity.LocalWebViewActivity;
import com.dralenix.android.xinmeng.activity.MainActivity;
import com.dralenix.android.xinmeng.activity.NewsDetailActivity;
import com.dralenix.android.xinmeng.activity.SearchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.ui.media.LiveDataHolder;
import cn.jpush.android.api.JPushInterface;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, feedback, the about/agreement pages and the update dialog, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class SearchFeedbackPagesTest {

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    @Before
    public void homeData() {
        // every screen reads the app style that the Application loads at start
        Idle.until(() -> LiveDataHolder.getAppStyle().getValue() != null);
    }

    @Test
    public void hotWordSearchListsMatchingNewsOpensOneAndCloseBringsBackTheWords() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(Idle.until(() -> activity.hotSearchRecycler.getChildCount() > 0));
        TextView hotWord = activity.hotSearchRecycler.getChildAt(0).findViewById(R.id.tv_hot_word);
        String word = hotWord.getText().toString();

        activity.hotSearchRecycler.getChildAt(0).performClick();

        assertTrue(Idle.until(() -> !activity.newsAdapter.getData().isEmpty()));
        // At least one result title must contain the tapped hot word.
        assertTrue(activity.newsAdapter.getData().stream().anyMatch(news -> news.getTitle().contains(word)));
        assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
        // The searched word becomes the first history chip.
        assertEquals(word, ((TextView) activity.historyFlexbox.getChildAt(0).findViewById(R.id.tv_hot_word)).getText().toString());

        // The result is ignored; if no row gets laid out, getChildAt(0) is null and the click
        // throws.
        Idle.until(() -> activity.newsRecycler.getChildCount() > 0);
        activity.newsRecycler.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.newsAdapter.getData().get(0).getId(), opened.getStringExtra("newsId"));

        // closing the emptied box brings history and hot words back
        activity.searchView.setQuery("", false);
        activity.searchView.findViewById(R.id.search_close_btn).performClick();
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.hotSearchView.getVisibility());
    }

    @Test
    public void resultsLoadMoreRefreshAndShowTheEmptyView() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Passing true submits the query as well as setting it.
        activity.searchView.setQuery("市", true);
        // A first page holds 10 rows.
        assertTrue(Idle.until(() -> activity.newsAdapter.getData().size() == 10));

        activity.newsAdapter.getLoadMoreModule().loadMoreToLoading();
        assertTrue(Idle.until(() -> activity.newsAdapter.getData().size() > 10));
        // page is the next page to request: 2 after the first page, and 3 after loading more.
        assertEquals(3, activity.page);
        activity.refreshLayout.autoRefresh();      // back to page 1
        assertTrue(Idle.until(() -> activity.newsAdapter.getData().size() == 10));
        assertEquals(2, activity.page);

        activity.searchView.setQuery("没有这个词", true);
        assertTrue(Idle.until(() -> activity.newsAdapter.getData().isEmpty() && activity.newsAdapter.hasEmptyView()));
    }

    @Test
    public void historyKeepsSevenNewestFirstAndClears() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        // Eight words, one more than the history keeps, so the oldest one, 民生, must drop out.
        List<String> words = Arrays.asList("民生", "端午", "夜经济", "地铁", "高温", "医保", "招生政策说明会现场直击", "以旧换新");
        for (String word : words) {
            activity.searchView.setQuery(word, true);
        }
        activity.searchView.setQuery("端午", true);     // a repeated word moves to the front
        activity.searchView.setQuery("   ", true);      // a blank one is not searched
        // The history must come back after the first screen has been destroyed.
        controller.pause().stop().destroy();

        SearchActivity reopened = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < reopened.historyFlexbox.getChildCount(); i++) {
            chips.add(((TextView) reopened.historyFlexbox.getChildAt(i).findViewById(R.id.tv_hot_word)).getText().toString());
        }
        // The long word is cut to its first eight characters plus "..."; the blank query never
        // appears.
        assertEquals(Arrays.asList("端午", "以旧换新", "招生政策说明会现...", "医保", "高温", "地铁", "夜经济"), chips);

        reopened.clearIcon.performClick();
        assertEquals(View.GONE, reopened.historyView.getVisibility());
        SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A new screen still shows no history, so clearing it is kept.
        assertEquals(0, cleared.historyFlexbox.getChildCount());
        assertEquals(View.GONE, cleared.historyView.getVisibility());
    }

    @Test
    public void feedbackNeedsBothFieldsThenReachesServerOncePerTenSeconds() {
        // These are the feedback entries the server received; only the size is compared.
        List<?> stored = StubServers.start().api.feedback;
        int before = stored.size();
        FeedbackActivity empty = feedback();
        empty.contentEditText.setText("列表加载很慢");
        empty.submitButton.performClick();
        // With no phone number the missing-field toast shows.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_kong), ShadowToast.getTextOfLatestToast());

        FeedbackActivity full = feedback();
        full.contentEditText.setText("列表加载很慢");
        full.phoneEditText.setText("13800138000");
        full.submitButton.performClick();
        assertTrue(Idle.until(() -> stored.size() == before + 1));
        String success = RuntimeEnvironment.getApplication().getString(R.string.feedback_success);
        assertTrue(Idle.until(() -> success.equals(ShadowToast.getTextOfLatestToast())));

        // A second submit within ten seconds of a send only shows the resend toast.
        full.submitButton.performClick();      // within 10 s
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_resend), ShadowToast.getTextOfLatestToast());
        Idle.settle();
        // After the looper runs, the server still holds only one new entry.
        assertEquals(before + 1, stored.size());
    }

    private static FeedbackActivity feedback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("args_title", "意见反馈");
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    @Test
    public void pagesShowServerHtmlAndFiveQuickTitleTapsEnterDevelopMode() throws Exception {
        String[] files = {"about", "userAgreement", "agreement"};
        for (int type = 1; type <= 3; type++) {
            LocalWebViewActivity page = page(type);
            // The file is read relative to the working directory; type n maps to files[n - 1].
            String html = new String(Files.readAllBytes(new File("stubs/data/about/" + files[type - 1] + ".html").toPath()),
                    StandardCharsets.UTF_8);
            assertTrue(Idle.until(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null));
            assertEquals(html, shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
        }

        LocalWebViewActivity slow = page(1);
        for (int i = 0; i < 5; i++) {        // five taps over 4 s are too slow
            slow.titleBar.performClick();
            SystemClock.sleep(1000);
        }
        assertFalse(tags().contains("develop_mode"));
        // A new page starts the tap count afresh.
        LocalWebViewActivity about = page(1);
        for (int i = 0; i < 4; i++) {
            about.titleBar.performClick();
        }
        assertFalse(tags().contains("develop_mode"));
        about.titleBar.performClick();
        // Only the fifth tap in a quick run adds the tag.
        assertTrue(tags().contains("develop_mode"));
        assertEquals("您已进入开发模式", ShadowToast.getTextOfLatestToast());
    }

    private static LocalWebViewActivity page(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalWebViewActivity.class)
                .putExtra("args_title", "关于我们").putExtra("args_type", type);
        return Robolectric.buildActivity(LocalWebViewActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> tags() throws Exception {
        // This reads a static field, hence get(null); the returned set is the live one, so later
        // checks see newly added tags.
        Field field = JPushInterface.class.getDeclaredField("tags");
        field.setAccessible(true);
        return (Set<String>) field.get(null);
    }

    @Test
    public void olderVersionGetsUpdateDialogWithServerTexts() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // setup() returns before the version check answers, so the test waits for the dialog to
        // show.
        assertTrue(Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("更新版本1.2.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals("以后再说", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/files/html/download.html"));
        // Confirming opens the download page but keeps the dialog on screen.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(Idle.until(() -> !dialog.isShowing()));
    }
}

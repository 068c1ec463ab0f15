package com.dralenix.android.xinmeng;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralenix.android.xinmeng.activity.CommentListActivity;
import com.dralenix.android.xinmeng.activity.NewsDetailActivity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.ShareInfoEntity;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.data.user.NewsStore;
import app.database.AppComponent;
import app.network.ResultCallback;
import app.share.web.CommentInputDialog;
import app.share.web.ContentWebView;
import app.ui.media.LiveDataHolder;
import app.ui.util.SharedPrefsHelper;
import stubserver.CommentServer;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news detail screen, its share dialog and its bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    /** Each test is a fresh install: the prefs helpers an earlier test cached are dropped before its app starts. */
    @Before
    public void freshInstall() {
        SharedPrefsHelper.instances.clear();
    }

    @Test
    public void articleShowsTitleSourceBodyReadCountCommentsAndRelatedNews() {
        NewsDetailActivity detail = open("n1001");
        assertEquals("我市发布2024年十项民生实事项目清单", text(detail, R.id.tv_title));
        assertEquals("本报讯  2024-05-20 09:30:00", text(detail, R.id.tv_source));
        ContentWebView webView = detail.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("市政府正式发布2024年十项民生实事项目清单"));
        // Read from this first opening; the last step expects exactly one more read after one more
        // opening, so nothing in between may open n1001.
        int reads = readCount(detail);

        // the comment count and the comment list are those of the comment service's topic for this article
        CommentServer.Topic topic = StubServers.start().comments.topics.get("n1001");
        // The count comes from the comment server's own list for the topic and must match the
        // label's decimal text.
        long comments = StubServers.start().comments.comments.stream().filter(c -> c.topicId == topic.id).count();
        assertEquals(String.valueOf(comments), text(detail, R.id.tv_comment_num));
        detail.findViewById(R.id.iv_comment).performClick();
        // getNextStartedActivity pops the recorded intent; the comment list screen is never
        // actually started.
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), list.getComponent().getClassName());
        // getLongExtra defaults to 0, which open() rules out by waiting for a non-zero topicId.
        assertEquals(topic.id, list.getLongExtra("args_topic_id", 0));
        assertEquals("n1001", list.getStringExtra("args_news_id"));
        detail.findViewById(R.id.view_comment).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentInputDialog);

        // related news: the other articles of its column, shown below, each opening its own article
        RecyclerView related = detail.findViewById(R.id.recyclerView_news);
        List<String> titles = new ArrayList<>();
        for (NewsListEntity news : detail.relatedAdapter.getData()) {
            // The related list must never contain the article being shown.
            assertNotEquals("n1001", news.getId());
            titles.add(news.getTitle());
        }
        assertTrue(titles.contains("城市更新三年行动启动 老旧小区改造提速"));
        // texts joins every TextView in the row, so this only checks that the first title appears
        // somewhere in the first row.
        assertTrue(texts(related.getChildAt(0)).contains(titles.get(0)));
        // Child 0 is adapter position 0 only while the list is unscrolled.
        related.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(detail.relatedAdapter.getData().get(0).getId(), next.getStringExtra("newsId"));

        // every opening counts one more read
        assertEquals(reads + 1, readCount(open("n1001")));
    }

    @Test
    public void likeRaisesTheCountOnTheServerOnce() {
        NewsDetailActivity detail = open("n1002");
        TextView like = detail.findViewById(R.id.tv_like);
        int likes = Integer.parseInt(like.getText().toString());
        like.performClick();
        // The count changes only after the server answers, so the test waits instead of asserting
        // at once.
        assertTrue(Idle.until(() -> like.getText().toString().equals(String.valueOf(likes + 1))));
        // A disabled button means a second click cannot add another like.
        assertFalse(like.isEnabled());
        // A fresh opening reads the count from the server again, which shows the like was stored
        // there.
        assertEquals(String.valueOf(likes + 1), text(open("n1002"), R.id.tv_like));
    }

    @Test
    public void collectThenUncollectChangesNewsStoreAndStaysAfterReopening() {
        NewsStore store = new NewsStore(null);
        NewsDetailActivity detail = open("n1003");
        assertFalse(store.hasNews("n1003"));
        ImageView barIcon = detail.findViewById(R.id.iv_collection);
        assertEquals(R.mipmap.icon_collect_detail, iconOf(barIcon));
        barIcon.performClick();
        // Collecting finishes asynchronously, and its toast is the signal that it is done.
        assertTrue(Idle.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(store.hasNews("n1003"));
        // In the bottom bar icon_collect_dialog means collected. In the share dialog the meaning
        // flips: icon_collect_detail means collected and icon_uncollect_dialog means not
        // collected.
        assertEquals(R.mipmap.icon_collect_dialog, iconOf(barIcon));
        // the collected list gives a collected ad picture (ad, m4) its own row type
        NewsListEntity ad = new NewsListEntity();
        ad.setId("ad-m4");
        ad.setNewsType("ad");
        ad.setCoverStyle("m4");
        // Written straight into the DAO, so the row reaches the collected list without passing
        // through the screen.
        AppComponent.getInstance().getDaoSession().getNewsListEntityDao().insert(ad);
        List<List<NewsListEntity>> collected = new ArrayList<>();
        store.loadNewsPage(1, new ResultCallback<List<NewsListEntity>>() {
            @Override
            public void onSuccess(List<NewsListEntity> page) {
                collected.add(page);
            }

            @Override
            public void onError(String message) {
            }
        });
        assertTrue(Idle.until(() -> !collected.isEmpty()));
        // A one-element list also proves the ad appears exactly once in the page.
        assertEquals(Arrays.asList(7), collected.get(0).stream().filter(news -> "ad-m4".equals(news.getId()))
                .map(NewsListEntity::getItemType).collect(Collectors.toList()));
        // Removed here so the ad does not show up in other tests' collected lists.
        store.deleteNews("ad-m4");

        // reopened, the article shows as collected, also in the share dialog, whose collect button uncollects it
        NewsDetailActivity again = open("n1003");
        ImageView againIcon = again.findViewById(R.id.iv_collection);
        assertEquals(R.mipmap.icon_collect_dialog, iconOf(againIcon));
        View dialog = openShareDialog(again);
        ImageView dialogIcon = dialog.findViewById(R.id.iv_collection);
        assertEquals(R.mipmap.icon_collect_detail, iconOf(dialogIcon));
        dialog.findViewById(R.id.view_collect).performClick();
        // Uncollecting has no condition to wait on, so the looper just runs for a while.
        Idle.settle();
        assertFalse(store.hasNews("n1003"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_collect_detail, iconOf(againIcon));
        assertEquals(R.mipmap.icon_uncollect_dialog, iconOf(dialogIcon));
    }

    @Test
    public void shareListsEnabledPlatformsThenEachShareTellsItsOutcomeAndCopiesLink() throws Exception {
        NewsDetailActivity detail = open("n1004");
        // the page hands its share address to the app once loaded (the WebView's script, played here)
        String url = StubServers.start().api.url + "share/n1004";
        // The interface object's class is reached only through reflection; setAccessible lets the
        // call through even if that class is not public.
        Object page = shadowOf(detail.webView).getJavascriptInterface("local_obj");
        Method getShareData = page.getClass().getMethod("getShareData", String.class);
        getShareData.setAccessible(true);
        // This must happen before the dialog opens, because both the system share and the copied
        // link use this address.
        getShareData.invoke(page, url);

        View dialog = openShareDialog(detail);
        RecyclerView platforms = dialog.findViewById(R.id.rv_share);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) platforms.getAdapter()).getData()) {
            names.add(((ShareInfoEntity) item).getName());
        }
        // enabled rows of the server's share list in their order (Twitter and Facebook are off), system share last
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "QQ空间", "微博", "系统分享"), names);

        // the page's own share listener tells the user the outcome
        item(platforms, 0).performClick();
        Idle.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next toast check can only pass on the system share's own toast.
        ShadowToast.reset();

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and item()
        // would then throw, so the list scrolls first.
        platforms.scrollToPosition(names.size() - 1);
        Idle.settle();
        item(platforms, names.size() - 1).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text starts with the title, a newline, then the address passed to
        // getShareData.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("航拍：初夏时节的滨江湿地公园\n" + url));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.view_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void fontButtonAndPinchChangeTheTextSize() {
        NewsDetailActivity detail = open("n1009");
        ContentWebView webView = detail.findViewById(R.id.webview);
        // The starting zoom is 110.
        assertEquals(110, webView.getSettings().getTextZoom());
        detail.findViewById(R.id.iv_font).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, dialog.getListView().getCount());
        // Five sizes are offered, with the third one checked by default.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        // Choosing the fifth size gives a zoom of 125 and stores 1.6 as text_size.
        dialog.getListView().performItemClick(null, 4, 4);
        Idle.settle();
        assertEquals(125, webView.getSettings().getTextZoom());
        // A delta of 0 means the stored float must be exactly 1.6f.
        assertEquals(1.6f, SharedPrefsHelper.getDefault().getFloat("text_size", 1.0f), 0f);

        // two fingers moving together step the text one size smaller
        pinch(webView, 400, 200);
        Idle.settle();
        assertEquals(1.3f, LiveDataHolder.getFontScale().getValue(), 0f);
        assertEquals(120, webView.getSettings().getTextZoom());
    }

    @Test
    public void tappingAnImageInTheArticleOpensThePreviewAtThatImage() {
        NewsDetailActivity detail = open("n1001");
        // the page's image script reports the images and the tapped one (played here)
        ContentWebView.JsInterface page = (ContentWebView.JsInterface) shadowOf(detail.webView).getJavascriptInterface("imagelistner");
        String host = StubServers.start().api.url;
        page.getImgList(new String[]{host + "files/img/cover1.jpg", host + "files/img/cover2.jpg"});
        // The list comes first; index 1 in openImage is the position the preview must open at.
        page.openImage(host + "files/img/cover2.jpg", 1);
        Idle.settle();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(GPreviewActivity.EXTRA_POSITION, 0));
        ArrayList<IThumbViewInfo> images = preview.getParcelableArrayListExtra(GPreviewActivity.EXTRA_IMAGES);
        assertEquals(host + "files/img/cover1.jpg", images.get(0).getUrl());
        assertEquals(host + "files/img/cover2.jpg", images.get(1).getUrl());
    }

    @Test
    public void unknownArticleShowsTheLoadErrorAndLeavesTheBarInactive() {
        // This test does not use open(), because open() waits for a document, likes and related
        // news that an unknown article never gets.
        assertTrue(Idle.until(() -> LiveDataHolder.getAppStyle().getValue() != null));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("newsId", "n9999")).setup().get();
        assertTrue(Idle.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(detail, R.id.tv_title));
        // The dialog remembered here is compared at the end: the share and collect taps must
        // create no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.iv_share).performClick();
        detail.findViewById(R.id.iv_collection).performClick();
        Idle.settle();
        assertNull(detail.shareDialog);
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertFalse(new NewsStore(null).hasNews("n9999"));
    }

    /** Opens the article as a feed row does, once the home style is there, and waits for all its parts. */
    private static NewsDetailActivity open(String newsId) {
        assertTrue(Idle.until(() -> LiveDataHolder.getAppStyle().getValue() != null));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("newsId", newsId)).setup().get();
        // Fails after ten seconds for any article whose like count is 0 or that has no related
        // news.
        assertTrue(Idle.until(() -> detail.doc != null && detail.likeCount > 0 && detail.topicId != 0
                && detail.relatedAdapter.getData().size() > 0));
        return detail;
    }

    private static View openShareDialog(NewsDetailActivity detail) {
        detail.findViewById(R.id.iv_share).performClick();
        Idle.settle();
        // The decor view lets a test look up the dialog's own views by id.
        return detail.shareDialog.getDialog().getWindow().getDecorView();
    }

    private static View item(RecyclerView list, int position) {
        // This throws a NullPointerException if the row at that position is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int readCount(NewsDetailActivity detail) {
        String text = text(detail, R.id.tv_read_count);
        assertTrue(text, text.matches("阅读 \\d+"));
        // Skips the three characters of the "阅读 " prefix, so "阅读 42" gives 42.
        return Integer.parseInt(text.substring(3));
    }

    private static int iconOf(ImageView icon) {
        // Compares the resource the drawable was inflated from, not the drawable object itself.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static void pinch(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // ORing in 1 << ACTION_POINTER_INDEX_SHIFT marks the second pointer, at index 1, as the
        // one going down or up.
        view.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        view.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, to));
        view.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static MotionEvent twoFingers(long t, int action, float distance) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The two pointers need different ids; the first keeps the default id 0.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = 100;
        // Both fingers share x = 100, so distance is exactly the gap between them.
        coords[1].y = 100 + distance;
        return MotionEvent.obtain(t, t, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static String text(NewsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // The "|" keeps neighbouring texts from running together.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}

package com.dralenix.android.xinmeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dralenix.android.xinmeng.activity.MainActivity;
import com.dralenix.android.xinmeng.activity.NewsDetailActivity;
import com.dralenix.android.xinmeng.activity.NewsListMoreActivity;
import com.dralenix.android.xinmeng.activity.SearchActivity;
import com.dralenix.android.xinmeng.activity.SettingActivity;
import com.dralenix.android.xinmeng.activity.WebViewActivity;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.NetCacheEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import app.database.AppComponent;
import app.fragment.ColumnPagerFragment;
import app.fragment.NewsListFragment;
import app.fragment.StyleFourFragment;
import app.fragment.StyleTwoFragment;
import app.fragment.WebFragment;
import app.ui.media.LiveDataHolder;
import app.ui.util.ColumnManager;
import app.ui.util.ReadRecordUtils;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as the server's style builds it, each column's feed with its row types,
 * refresh, load-more, offline cache and read marks, opening rows, web columns, the "more
 * news" list and the back key, against the news API stand-in. Its 头条 column holds 12 news rows and a
 * carousel: page 1 is the carousel and 10 rows, page 2 the last 2, page 3 is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    /** The home columns an earlier test's app left in the process-wide LiveDataHolder. */
    private Object staleColumns;
    /** The screens a test opened: closed after it, so that the next test's home data reaches only its own. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void stale() {
        // Recorded so that home() waits for a new list from this test's app. The check is by
        // identity, because the new list can equal the old one in content.
        staleColumns = LiveDataHolder.getUserColumns().getValue();
    }

    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            // Goes through pause and stop before destroy, the order a screen leaves in.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void serverStyleBuildsBottomTabsAndTheFirstColumnShowsEveryRowTypeItSends() {
        MainActivity main = home();
        // The cast holds only while the served style is 2. Another style puts another fragment
        // here.
        StyleTwoFragment home = (StyleTwoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
        assertEquals(Arrays.asList("要闻", "本地", "视频", "服务", "设置"), tabs(home.bottomNavigation));
        // the columns fetched again replace the tabs
        LiveDataHolder.getUserColumns().setValue(new ArrayList<>(LiveDataHolder.getUserColumns().getValue()));
        Idle.settle();
        assertEquals(Arrays.asList("要闻", "本地", "视频", "服务", "设置"), tabs(home.bottomNavigation));
        // each tab's icon pair from the style, as one drawable for the selected and unselected state
        assertTrue(Idle.until(() -> home.bottomNavigation.getMenu().getItem(3).getIcon() instanceof StateListDrawable));
        ColumnPagerFragment pager = find(main, ColumnPagerFragment.class);
        assertEquals(Arrays.asList("头条", "时政", "财经"), texts(pager.indicator));

        NewsListFragment feed = feed(main);
        List<NewsListEntity> rows = feed.adapter.getData();
        // carousel; zw m0 (thumbnail 1: small image right), m1, m2, m3; sp m1; ad m4; zw m4 ...
        assertEquals(new TreeSet<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7)), types(rows));
        for (int type : types(rows)) {
            int position = firstOf(rows, type);
            View row = row(feed, position);
            // The view holder's view type must equal the data's item type.
            assertEquals(type, feed.recyclerView.getChildViewHolder(row).getItemViewType());
            // the ad picture row shows no title under the server's video style 1
            String title = type == 6 ? rows.get(position).getCarouselList().get(0).getTitle() : rows.get(position).getTitle();
            // For the carousel (type 6) the shown title is its first picture's. The ad row (type
            // 7) must not show its title.
            assertEquals(title, type != 7, texts(row).contains(title));
        }
        // the corner tags and short dates of the rows
        View top = row(feed, firstOf(rows, 1));
        assertTrue(texts(top).containsAll(Arrays.asList("置顶", "本报讯", "2024-05-20")));
        View ad = row(feed, firstOf(rows, 7));
        assertTrue(texts(ad).containsAll(Arrays.asList("广告", "2024-05-19")));

        // the style's search icon beside the "more" button opens search
        pager.getView().findViewById(R.id.iv_search).performClick();
        // getNextStartedActivity takes the intent off the queue, so each check sees the next
        // start.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingLoadsTheNextPagesUntilAnEmptyOneAndTappingTheTabAgainRefreshes() {
        MainActivity main = home();
        NewsListFragment feed = feed(main);
        // 11 = the carousel plus the 10 rows of page 1.
        assertEquals(11, feed.adapter.getData().size());

        end(feed);
        // 13 = 11 plus the last 2 rows of page 2.
        assertTrue(Idle.until(() -> feed.adapter.getData().size() == 13));
        assertEquals("市政府常务会议研究部署防汛工作", feed.adapter.getData().get(12).getTitle());

        end(feed);
        // Page 3 is empty, so loading ends and the size stays 13.
        assertTrue(Idle.until(() -> feed.adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End));
        assertEquals(13, feed.adapter.getData().size());

        // tapping the bottom tab shown again reloads the page 1 of its current column
        StyleTwoFragment home = (StyleTwoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
        ((View) view(home.bottomNavigation, "要闻").getParent().getParent()).performClick();
        assertTrue(Idle.until(() -> feed.adapter.getData().size() == 11));
        // The reload also resets the page counter to 1.
        assertEquals(1, feed.page);
    }

    @Test
    public void tappingRowsOpensTheirLinkOrDetailAndMarksThemRead() {
        MainActivity main = home();
        NewsListFragment feed = feed(main);
        List<NewsListEntity> rows = feed.adapter.getData();

        // The ad row opens its link in WebViewActivity, not a detail screen.
        int linked = firstOf(rows, 7);
        row(feed, linked).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StubServers.start().api.url + "files/html/ad.html", web.getStringExtra("args_url"));

        NewsListEntity plain = rows.get(firstOf(rows, 2));
        row(feed, rows.indexOf(plain)).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(plain.getId(), detail.getStringExtra("newsId"));
        assertTrue(plain.isRead());

        // the carousel: a news picture opens its detail, an ad picture its page
        View carousel = row(feed, 0);
        ((View) view(carousel, "城市更新三年行动启动").getParent()).performClick();
        assertEquals("n1002", shadowOf(main).getNextStartedActivity().getStringExtra("newsId"));
        ((View) view(carousel, "夏季家电以旧换新补贴").getParent()).performClick();
        Intent adPage = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), adPage.getComponent().getClassName());
        assertEquals(StubServers.start().api.url + "files/html/ad.html", adPage.getStringExtra("args_url"));

        // the read mark outlives a reload of the page
        int index = rows.indexOf(plain);
        feed.refresh();
        // Waits for a new object at the index, so the read check is on reloaded data. The mark
        // must come from ReadRecordUtils by id.
        assertTrue(Idle.until(() -> feed.adapter.getData().get(index) != plain));
        assertEquals(plain.getId(), feed.adapter.getData().get(index).getId());
        assertTrue(feed.adapter.getData().get(index).isRead());
        // The row after it stays unread, so the mark is not applied to every row.
        assertFalse(feed.adapter.getData().get(index + 1).isRead());
        assertTrue(ReadRecordUtils.isRead(plain.getId()));
    }

    @Test
    public void webColumnShowsItsPageAndBackWalksItsHistoryThenAsksBeforeExiting() {
        MainActivity main = home();
        StyleTwoFragment home = (StyleTwoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
        // Item id 4 is the web column here, showing service.html.
        home.bottomNavigation.setSelectedItemId(4);
        assertTrue(Idle.until(() -> find(main, WebFragment.class) != null));
        WebView page = find(main, WebFragment.class).webView;
        assertEquals(StubServers.start().api.url + "files/html/service.html", shadowOf(page).getLastLoadedUrl());

        // a link followed inside the page (Robolectric's web view keeps the history it is given)
        shadowOf(page).pushEntryToHistory(StubServers.start().api.url + "files/html/service.html");
        shadowOf(page).pushEntryToHistory(StubServers.start().api.url + "files/html/ad.html");
        back(main);
        // The first back goes back in the page's history and does not leave the screen.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(page.canGoBack());
        assertFalse(main.isFinishing());
        back(main);
        // With no clock advanced between presses, the second back only warns and the third
        // finishes the screen.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void webPageScreenShowsItsLinkAndTitleBackWalksItsHistoryFirst() {
        assertTrue(Idle.until(() -> LiveDataHolder.getAppStyle().getValue() != null));
        String link = StubServers.start().api.url + "files/html/ad.html";
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("args_url", link)).setup();
        opened.add(controller);
        WebViewActivity screen = controller.get();
        Idle.settle();
        WebView page = find(screen, WebFragment.class).webView;
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        shadowOf(page).pushEntryToHistory(link);
        shadowOf(page).pushEntryToHistory(StubServers.start().api.url + "files/html/download.html");
        // The title bar's left button walks the web history before closing, like the back key.
        screen.findViewById(R.id.iv_left).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.iv_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewStyleFromTheServerReplacesTheHomeWithTopTabs() {
        MainActivity main = home();
        AppStyleEntity served = LiveDataHolder.getAppStyle().getValue();
        // A Gson round trip gives a separate copy, so changing the style leaves the served object
        // intact for the finally block.
        AppStyleEntity style = new Gson().fromJson(new Gson().toJson(served), AppStyleEntity.class);
        style.setStyle(4);
        try {
            LiveDataHolder.getAppStyle().setValue(style);
            Idle.settle();

            StyleFourFragment home = (StyleFourFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
            assertEquals(Arrays.asList("要闻", "本地", "视频", "服务", "设置"), texts(home.indicator));
            // the columns fetched again (style 4 has no settings column) replace the tabs
            LiveDataHolder.getUserColumns().setValue(new ArrayList<>(LiveDataHolder.getUserColumns().getValue().subList(0, 4)));
            Idle.settle();
            assertEquals(Arrays.asList("要闻", "本地", "视频", "服务"), texts(home.indicator));
            // style 4 shows the first two top-level columns, or the one there is
            List<UserColumnEntity> one = new ArrayList<>(LiveDataHolder.getUserColumns().getValue().subList(0, 1));
            // With a single top-level column that column alone is returned.
            assertEquals(one, ColumnManager.getInstance().pickTopColumns(one));
            home.getView().findViewById(R.id.iv_search).performClick();
            assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            home.settingIcon.performClick();
            assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            LiveDataHolder.getAppStyle().setValue(served);  // the style is process-wide: later tests get the server's
        }
    }

    @Test
    public void aColumnsLabelOpensMoreNewsWithTheLabelsOwnFeed() {
        MainActivity main = home();
        View labels = find(main, ColumnPagerFragment.class).getView().findViewById(R.id.label_strip);
        assertEquals(Collections.singletonList("热点"), texts(labels));
        ((View) view(labels, "热点").getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsListMoreActivity.class.getName(), intent.getComponent().getClassName());
        // c109 is the id of the 热点 label, so the new screen loads the label's feed, not the
        // column's.
        assertEquals("c109", intent.getStringExtra("id"));

        ActivityController<NewsListMoreActivity> controller = Robolectric.buildActivity(NewsListMoreActivity.class, intent).setup();
        opened.add(controller);
        assertTrue(texts(controller.get().titleBar).contains("热点"));
        NewsListFragment feed = find(controller.get(), NewsListFragment.class);
        // the first refresh starts once the list is on screen
        assertTrue(later(() -> titles(feed.adapter.getData()).equals(Arrays.asList("夜经济点亮城市烟火气", "暴雨过后 志愿者连夜清理街道"))));
    }

    @Test
    public void moreNewsListShowsTheColumnsCachedPageWhenTheServerFails() {
        assertTrue(Idle.until(() -> LiveDataHolder.getAppStyle().getValue() != null));
        NewsListEntity cachedRow = new NewsListEntity();
        cachedRow.setId("n9001");
        cachedRow.setTitle("离线缓存的新闻");
        cachedRow.setNewsType("zw");
        // Type 0 with an empty cover list, a row that renders with no images.
        cachedRow.setItemType(0);
        cachedRow.setCoverImages(new ArrayList<>());
        NetCacheEntity cache = new NetCacheEntity();
        // a column the server no longer has, whose first page the app kept from an earlier visit
        cache.setUrl("https://app.news.example//api/v2/docPage&columnId=c999");
        cache.setJson(new Gson().toJson(Collections.singletonList(cachedRow)));
        AppComponent.getInstance().getDaoSession().getNetCacheEntityDao().insertOrReplace(cache);

        Intent intent = new Intent().putExtra("id", "c999").putExtra("title", "往期回顾");
        ActivityController<NewsListMoreActivity> controller = Robolectric.buildActivity(NewsListMoreActivity.class, intent).setup();
        opened.add(controller);
        NewsListMoreActivity more = controller.get();
        assertTrue(texts(more.titleBar).contains("往期回顾"));
        NewsListFragment feed = find(more, NewsListFragment.class);
        List<Boolean> refreshed = new ArrayList<>();
        // Records each refresh's outcome: success true, failure false.
        feed.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                refreshed.add(success);
            }
        });
        assertTrue(Idle.until(() -> titles(feed.adapter.getData()).contains("离线缓存的新闻")));
        // the refresh that follows (it starts once the list is on screen) fails; the cached page stays
        assertTrue(later(() -> !refreshed.isEmpty()));
        // Exactly one refresh ran, and it failed.
        assertEquals(Collections.singletonList(false), refreshed);
        assertEquals(Collections.singletonList("离线缓存的新闻"), titles(feed.adapter.getData()));
        assertTrue(texts(row(feed, 0)).contains("离线缓存的新闻"));
    }

    /** Opens the home screen once this test's app has loaded its home data. */
    private MainActivity home() {
        // Compared by identity: a list equal to the stale one but set by this test's app counts as
        // new.
        assertTrue(Idle.until(() -> LiveDataHolder.getUserColumns().getValue() != null
                && LiveDataHolder.getUserColumns().getValue() != staleColumns));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The feed shown first, once its first page is there. */
    private static NewsListFragment feed(FragmentActivity screen) {
        assertTrue(Idle.until(() -> find(screen, NewsListFragment.class) != null));
        NewsListFragment feed = find(screen, NewsListFragment.class);
        assertTrue(Idle.until(() -> feed.adapter.getData().size() > 0));
        return feed;
    }

    /** Scrolls the feed to the row at the adapter position and returns its view. */
    private static View row(NewsListFragment feed, int position) {
        // The holder exists only after a layout pass, hence the wait after scrolling.
        feed.recyclerView.scrollToPosition(position);
        assertTrue(Idle.until(() -> feed.recyclerView.findViewHolderForAdapterPosition(position) != null));
        return feed.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the feed to its end, where the load-more row is. */
    private static void end(NewsListFragment feed) {
        // The last position is the load-more row, counted by getItemCount, so reaching it triggers
        // the next page.
        feed.recyclerView.scrollToPosition(feed.adapter.getItemCount() - 1);
        Idle.settle();
    }

    /** Waits while the clock runs, for what the app does after a delay (a refresh that starts and closes late). */
    private static boolean later(BooleanSupplier condition) {
        return Idle.until(() -> {
            // Advances the main looper's clock 50 ms per check, so delayed work gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    static <T extends Fragment> T find(FragmentActivity screen, Class<T> type) {
        return find(screen.getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first, a parent before its children. Hidden fragments, such as pages of other
            // tabs, are skipped even if their type matches.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
            // A hidden parent's children are still searched.
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static void back(Activity screen) {
        // Sent as down then up, like a hardware key press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Idle.settle();
    }

    private static List<String> tabs(BottomNavigationView bar) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getMenu().size(); i++) {
            names.add(bar.getMenu().getItem(i).getTitle().toString());
        }
        return names;
    }

    private static TreeSet<Integer> types(List<NewsListEntity> rows) {
        TreeSet<Integer> types = new TreeSet<>();
        rows.forEach(row -> types.add(row.getItemType()));
        return types;
    }

    private static int firstOf(List<NewsListEntity> rows, int type) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getItemType() == type) {
                return i;
            }
        }
        // Fails naming the type rather than returning -1, which would be used as a position.
        throw new AssertionError("no row of type " + type);
    }

    private static List<String> titles(List<NewsListEntity> rows) {
        List<String> titles = new ArrayList<>();
        rows.forEach(row -> titles.add(row.getTitle()));
        return titles;
    }

    /** The texts a view shows, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible contributes nothing, its children included.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are left out so lists compare by what is shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static View view(View root, String text) {
        // Exact match, the first in depth-first order. Null if none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

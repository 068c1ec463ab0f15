package com.dralenix.android.xinmeng;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.activity.ColumnManageActivity;
import com.dralenix.android.xinmeng.activity.MainActivity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.dralenix.android.xinmeng.dao.UserColumnEntityDao;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.AppComponent;
import app.fragment.ColumnPagerFragment;
import app.ui.media.LiveDataHolder;
import app.ui.util.ColumnManager;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Managing the sub-columns of the 要闻 tab (头条 fixed first, 时政, 财经) from the pager's "more" button:
 * reorder, move between my and the other columns, pick one; the order is saved for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnManageTest {

    /**
     * Starts the stub servers once for the class, before any screen loads its columns.
     */
    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    /**
     * The column list held before the test. home() waits for a different one, so a screen never
     * builds its tabs from an earlier test's list.
     */
    private Object staleColumns;
    /**
     * Every screen a test built. close() tears them all down so none outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void stale() {
        // Read before anything loads, so only a list that arrives later counts as fresh.
        staleColumns = LiveDataHolder.getUserColumns().getValue();
    }

    @After
    public void close() {
        // Runs pause, stop, destroy in lifecycle order for each screen still open.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // the saved order lives in the process-wide database: later tests start from the server's order
        AppComponent.getInstance().getDaoSession().getUserColumnDao().deleteAll();
    }

    @Test
    public void draggingAColumnThenDoneSavesTheOrderAndTheNextStartShowsIt() {
        ActivityController<MainActivity> home = home();
        ColumnPagerFragment pager = HomeScreenTest.find(home.get(), ColumnPagerFragment.class);
        ColumnManageActivity manage = manage(home.get(), pager);
        assertEquals(4, ((GridLayoutManager) manage.recyclerView.getLayoutManager()).getSpanCount());  // channel "1"
        // Positions in this list: 0 my-columns header, 1 头条, 2 时政, 3 财经, 4 other-columns header.
        // The holder indices below refer to these.
        assertEquals(Arrays.asList("我的栏目", "头条", "时政", "财经", "其他栏目"), HomeScreenTest.texts(manage.recyclerView));

        HomeScreenTest.view(manage.titleBar, "编辑").performClick();
        assertTrue(HomeScreenTest.texts(manage.titleBar).contains("完成"));
        RecyclerView list = manage.recyclerView;
        assertFalse(manage.swipeCallback.onMove(list, holder(list, 1), holder(list, 2)));  // 头条 stays first
        // Calling onMove directly stands for a drag: 财经 at 3 onto 时政 at 2 is allowed.
        assertTrue(manage.swipeCallback.onMove(list, holder(list, 3), holder(list, 2)));
        Idle.settle();
        assertEquals(Arrays.asList("我的栏目", "头条", "财经", "时政", "其他栏目"), HomeScreenTest.texts(manage.recyclerView));
        HomeScreenTest.view(manage.titleBar, "完成").performClick();
        // Done finishes the screen; its result must reach home before the pager changes.
        back(home.get(), manage);

        // The pager updates after the result, so this polls until the new order shows.
        assertTrue(Idle.until(() -> HomeScreenTest.texts(pager.indicator).equals(Arrays.asList("头条", "财经", "时政"))));
        UserColumnEntityDao saved = AppComponent.getInstance().getDaoSession().getUserColumnDao();
        // Saved ids follow the new order: 头条 c101, 财经 c103, 时政 c102 (the server's order was c101,
        // c102, c103).
        assertTrue(Idle.until(() -> ids(saved.queryBuilder().orderAsc(UserColumnEntityDao.Properties.UserDisplayOrder).list())
                .equals(Arrays.asList("c101", "c103", "c102"))));

        // the next start builds the tabs from the saved order
        home.pause().stop().destroy();
        // Already destroyed, so close() must not destroy it again.
        opened.remove(home);
        // Marks the current list stale, so home() waits for the list reloaded below.
        staleColumns = LiveDataHolder.getUserColumns().getValue();
        // The reload reads the saved order from the database.
        ColumnManager.getInstance().loadHomeData();
        ActivityController<MainActivity> again = home();
        assertTrue(Idle.until(() -> HomeScreenTest.find(again.get(), ColumnPagerFragment.class) != null));
        assertEquals(Arrays.asList("头条", "财经", "时政"), HomeScreenTest.texts(HomeScreenTest.find(again.get(), ColumnPagerFragment.class).indicator));
    }

    @Test
    public void tappingAColumnOutsideEditModeReturnsItAndThePagerShowsIt() {
        ActivityController<MainActivity> home = home();
        ColumnPagerFragment pager = HomeScreenTest.find(home.get(), ColumnPagerFragment.class);
        ColumnManageActivity manage = manage(home.get(), pager);

        // Position 3 is 财经, index 2 among my columns (头条 0, 时政 1, 财经 2), hence selectIndex 2.
        holder(manage.recyclerView, 3).itemView.performClick();
        assertTrue(manage.isFinishing());
        assertEquals(2, shadowOf(manage).getResultIntent().getIntExtra("selectIndex", -1));
        back(home.get(), manage);

        assertTrue(Idle.until(() -> pager.viewPager.getCurrentItem() == 2));
        // Without editing, picking a column leaves the order alone.
        assertEquals(Arrays.asList("头条", "时政", "财经"), HomeScreenTest.texts(pager.indicator));
    }

    @Test
    public void inEditModeTapsMoveColumnsBetweenTheGroupsAndThePagerKeepsMine() {
        ActivityController<MainActivity> home = home();
        ColumnPagerFragment pager = HomeScreenTest.find(home.get(), ColumnPagerFragment.class);
        ColumnManageActivity manage = manage(home.get(), pager);

        HomeScreenTest.view(manage.titleBar, "编辑").performClick();
        holder(manage.recyclerView, 2).itemView.performClick();  // 时政 to the other columns
        Idle.settle();
        holder(manage.recyclerView, 1).itemView.performClick();  // 头条 is fixed
        Idle.settle();
        // Outside edit mode a tap returns the column. In edit mode it only moves it, so the screen
        // stays open.
        assertFalse(manage.isFinishing());
        // 时政 now sits under the other-columns header.
        assertEquals(Arrays.asList("我的栏目", "头条", "财经", "其他栏目", "时政"), HomeScreenTest.texts(manage.recyclerView));
        // every cell shows its whole name, 财经 beside its ✕ and 时政 beside its ＋
        for (int position : new int[]{1, 2, 4}) {
            View cell = holder(manage.recyclerView, position).itemView;
            TextView name = cell.findViewById(R.id.tv_name);
            // a Chinese character is one em wide (the test font has no such glyphs to measure)
            int room = name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight();
            // For example, two characters at a 14 px text size need at least 28 px of room.
            assertTrue(name.getText() + " cut", room >= name.getTextSize() * name.length());
            assertEquals(position != 1, cell.findViewById(R.id.iv_edit).isShown());
        }
        HomeScreenTest.view(manage.titleBar, "完成").performClick();
        back(home.get(), manage);

        // The pager keeps only my columns, so the moved one drops out.
        assertTrue(Idle.until(() -> HomeScreenTest.texts(pager.indicator).equals(Arrays.asList("头条", "财经"))));
        // the next visit lists it under the other columns again
        ColumnManageActivity next = manage(home.get(), pager);
        assertEquals(Arrays.asList("我的栏目", "头条", "财经", "其他栏目", "时政"), HomeScreenTest.texts(next.recyclerView));
    }

    private ActivityController<MainActivity> home() {
        // Waits for a non-null list that is not the stale one.
        assertTrue(Idle.until(() -> LiveDataHolder.getUserColumns().getValue() != null
                && LiveDataHolder.getUserColumns().getValue() != staleColumns));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        // The pager fragment attaches after setup, so it is polled for.
        assertTrue(Idle.until(() -> HomeScreenTest.find(controller.get(), ColumnPagerFragment.class) != null));
        return controller;
    }

    /** Taps the pager's "more" button and opens the screen it asks for. */
    private ColumnManageActivity manage(MainActivity home, ColumnPagerFragment pager) {
        pager.moreIcon.performClick();
        // Takes the request the tap made; a second call would not return it again.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ColumnManageActivity.class.getName(), request.intent.getComponent().getClassName());
        // Builds the screen from the requested intent so its extras reach it.
        ActivityController<ColumnManageActivity> controller = Robolectric.buildActivity(ColumnManageActivity.class, request.intent).setup();
        opened.add(controller);
        Idle.settle();
        return controller.get();
    }

    /** Hands the finished screen's result back to the home screen that asked for it. */
    private static void back(MainActivity home, ColumnManageActivity manage) {
        // A result is handed back only once the screen has finished.
        assertTrue(manage.isFinishing());
        // Robolectric matches the result to the earlier request through this intent.
        shadowOf(home).receiveResult(manage.getIntent(), shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        Idle.settle();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A holder exists only once its row is laid out, so this waits for it.
        assertTrue(Idle.until(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> ids(List<UserColumnEntity> columns) {
        List<String> ids = new ArrayList<>();
        columns.forEach(column -> ids.add(column.getId()));
        return ids;
    }
}

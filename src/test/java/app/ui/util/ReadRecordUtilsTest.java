package app.ui.util;

import com.dralenix.android.xinmeng.Idle;
import com.dralenix.android.xinmeng.api.entity.ReadHistoryEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.AppComponent;
import stubserver.StubServers;

import static org.junit.Assert.assertTrue;

/**
 * Read marks (ReadRecordUtils on greenDAO's async session): a tapped article counts as
 * read at once, and the mark is stored so that the next start's loadReadHistory finds it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadRecordUtilsTest {

    @BeforeClass
    public static void servers() {
        // Started once for the class, before any app code issues requests.
        StubServers.start();
    }

    @Test
    public void readMarkIsStoredAndReloaded() {
        ReadRecordUtils.addReadHistory(new ReadHistoryEntity("n1003", "端午假期文旅市场火热", "新盟", "2024-05-19 18:20:00"));
        // The in-memory mark is set synchronously, before the async write finishes.
        assertTrue(ReadRecordUtils.isRead("n1003"));
        // The database write runs on the async session, so the test polls for it.
        assertTrue(Idle.until(() -> AppComponent.getInstance().getDaoSession().load(ReadHistoryEntity.class, "n1003") != null));

        ReadRecordUtils.historyIds.clear();  // a new start: the marks in memory are gone
        ReadRecordUtils.loadReadHistory();
        // loadReadHistory is async as well, hence the polling.
        assertTrue(Idle.until(() -> ReadRecordUtils.isRead("n1003")));
    }
}

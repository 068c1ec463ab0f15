/*
 * Keeps an in-memory list of read-history ids mirrored from the database, so isRead can answer
 * without a query. loadReadHistory fills the list asynchronously from all stored rows.
 * addReadHistory updates the list at once and queues the database write. Until the load completes,
 * only ids added during this run are known.
 */
package app.ui.util;

import android.annotation.SuppressLint;

import app.database.AppComponent;

import com.dralenix.android.xinmeng.api.entity.ReadHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class ReadRecordUtils {
    public static final List<String> historyIds = new ArrayList<>();

    public static List getReadHistoryIds() {
        return historyIds;
    }

    public static void addReadHistory(ReadHistoryEntity history) {
        // Adding the same id twice stores it twice in the list while insertOrReplace keeps a
        // single row; contains still answers correctly.
        historyIds.add(history.getId());
        AppComponent.getInstance().getDaoSession().startAsyncSession().insertOrReplace(history);
    }

    @SuppressLint("CheckResult")
    public static void loadReadHistory() {
        org.greenrobot.greendao.async.AsyncSession session = AppComponent.getInstance().getDaoSession().startAsyncSession();

        session.setListener(new org.greenrobot.greendao.async.AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(org.greenrobot.greendao.async.AsyncOperation operation) {
                List histories = (List) operation.getResult();
                for (int i = 0; i < histories.size(); i++) {
                    getReadHistoryIds().add(((ReadHistoryEntity) histories.get(i)).getId());
                }
            }
        });

        session.loadAll(ReadHistoryEntity.class);
    }

    public static boolean isRead(String id) {
        return historyIds.contains(id);
    }
}

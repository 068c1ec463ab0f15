package app.ui.util;

import android.annotation.SuppressLint;

import app.ui.db.AppComponent;

import com.dralenix.android.xinmeng.api.entity.ReadHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class ReadRecordUtils {
    /**
     * Process-wide in-memory list of read ids; duplicates are kept, which isRead tolerates since
     * it only checks membership.
     */
    public static final List<String> historyIds = new ArrayList<>();

    public static List getReadHistoryIds() {
        return historyIds;
    }

    /**
     * The id goes into memory before the store call, so isRead is true at once.
     */
    public static void addReadHistory(ReadHistoryEntity id) {
        historyIds.add(id.getId());
        AppComponent.getInstance().getSession().e().f(id);
    }

    @SuppressLint("CheckResult")
    public static void loadReadHistory() {
        m.b.a.h.e_2 mStore = AppComponent.getInstance().getSession().e();

        // The callback appends every stored id; calling loadReadHistory again appends them again.
        mStore.n(new m.b.a.h.d_2() {
            @Override
            public void a(m.b.a.h.b statusResponse) {
                List users = (List) statusResponse.b();
                for (int i = 0; i < users.size(); i++) {
                    getReadHistoryIds().add(((ReadHistoryEntity) users.get(i)).getId());
                }
            }
        });

        mStore.h(ReadHistoryEntity.class);
    }

    public static boolean isRead(String id) {
        return historyIds.contains(id);
    }
}

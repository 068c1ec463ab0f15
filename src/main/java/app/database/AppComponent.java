package app.database;

import app.data.local.db.session.DaoMaster;
import app.data.local.db.session.DaoSession;

import com.dralenix.android.xinmeng.utils.Utils;

/**
 * 数据库入口：打开 databases/xinmeng.db（启动时 ColumnManager 先从 assets 拷贝），持有 greenDAO 会话。
 * 数据库在第一次取会话时才打开，以便拷贝先完成。
 */
public class AppComponent {

    private static final String DB_NAME = "xinmeng.db";

    /**
     * volatile, so the double-checked creation publishes a fully built instance.
     */
    private static volatile AppComponent instance;

    private DaoSession daoSession;

    private AppComponent() {
    }

    public static AppComponent getInstance() {
        if (instance == null) {
            synchronized (AppComponent.class) {
                if (instance == null) {
                    instance = new AppComponent();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls open one helper and one session. Later calls return
     * that same session.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getApp(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 分享与启动页广告表也在 xinmeng.db 中，读写它们的页面用的是 getDaoSession，所以这里是同一个会话
     */
    public DaoSession getSecondaryDaoSession() {
        return getDaoSession();
    }
}

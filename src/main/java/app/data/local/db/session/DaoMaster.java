package app.data.local.db.session;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import com.dralenix.android.xinmeng.dao.AppStyleEntityDao;
import com.dralenix.android.xinmeng.dao.NetCacheEntityDao;
import com.dralenix.android.xinmeng.dao.NetColumnEntityDao;
import com.dralenix.android.xinmeng.dao.NewsListEntityDao;
import com.dralenix.android.xinmeng.dao.ReadHistoryEntityDao;
import com.dralenix.android.xinmeng.dao.SettingEntityDao;
import com.dralenix.android.xinmeng.dao.ShareInfoEntityDao;
import com.dralenix.android.xinmeng.dao.SplashAdEntityDao;
import com.dralenix.android.xinmeng.dao.UserColumnEntityDao;

/**
 * Master of DAO (schema version 1): knows all DAOs. The bundled asset database carries the same
 * tables and user_version 1, so opening the copied file does not create them again.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Must equal the user_version of the bundled database. A higher value makes DevOpenHelper drop
     * every table and recreate it empty on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AppStyleEntityDao.createTable(db, ifNotExists);
        NetCacheEntityDao.createTable(db, ifNotExists);
        NetColumnEntityDao.createTable(db, ifNotExists);
        NewsListEntityDao.createTable(db, ifNotExists);
        ReadHistoryEntityDao.createTable(db, ifNotExists);
        SettingEntityDao.createTable(db, ifNotExists);
        ShareInfoEntityDao.createTable(db, ifNotExists);
        SplashAdEntityDao.createTable(db, ifNotExists);
        UserColumnEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppStyleEntityDao.dropTable(db, ifExists);
        NetCacheEntityDao.dropTable(db, ifExists);
        NetColumnEntityDao.dropTable(db, ifExists);
        NewsListEntityDao.dropTable(db, ifExists);
        ReadHistoryEntityDao.dropTable(db, ifExists);
        SettingEntityDao.dropTable(db, ifExists);
        ShareInfoEntityDao.dropTable(db, ifExists);
        SplashAdEntityDao.dropTable(db, ifExists);
        UserColumnEntityDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO class must be registered here, or DaoSession finds no config for it in
     * daoConfigMap and fails while building.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppStyleEntityDao.class);
        registerDaoClass(NetCacheEntityDao.class);
        registerDaoClass(NetColumnEntityDao.class);
        registerDaoClass(NewsListEntityDao.class);
        registerDaoClass(ReadHistoryEntityDao.class);
        registerDaoClass(SettingEntityDao.class);
        registerDaoClass(ShareInfoEntityDao.class);
        registerDaoClass(SplashAdEntityDao.class);
        registerDaoClass(UserColumnEntityDao.class);
    }

    /**
     * With a Session identity scope, loading the same key twice in one session returns the same
     * object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only on a file with user_version 0. The copied asset file already has version
            // 1, so it skips this and plain CREATE TABLE is enough.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops first so that onCreate's plain CREATE TABLE does not collide. Every stored row
            // is lost, including rows that came with the asset file.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

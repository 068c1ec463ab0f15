package app.data.local.db.session;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.NetCacheEntity;
import com.dralenix.android.xinmeng.api.entity.NetColumnEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.ReadHistoryEntity;
import com.dralenix.android.xinmeng.api.entity.SettingEntity;
import com.dralenix.android.xinmeng.api.entity.ShareInfoEntity;
import com.dralenix.android.xinmeng.api.entity.SplashAdEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;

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
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One DAO per entity. Each DAO has its own cloned config, so identity caches belong to this
     * session only.
     */
    private final DaoConfig appStyleEntityDaoConfig;
    private final DaoConfig netCacheEntityDaoConfig;
    private final DaoConfig netColumnEntityDaoConfig;
    private final DaoConfig newsListEntityDaoConfig;
    private final DaoConfig readHistoryEntityDaoConfig;
    private final DaoConfig settingEntityDaoConfig;
    private final DaoConfig shareInfoEntityDaoConfig;
    private final DaoConfig splashAdEntityDaoConfig;
    private final DaoConfig userColumnEntityDaoConfig;

    private final AppStyleEntityDao appStyleEntityDao;
    private final NetCacheEntityDao netCacheEntityDao;
    private final NetColumnEntityDao netColumnEntityDao;
    private final NewsListEntityDao newsListEntityDao;
    private final ReadHistoryEntityDao readHistoryEntityDao;
    private final SettingEntityDao settingEntityDao;
    private final ShareInfoEntityDao shareInfoEntityDao;
    private final SplashAdEntityDao splashAdEntityDao;
    private final UserColumnEntityDao userColumnEntityDao;

    /**
     * type applies to every DAO in this session. Session caches loaded entities by key, and None
     * disables caching.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone lets initIdentityScope give this session its own scope without touching the
        // master's shared config. If the DAO was never registered in DaoMaster, get returns null
        // and this throws.
        appStyleEntityDaoConfig = daoConfigMap.get(AppStyleEntityDao.class).clone();
        appStyleEntityDaoConfig.initIdentityScope(type);

        netCacheEntityDaoConfig = daoConfigMap.get(NetCacheEntityDao.class).clone();
        netCacheEntityDaoConfig.initIdentityScope(type);

        netColumnEntityDaoConfig = daoConfigMap.get(NetColumnEntityDao.class).clone();
        netColumnEntityDaoConfig.initIdentityScope(type);

        newsListEntityDaoConfig = daoConfigMap.get(NewsListEntityDao.class).clone();
        newsListEntityDaoConfig.initIdentityScope(type);

        readHistoryEntityDaoConfig = daoConfigMap.get(ReadHistoryEntityDao.class).clone();
        readHistoryEntityDaoConfig.initIdentityScope(type);

        settingEntityDaoConfig = daoConfigMap.get(SettingEntityDao.class).clone();
        settingEntityDaoConfig.initIdentityScope(type);

        shareInfoEntityDaoConfig = daoConfigMap.get(ShareInfoEntityDao.class).clone();
        shareInfoEntityDaoConfig.initIdentityScope(type);

        splashAdEntityDaoConfig = daoConfigMap.get(SplashAdEntityDao.class).clone();
        splashAdEntityDaoConfig.initIdentityScope(type);

        userColumnEntityDaoConfig = daoConfigMap.get(UserColumnEntityDao.class).clone();
        userColumnEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are ready, and each one is bound to this
        // session.
        appStyleEntityDao = new AppStyleEntityDao(appStyleEntityDaoConfig, this);
        netCacheEntityDao = new NetCacheEntityDao(netCacheEntityDaoConfig, this);
        netColumnEntityDao = new NetColumnEntityDao(netColumnEntityDaoConfig, this);
        newsListEntityDao = new NewsListEntityDao(newsListEntityDaoConfig, this);
        readHistoryEntityDao = new ReadHistoryEntityDao(readHistoryEntityDaoConfig, this);
        settingEntityDao = new SettingEntityDao(settingEntityDaoConfig, this);
        shareInfoEntityDao = new ShareInfoEntityDao(shareInfoEntityDaoConfig, this);
        splashAdEntityDao = new SplashAdEntityDao(splashAdEntityDaoConfig, this);
        userColumnEntityDao = new UserColumnEntityDao(userColumnEntityDaoConfig, this);

        // Maps each entity class to its DAO. The session's generic insert, load and delete calls
        // use this map to find the DAO for an object.
        registerDao(AppStyleEntity.class, appStyleEntityDao);
        registerDao(NetCacheEntity.class, netCacheEntityDao);
        registerDao(NetColumnEntity.class, netColumnEntityDao);
        registerDao(NewsListEntity.class, newsListEntityDao);
        registerDao(ReadHistoryEntity.class, readHistoryEntityDao);
        registerDao(SettingEntity.class, settingEntityDao);
        registerDao(ShareInfoEntity.class, shareInfoEntityDao);
        registerDao(SplashAdEntity.class, splashAdEntityDao);
        registerDao(UserColumnEntity.class, userColumnEntityDao);
    }

    // Callers reach the DAOs under two names: the generated getXxxEntityDao and the short getXxxDao.

    public AppStyleEntityDao getAppStyleDao() {
        return appStyleEntityDao;
    }

    public NetCacheEntityDao getNetCacheEntityDao() {
        return netCacheEntityDao;
    }

    public NetColumnEntityDao getNetColumnDao() {
        return netColumnEntityDao;
    }

    public NewsListEntityDao getNewsListEntityDao() {
        return newsListEntityDao;
    }

    public SettingEntityDao getSettingDao() {
        return settingEntityDao;
    }

    public ShareInfoEntityDao getShareInfoEntityDao() {
        return shareInfoEntityDao;
    }

    /**
     * Returns the same instance as getShareInfoEntityDao.
     */
    public ShareInfoEntityDao getShareDao() {
        return shareInfoEntityDao;
    }

    public SplashAdEntityDao getSplashAdEntityDao() {
        return splashAdEntityDao;
    }

    /**
     * Returns the same instance as getSplashAdEntityDao.
     */
    public SplashAdEntityDao getSplashAdDao() {
        return splashAdEntityDao;
    }

    public UserColumnEntityDao getUserColumnDao() {
        return userColumnEntityDao;
    }

}

package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenix.android.xinmeng.api.entity.NetCacheEntity;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NetCacheEntity rows to "NET_CACHE_ENTITY", keyed by the request url, so saving a page
 * again replaces its cached json.
 */
public class NetCacheEntityDao extends AbstractDao<NetCacheEntity, String> {

    /**
     * Each url holds one row, and a later save for the same url overwrites its time and json.
     */
    public static final String TABLENAME = "NET_CACHE_ENTITY";

    /**
     * Properties of entity NetCacheEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
    }

    public NetCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NET_CACHE_ENTITY\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"JSON\" TEXT);"); // 2: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NetCacheEntity entity) {
        // The statement is reused, so its bindings are cleared first; otherwise a null field would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        // A null url leaves parameter 1 as NULL, and the NOT NULL primary key then rejects the
        // insert.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        // time is a primitive long, so it is always bound and the NOT NULL TIME column is always
        // satisfied.
        stmt.bindLong(2, entity.getTime());
 
        // A null json is stored as NULL, which the JSON column allows.
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    /**
     * This mirrors the DatabaseStatement version for the plain SQLiteStatement path, so the two
     * must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NetCacheEntity entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getTime());
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column positions are read relative to offset, so the same reader works when these
        // columns follow others in a cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NetCacheEntity readEntity(Cursor cursor, int offset) {
        // The positions are 0 url, 1 time and 2 json, and they must match the Properties ordinals
        // and createTable.
        NetCacheEntity entity = new NetCacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // json
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NetCacheEntity entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The url itself is the key, so the SQLite rowid is ignored.
     */
    @Override
    public final String updateKeyAfterInsert(NetCacheEntity entity, long rowId) {
        return entity.getUrl();
    }
    
    @Override
    public String getKey(NetCacheEntity entity) {
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NetCacheEntity entity) {
        // A null url means there is no key. Unlike getKey, this method expects a non-null entity.
        return entity.getUrl() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets existing rows be updated in place by url.
        return true;
    }

}

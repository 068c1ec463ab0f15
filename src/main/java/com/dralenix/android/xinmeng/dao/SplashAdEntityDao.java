/*
 * Maps SplashAdEntity objects to rows of the advertisementList SQLite table for greenDAO, using
 * the String id column as the key. All eight columns are TEXT and id comes first, so every field
 * travels as a nullable String and the key is read from the first column of the entity's block.
 * The Properties ordinals, CREATE TABLE order, bind parameters (ordinal plus one) and cursor
 * offsets must stay aligned. bindValues writes a row, readEntity builds or refills an entity from
 * a cursor, and the key methods let the base class identify rows by id instead of rowid.
 */
package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenix.android.xinmeng.api.entity.SplashAdEntity;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SplashAdEntityDao extends AbstractDao<SplashAdEntity, String> {

    public static final String TABLENAME = "advertisementList";

    /**
     * Properties of entity SplashAdEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Id is ordinal 0 and the only primary key; the other seven columns have no NOT NULL
         * constraint, so any of them may hold NULL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property TenantId = new Property(1, String.class, "tenantId", false, "tenantId");
        public final static Property Type = new Property(2, String.class, "type", false, "type");
        public final static Property AndroidImg = new Property(3, String.class, "androidImg", false, "androidImg");
        public final static Property IosImg = new Property(4, String.class, "iosImg", false, "iosImg");
        public final static Property AdvertisementUrl = new Property(5, String.class, "advertisementUrl", false, "advertisementUrl");
        public final static Property StartTime = new Property(6, String.class, "startTime", false, "startTime");
        /**
         * EndTime is ordinal 7 and therefore bind parameter 8 and cursor column offset plus 7; it
         * is stored as TEXT, not as a numeric time.
         */
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "endTime");
    }


    public SplashAdEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint string gives a plain CREATE TABLE, which fails if advertisementList
        // already exists; passing true avoids that.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"advertisementList\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"tenantId\" TEXT," + // 1: tenantId
                "\"type\" TEXT," + // 2: type
                "\"androidImg\" TEXT," + // 3: androidImg
                "\"iosImg\" TEXT," + // 4: iosImg
                "\"advertisementUrl\" TEXT," + // 5: advertisementUrl
                "\"startTime\" TEXT," + // 6: startTime
                "\"endTime\" TEXT);"); // 7: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"advertisementList\"";
        db.execSQL(sql);
    }

    /**
     * Clears every parameter first so values from a previously bound entity cannot leak into this
     * row. Each field is bound only when non-null; for example a null iosImg leaves parameter 5
     * unbound, which SQLite stores as NULL. A null id is likewise left NULL, and the NOT NULL
     * primary key constraint then makes the statement fail.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SplashAdEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(2, tenantId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String androidImg = entity.getAndroidImg();
        if (androidImg != null) {
            stmt.bindString(4, androidImg);
        }
 
        String iosImg = entity.getIosImg();
        if (iosImg != null) {
            stmt.bindString(5, iosImg);
        }
 
        String advertisementUrl = entity.getAdvertisementUrl();
        if (advertisementUrl != null) {
            stmt.bindString(6, advertisementUrl);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
    }

    /**
     * Duplicates the DatabaseStatement overload for a raw Android SQLiteStatement; any change to
     * indices or fields must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SplashAdEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(2, tenantId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String androidImg = entity.getAndroidImg();
        if (androidImg != null) {
            stmt.bindString(4, androidImg);
        }
 
        String iosImg = entity.getIosImg();
        if (iosImg != null) {
            stmt.bindString(5, iosImg);
        }
 
        String advertisementUrl = entity.getAdvertisementUrl();
        if (advertisementUrl != null) {
            stmt.bindString(6, advertisementUrl);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
    }

    /**
     * The key is the first column of the entity's block, so with offset 3 (the entity's columns
     * following three others) it reads cursor column 3.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Each of the eight columns is checked for NULL before getString, so NULL columns come back as
     * null fields rather than strings.
     */
    @Override
    public SplashAdEntity readEntity(Cursor cursor, int offset) {
        SplashAdEntity entity = new SplashAdEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tenantId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // androidImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iosImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // advertisementUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // endTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance with the same mapping the constructor version
     * uses, including id, so the instance takes the row's key.
     */
    @Override
    public void readEntity(Cursor cursor, SplashAdEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTenantId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAndroidImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIosImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdvertisementUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Because the key is the text id supplied by the entity, the rowId SQLite assigns on insert is
     * not used.
     */
    @Override
    public final String updateKeyAfterInsert(SplashAdEntity entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(SplashAdEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether an id is present, but it calls getId on entity directly, so a null entity
     * throws.
     */
    @Override
    public boolean hasKey(SplashAdEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, matching the three-argument readEntity that refills existing instances through
     * their setters.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}

package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenix.android.xinmeng.api.entity.ReadHistoryEntity;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ReadHistoryEntity rows to "READ_HISTORY_ENTITY", keyed by the news id, so reading the
 * same news again replaces its row.
 */
public class ReadHistoryEntityDao extends AbstractDao<ReadHistoryEntity, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "READ_HISTORY_ENTITY";

    /**
     * Properties of entity ReadHistoryEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property position must match the column order in createTable, bind index minus one
         * and cursor offset.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property PubTime = new Property(3, String.class, "pubTime", false, "PUB_TIME");
    }

    public ReadHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SOURCE\" TEXT," + // 2: source
                "\"PUB_TIME\" TEXT);"); // 3: pubTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ReadHistoryEntity entity) {
        // Clears values left from the previous entity, because null fields are skipped and would
        // otherwise keep the old binding.
        stmt.clearBindings();
 
        // A null id leaves the NOT NULL primary key unbound, so the insert fails.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        String pubTime = entity.getPubTime();
        if (pubTime != null) {
            stmt.bindString(4, pubTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ReadHistoryEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        String pubTime = entity.getPubTime();
        if (pubTime != null) {
            stmt.bindString(4, pubTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 0 is the id column of this entity inside a possibly wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ReadHistoryEntity readEntity(Cursor cursor, int offset) {
        // Argument order must match the ReadHistoryEntity constructor.
        ReadHistoryEntity entity = new ReadHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pubTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReadHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPubTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final String updateKeyAfterInsert(ReadHistoryEntity entity, long rowId) {
        // The key is the id string and rowId is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(ReadHistoryEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadHistoryEntity entity) {
        // The entity must not be null here.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Setters exist, so refresh can reload a row into an existing object.
        return true;
    }

}

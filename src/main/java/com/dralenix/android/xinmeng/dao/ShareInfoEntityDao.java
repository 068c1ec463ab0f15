/*
 * Maps ShareInfoEntity objects to rows of the shareList SQLite table for greenDAO, keyed by the
 * String id column. The Properties ordinals, the CREATE TABLE column order, the 1-based bind
 * indices (ordinal plus one) and the cursor offsets all follow one order. Adding or moving a field
 * means changing all of them together. Writes go through bindValues and reads through readEntity
 * and readKey, while the key methods let the base class look rows up by id rather than by SQLite
 * rowid.
 */
package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenix.android.xinmeng.api.entity.ShareInfoEntity;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ShareInfoEntityDao extends AbstractDao<ShareInfoEntity, String> {

    public static final String TABLENAME = "shareList";

    /**
     * Properties of entity ShareInfoEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column position, so ident is column 0 and bind parameter 1.
         */
        public final static Property Ident = new Property(0, String.class, "ident", false, "ident");
        public final static Property DisplayOrder = new Property(1, int.class, "displayOrder", false, "displayOrder");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property TenantId = new Property(3, String.class, "tenantId", false, "tenantId");
        /**
         * Only id is the primary key, and because it sits at ordinal 4 rather than first, readKey
         * reads offset plus 4.
         */
        public final static Property Id = new Property(4, String.class, "id", true, "id");
        public final static Property Status = new Property(5, boolean.class, "status", false, "status");
    }


    public ShareInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "shareList" (...), so
        // running it on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"shareList\" (" +
                "\"ident\" TEXT," + // 0: ident
                "\"displayOrder\" INTEGER NOT NULL ," + // 1: displayOrder
                "\"name\" TEXT," + // 2: name
                "\"tenantId\" TEXT," + // 3: tenantId
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 4: id
                "\"status\" INTEGER NOT NULL );"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"shareList\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first stops a reused statement from keeping the previous entity's values. After
     * that, a null String field is simply not bound and is stored as NULL, so a null id would meet
     * the NOT NULL primary key as NULL and SQLite rejects it. displayOrder and status are always
     * bound, with status as 1 or 0.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ShareInfoEntity entity) {
        stmt.clearBindings();
 
        String ident = entity.getIdent();
        if (ident != null) {
            stmt.bindString(1, ident);
        }
        stmt.bindLong(2, entity.getDisplayOrder());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(4, tenantId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
        stmt.bindLong(6, entity.getStatus() ? 1L: 0L);
    }

    /**
     * Must keep the same indices as the DatabaseStatement overload; this one binds into a raw
     * Android SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ShareInfoEntity entity) {
        stmt.clearBindings();
 
        String ident = entity.getIdent();
        if (ident != null) {
            stmt.bindString(1, ident);
        }
        stmt.bindLong(2, entity.getDisplayOrder());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(4, tenantId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
        stmt.bindLong(6, entity.getStatus() ? 1L: 0L);
    }

    /**
     * offset is where this entity's columns start in the cursor row; with offset 0 the key is
     * column 4, and NULL gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    /**
     * NULL text columns become null; status is read as a number, and any non-zero value means
     * true.
     */
    @Override
    public ShareInfoEntity readEntity(Cursor cursor, int offset) {
        ShareInfoEntity entity = new ShareInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ident
            cursor.getInt(offset + 1), // displayOrder
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tenantId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // id
            cursor.getShort(offset + 5) != 0 // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShareInfoEntity entity, int offset) {
        entity.setIdent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayOrder(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTenantId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getShort(offset + 5) != 0);
     }
    
    /**
     * The key is the entity's own id, so the SQLite rowId is ignored.
     */
    @Override
    public final String updateKeyAfterInsert(ShareInfoEntity entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(ShareInfoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so entity must not be null.
     */
    @Override
    public boolean hasKey(ShareInfoEntity entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}

package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenix.android.xinmeng.api.entity.SettingEntity;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SettingEntity rows to the "settingList" table, keyed by the string id, in the same
 * layout as the "shareList" table.
 */
public class SettingEntityDao extends AbstractDao<SettingEntity, String> {

    /**
     * Unlike the other tables, this name and its columns are lowercase or camelCase; every
     * statement quotes them, so they keep that exact case.
     */
    public static final String TABLENAME = "settingList";

    /**
     * Properties of entity SettingEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Columns keep the field names as they are. The key id sits at position 4, not 0.
         */
        public final static Property Ident = new Property(0, String.class, "ident", false, "ident");
        /**
         * displayOrder is a primitive int, so its column is NOT NULL and a missing value reads as
         * 0.
         */
        public final static Property DisplayOrder = new Property(1, int.class, "displayOrder", false, "displayOrder");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property TenantId = new Property(3, String.class, "tenantId", false, "tenantId");
        /**
         * Primary key at position 4; readKey and readEntity read it from offset + 4.
         */
        public final static Property Id = new Property(4, String.class, "id", true, "id");
        /**
         * A boolean stored as INTEGER 0 or 1.
         */
        public final static Property Status = new Property(5, boolean.class, "status", false, "status");
    }

    public SettingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the bind indices (position + 1) and the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"settingList\" (" + //
                "\"ident\" TEXT," + // 0: ident
                "\"displayOrder\" INTEGER NOT NULL ," + // 1: displayOrder
                "\"name\" TEXT," + // 2: name
                "\"tenantId\" TEXT," + // 3: tenantId
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 4: id
                "\"status\" INTEGER NOT NULL );"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"settingList\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SettingEntity entity) {
        // Clears values from the previous entity, because skipped null fields would otherwise keep
        // old bindings.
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
 
        // A null id leaves the NOT NULL primary key unbound, so the insert fails.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(6, entity.getStatus() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SettingEntity entity) {
        // Same binding as the DatabaseStatement overload; the two must change together.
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the fifth column, so it is read at offset + 4.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    @Override
    public SettingEntity readEntity(Cursor cursor, int offset) {
        // Any non-zero status reads as true.
        SettingEntity entity = new SettingEntity( //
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
    public void readEntity(Cursor cursor, SettingEntity entity, int offset) {
        entity.setIdent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayOrder(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTenantId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    public final String updateKeyAfterInsert(SettingEntity entity, long rowId) {
        // The key is the id string and rowId is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(SettingEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SettingEntity entity) {
        // The entity must not be null here.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}

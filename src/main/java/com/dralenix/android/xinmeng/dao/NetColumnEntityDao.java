package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenix.android.xinmeng.api.entity.NetColumnEntity;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NetColumnEntity rows to the "columnList" table, keyed by the string id at position 15.
 * The column names are the server's field names.
 */
public class NetColumnEntityDao extends AbstractDao<NetColumnEntity, String> {

    /**
     * Table and column names keep the server's camelCase spelling and are quoted in every
     * statement.
     */
    public static final String TABLENAME = "columnList";

    /**
     * Properties of entity NetColumnEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor position used in readEntity, and the bind index is one
         * higher: Name, at ordinal 11, binds at 12.
         */
        public final static Property AggregationType = new Property(0, int.class, "aggregationType", false, "aggregationType");
        public final static Property IsLabel = new Property(1, boolean.class, "isLabel", false, "isLabel");
        public final static Property Level = new Property(2, int.class, "level", false, "level");
        public final static Property DisplayOrder = new Property(3, int.class, "displayOrder", false, "displayOrder");
        public final static Property PageCache = new Property(4, int.class, "pageCache", false, "pageCache");
        public final static Property Edition = new Property(5, int.class, "edition", false, "edition");
        public final static Property Type = new Property(6, int.class, "type", false, "type");
        public final static Property Dirname = new Property(7, String.class, "dirname", false, "dirname");
        public final static Property ParentId = new Property(8, String.class, "parentId", false, "parentId");
        public final static Property Deleted = new Property(9, boolean.class, "deleted", false, "deleted");
        public final static Property ContentShowType = new Property(10, int.class, "contentShowType", false, "contentShowType");
        public final static Property Name = new Property(11, String.class, "name", false, "name");
        public final static Property LinkUrl = new Property(12, String.class, "linkUrl", false, "linkUrl");
        public final static Property TenantId = new Property(13, String.class, "tenantId", false, "tenantId");
        public final static Property Disabled = new Property(14, boolean.class, "disabled", false, "disabled");
        /**
         * Id is the only primary key and comes last, so it is read at offset 15 and bound at index
         * 16.
         */
        public final static Property Id = new Property(15, String.class, "id", true, "id");
    }

    public NetColumnEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in Properties ordinal order, because readEntity reads by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"columnList\" (" + //
                "\"aggregationType\" INTEGER NOT NULL ," + // 0: aggregationType
                "\"isLabel\" INTEGER NOT NULL ," + // 1: isLabel
                "\"level\" INTEGER NOT NULL ," + // 2: level
                "\"displayOrder\" INTEGER NOT NULL ," + // 3: displayOrder
                "\"pageCache\" INTEGER NOT NULL ," + // 4: pageCache
                "\"edition\" INTEGER NOT NULL ," + // 5: edition
                "\"type\" INTEGER NOT NULL ," + // 6: type
                "\"dirname\" TEXT," + // 7: dirname
                "\"parentId\" TEXT," + // 8: parentId
                "\"deleted\" INTEGER NOT NULL ," + // 9: deleted
                "\"contentShowType\" INTEGER NOT NULL ," + // 10: contentShowType
                "\"name\" TEXT," + // 11: name
                "\"linkUrl\" TEXT," + // 12: linkUrl
                "\"tenantId\" TEXT," + // 13: tenantId
                "\"disabled\" INTEGER NOT NULL ," + // 14: disabled
                "\"id\" TEXT PRIMARY KEY NOT NULL );"); // 15: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"columnList\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NetColumnEntity entity) {
        // The statement is reused, so its bindings are cleared first; otherwise a null string
        // would keep the previous entity's value.
        stmt.clearBindings();
        // Primitive int fields are widened to long and always bound, so their NOT NULL columns
        // always get a value.
        stmt.bindLong(1, entity.getAggregationType());
        // Booleans are stored as INTEGER 1 or 0.
        stmt.bindLong(2, entity.isLabel() ? 1L: 0L);
        stmt.bindLong(3, entity.getLevel());
        stmt.bindLong(4, entity.getDisplayOrder());
        stmt.bindLong(5, entity.getPageCache());
        stmt.bindLong(6, entity.getEdition());
        stmt.bindLong(7, entity.getType());
 
        // A null string leaves its parameter NULL, which these TEXT columns allow.
        String dirname = entity.getDirname();
        if (dirname != null) {
            stmt.bindString(8, dirname);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(9, parentId);
        }
        stmt.bindLong(10, entity.isDeleted() ? 1L: 0L);
        stmt.bindLong(11, entity.getContentShowType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(13, linkUrl);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(14, tenantId);
        }
        stmt.bindLong(15, entity.getDisabled() ? 1L: 0L);
 
        // A null id stays NULL, and the NOT NULL primary key then rejects the insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(16, id);
        }
    }

    /**
     * This mirrors the DatabaseStatement version exactly, so the indexes in both must change
     * together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NetColumnEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAggregationType());
        stmt.bindLong(2, entity.isLabel() ? 1L: 0L);
        stmt.bindLong(3, entity.getLevel());
        stmt.bindLong(4, entity.getDisplayOrder());
        stmt.bindLong(5, entity.getPageCache());
        stmt.bindLong(6, entity.getEdition());
        stmt.bindLong(7, entity.getType());
 
        String dirname = entity.getDirname();
        if (dirname != null) {
            stmt.bindString(8, dirname);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(9, parentId);
        }
        stmt.bindLong(10, entity.isDeleted() ? 1L: 0L);
        stmt.bindLong(11, entity.getContentShowType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(13, linkUrl);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(14, tenantId);
        }
        stmt.bindLong(15, entity.getDisabled() ? 1L: 0L);
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(16, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // id is the last column, so the key is read at offset 15.
        return cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
    }    

    @Override
    public NetColumnEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 15, and a reorder on either side
        // shifts every value.
        NetColumnEntity entity = new NetColumnEntity( //
            cursor.getInt(offset + 0), // aggregationType
            cursor.getShort(offset + 1) != 0, // isLabel
            cursor.getInt(offset + 2), // level
            cursor.getInt(offset + 3), // displayOrder
            cursor.getInt(offset + 4), // pageCache
            cursor.getInt(offset + 5), // edition
            cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dirname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parentId
            cursor.getShort(offset + 9) != 0, // deleted
            cursor.getInt(offset + 10), // contentShowType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // linkUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tenantId
            cursor.getShort(offset + 14) != 0, // disabled
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // id
        );
        return entity;
    }
     
    /**
     * This fills an existing entity in place, using the same position mapping as the constructor
     * path above.
     */
    @Override
    public void readEntity(Cursor cursor, NetColumnEntity entity, int offset) {
        entity.setAggregationType(cursor.getInt(offset + 0));
        entity.setIsLabel(cursor.getShort(offset + 1) != 0);
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setDisplayOrder(cursor.getInt(offset + 3));
        entity.setPageCache(cursor.getInt(offset + 4));
        entity.setEdition(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setDirname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParentId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeleted(cursor.getShort(offset + 9) != 0);
        entity.setContentShowType(cursor.getInt(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLinkUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTenantId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDisabled(cursor.getShort(offset + 14) != 0);
        entity.setId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * The string id is the key, so the SQLite rowid is not used.
     */
    @Override
    public final String updateKeyAfterInsert(NetColumnEntity entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(NetColumnEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NetColumnEntity entity) {
        // A row without an id has no key. Unlike getKey, this method expects a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets existing rows be updated in place by id.
        return true;
    }

}

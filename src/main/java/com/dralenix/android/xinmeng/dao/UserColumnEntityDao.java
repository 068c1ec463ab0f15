/*
 * Maps UserColumnEntity objects to rows of the columnEditList SQLite table for greenDAO, keyed by
 * the String id at ordinal 11. The first twelve properties use camel-case column names. Of these,
 * the int and boolean ones are primitive NOT NULL columns that are always written. The last three
 * are nullable Integer and Boolean wrappers stored in upper-case columns, so each can be absent as
 * well as set. bindValues, readEntity and readKey must follow the same ordinal order as the
 * Properties list and CREATE TABLE. A field change therefore means editing every one of them in
 * step.
 */
package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserColumnEntityDao extends AbstractDao<UserColumnEntity, String> {

    public static final String TABLENAME = "columnEditList";

    /**
     * Properties of entity UserColumnEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * ordinals 0 to 14 are both the cursor offsets and, plus one, the bind parameters.
         */
        public final static Property AggregationType = new Property(0, int.class, "aggregationType", false, "aggregationType");
        /**
         * A primitive boolean property is stored in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property IsLabel = new Property(1, boolean.class, "isLabel", false, "isLabel");
        public final static Property Level = new Property(2, int.class, "level", false, "level");
        public final static Property DisplayOrder = new Property(3, int.class, "displayOrder", false, "displayOrder");
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        public final static Property Dirname = new Property(5, String.class, "dirname", false, "dirname");
        public final static Property ParentId = new Property(6, String.class, "parentId", false, "parentId");
        public final static Property Deleted = new Property(7, boolean.class, "deleted", false, "deleted");
        public final static Property Name = new Property(8, String.class, "name", false, "name");
        public final static Property LinkUrl = new Property(9, String.class, "linkUrl", false, "linkUrl");
        public final static Property Disabled = new Property(10, boolean.class, "disabled", false, "disabled");
        /**
         * Id is the only primary key and sits at ordinal 11, so readKey reads offset plus 11 and
         * bindValues binds parameter 12.
         */
        public final static Property Id = new Property(11, String.class, "id", true, "id");
        /**
         * Unlike the earlier properties, this column is named USER_DISPLAY_ORDER rather than
         * userDisplayOrder, so raw SQL must use the column name given here, not the field name.
         */
        public final static Property UserDisplayOrder = new Property(12, Integer.class, "userDisplayOrder", false, "USER_DISPLAY_ORDER");
        /**
         * Boolean wrapper type, so the column has no NOT NULL constraint and can hold NULL, 1 or
         * 0, giving three states.
         */
        public final static Property IsSelected = new Property(13, Boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsFixed = new Property(14, Boolean.class, "isFixed", false, "IS_FIXED");
    }


    public UserColumnEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The wrapper-typed columns 12 to 14 are created without NOT NULL, while every primitive
        // column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"columnEditList\" (" +
                "\"aggregationType\" INTEGER NOT NULL ," + // 0: aggregationType
                "\"isLabel\" INTEGER NOT NULL ," + // 1: isLabel
                "\"level\" INTEGER NOT NULL ," + // 2: level
                "\"displayOrder\" INTEGER NOT NULL ," + // 3: displayOrder
                "\"type\" INTEGER NOT NULL ," + // 4: type
                "\"dirname\" TEXT," + // 5: dirname
                "\"parentId\" TEXT," + // 6: parentId
                "\"deleted\" INTEGER NOT NULL ," + // 7: deleted
                "\"name\" TEXT," + // 8: name
                "\"linkUrl\" TEXT," + // 9: linkUrl
                "\"disabled\" INTEGER NOT NULL ," + // 10: disabled
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 11: id
                "\"USER_DISPLAY_ORDER\" INTEGER," + // 12: userDisplayOrder
                "\"IS_SELECTED\" INTEGER," + // 13: isSelected
                "\"IS_FIXED\" INTEGER);"); // 14: isFixed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing true for ifExists avoids an SQLite error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"columnEditList\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserColumnEntity entity) {
        // Clearing all 15 parameters first matters because the nullable fields are skipped when
        // null; without it a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
        // Primitive fields are bound unconditionally, for example an int level of 2 goes to
        // parameter 3 as the long 2.
        stmt.bindLong(1, entity.getAggregationType());
        stmt.bindLong(2, entity.getIsLabel() ? 1L: 0L);
        stmt.bindLong(3, entity.getLevel());
        stmt.bindLong(4, entity.getDisplayOrder());
        stmt.bindLong(5, entity.getType());
 
        String dirname = entity.getDirname();
        if (dirname != null) {
            stmt.bindString(6, dirname);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
        stmt.bindLong(8, entity.getDeleted() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(10, linkUrl);
        }
        stmt.bindLong(11, entity.getDisabled() ? 1L: 0L);
 
        // A null id leaves parameter 12 NULL, which the NOT NULL primary key rejects on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(12, id);
        }
 
        // A null userDisplayOrder leaves parameter 13 NULL, keeping "not set" distinct from 0 when
        // it is read back.
        Integer userDisplayOrder = entity.getUserDisplayOrder();
        if (userDisplayOrder != null) {
            stmt.bindLong(13, userDisplayOrder);
        }
 
        // isSelected of TRUE binds 1 and FALSE binds 0, while null leaves the column NULL so all
        // three states survive a round trip.
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(14, isSelected ? 1L: 0L);
        }
 
        Boolean isFixed = entity.getIsFixed();
        if (isFixed != null) {
            stmt.bindLong(15, isFixed ? 1L: 0L);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserColumnEntity entity) {
        // Must stay identical in indices and null handling to the DatabaseStatement overload; only
        // the statement type differs.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAggregationType());
        stmt.bindLong(2, entity.getIsLabel() ? 1L: 0L);
        stmt.bindLong(3, entity.getLevel());
        stmt.bindLong(4, entity.getDisplayOrder());
        stmt.bindLong(5, entity.getType());
 
        String dirname = entity.getDirname();
        if (dirname != null) {
            stmt.bindString(6, dirname);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
        stmt.bindLong(8, entity.getDeleted() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(10, linkUrl);
        }
        stmt.bindLong(11, entity.getDisabled() ? 1L: 0L);
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(12, id);
        }
 
        Integer userDisplayOrder = entity.getUserDisplayOrder();
        if (userDisplayOrder != null) {
            stmt.bindLong(13, userDisplayOrder);
        }
 
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(14, isSelected ? 1L: 0L);
        }
 
        Boolean isFixed = entity.getIsFixed();
        if (isFixed != null) {
            stmt.bindLong(15, isFixed ? 1L: 0L);
        }
    }

    /**
     * With offset 0 the key comes from cursor column 11; a NULL there yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
    }    

    @Override
    public UserColumnEntity readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without a NULL check because the schema forbids NULL in them.
        // Boolean columns are read as numbers, and any non-zero value counts as true. The wrapper
        // columns 12 to 14 are checked first, so NULL becomes a null Integer or Boolean rather
        // than 0 or false.
        UserColumnEntity entity = new UserColumnEntity(
            cursor.getInt(offset + 0), // aggregationType
            cursor.getShort(offset + 1) != 0, // isLabel
            cursor.getInt(offset + 2), // level
            cursor.getInt(offset + 3), // displayOrder
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dirname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentId
            cursor.getShort(offset + 7) != 0, // deleted
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // linkUrl
            cursor.getShort(offset + 10) != 0, // disabled
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // id
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // userDisplayOrder
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isSelected
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // isFixed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserColumnEntity entity, int offset) {
        // Refills an existing instance field by field, using the same offsets and NULL handling as
        // the constructor-based readEntity.
        entity.setAggregationType(cursor.getInt(offset + 0));
        entity.setIsLabel(cursor.getShort(offset + 1) != 0);
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setDisplayOrder(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setDirname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeleted(cursor.getShort(offset + 7) != 0);
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLinkUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDisabled(cursor.getShort(offset + 10) != 0);
        entity.setId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The isNull check keeps a NULL USER_DISPLAY_ORDER as null; reading it with getInt alone
        // would give 0.
        entity.setUserDisplayOrder(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsSelected(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsFixed(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    /**
     * The key is the entity's own id, so the rowId SQLite assigns on insert is ignored.
     */
    @Override
    public final String updateKeyAfterInsert(UserColumnEntity entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Returns null for a null entity rather than throwing.
     */
    @Override
    public String getKey(UserColumnEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, unlike getKey, so callers must pass a non-null entity.
     */
    @Override
    public boolean hasKey(UserColumnEntity entity) {
        return entity.getId() != null;
    }

    /**
     * True because the entity has setters for every column, which the three-argument readEntity
     * relies on.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}

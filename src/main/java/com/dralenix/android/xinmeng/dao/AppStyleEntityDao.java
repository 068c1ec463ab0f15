/*
 * Maps AppStyleEntity objects to rows of the SQLite table "style" and back, through greenDAO's
 * AbstractDao, which calls these hooks during table setup, inserts, updates and queries. The table
 * has 39 columns in one fixed order: 33 nullable TEXT columns and 6 INTEGER NOT NULL columns, with
 * no primary key. Four places share that order: the Properties ordinals, the column list in
 * createTable, the 1-based bind indexes in both bindValues methods, and the cursor offsets in both
 * readEntity methods. Adding, removing or moving a field therefore means changing all four
 * together. Because there is no key column, all four key hooks return null or false.
 */
package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "style".
*/
public class AppStyleEntityDao extends AbstractDao<AppStyleEntity, Void> {

    /**
     * Table name the base class uses when it builds its own SQL. It must equal the quoted name
     * written into createTable and dropTable, which hard-code "style" instead of reading this
     * constant.
     */
    public static final String TABLENAME = "style";

    /**
     * Properties of entity AppStyleEntity.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, a primary-key flag (false
         * for every one here) and its column name. The ordinal is the zero-based column position
         * that readEntity adds to its offset. bindValues binds the same field at ordinal + 1
         * because SQLite statement parameters start at 1. Query builders also use these Properties
         * to name columns in WHERE and ORDER BY clauses.
         */
        public final static Property Column1 = new Property(0, String.class, "column1", false, "column1");
        public final static Property Column2 = new Property(1, String.class, "column2", false, "column2");
        public final static Property Column3 = new Property(2, String.class, "column3", false, "column3");
        public final static Property Column4 = new Property(3, String.class, "column4", false, "column4");
        public final static Property Column5 = new Property(4, String.class, "column5", false, "column5");
        /**
         * Ordinals 5 to 24 are four runs of five numbered fields, so the same slot number is five
         * ordinals apart from one run to the next: ColumnIcon3 is 12 and ColumnText3 is 17, bound
         * at parameters 13 and 18.
         */
        public final static Property ColumnSelectIcon1 = new Property(5, String.class, "columnSelectIcon1", false, "columnSelectIcon1");
        public final static Property ColumnSelectIcon2 = new Property(6, String.class, "columnSelectIcon2", false, "columnSelectIcon2");
        public final static Property ColumnSelectIcon3 = new Property(7, String.class, "columnSelectIcon3", false, "columnSelectIcon3");
        public final static Property ColumnSelectIcon4 = new Property(8, String.class, "columnSelectIcon4", false, "columnSelectIcon4");
        public final static Property ColumnSelectIcon5 = new Property(9, String.class, "columnSelectIcon5", false, "columnSelectIcon5");
        public final static Property ColumnIcon1 = new Property(10, String.class, "columnIcon1", false, "columnIcon1");
        public final static Property ColumnIcon2 = new Property(11, String.class, "columnIcon2", false, "columnIcon2");
        public final static Property ColumnIcon3 = new Property(12, String.class, "columnIcon3", false, "columnIcon3");
        public final static Property ColumnIcon4 = new Property(13, String.class, "columnIcon4", false, "columnIcon4");
        public final static Property ColumnIcon5 = new Property(14, String.class, "columnIcon5", false, "columnIcon5");
        public final static Property ColumnText1 = new Property(15, String.class, "columnText1", false, "columnText1");
        public final static Property ColumnText2 = new Property(16, String.class, "columnText2", false, "columnText2");
        public final static Property ColumnText3 = new Property(17, String.class, "columnText3", false, "columnText3");
        public final static Property ColumnText4 = new Property(18, String.class, "columnText4", false, "columnText4");
        public final static Property ColumnText5 = new Property(19, String.class, "columnText5", false, "columnText5");
        public final static Property ColumnLinkUrl1 = new Property(20, String.class, "columnLinkUrl1", false, "columnLinkUrl1");
        public final static Property ColumnLinkUrl2 = new Property(21, String.class, "columnLinkUrl2", false, "columnLinkUrl2");
        public final static Property ColumnLinkUrl3 = new Property(22, String.class, "columnLinkUrl3", false, "columnLinkUrl3");
        public final static Property ColumnLinkUrl4 = new Property(23, String.class, "columnLinkUrl4", false, "columnLinkUrl4");
        public final static Property ColumnLinkUrl5 = new Property(24, String.class, "columnLinkUrl5", false, "columnLinkUrl5");
        public final static Property Skin = new Property(25, String.class, "skin", false, "skin");
        public final static Property Channel = new Property(26, String.class, "channel", false, "channel");
        /**
         * First int-typed property. Every int property maps to an INTEGER NOT NULL column in
         * createTable, is bound unconditionally in bindValues and is read without a null check in
         * readEntity, since a Java int cannot hold null.
         */
        public final static Property Carousel = new Property(27, int.class, "carousel", false, "carousel");
        public final static Property InterestingIcon = new Property(28, String.class, "interestingIcon", false, "interestingIcon");
        public final static Property SettingIcon = new Property(29, String.class, "settingIcon", false, "settingIcon");
        public final static Property VideoStyle = new Property(30, int.class, "videoStyle", false, "videoStyle");
        public final static Property Thumbnail = new Property(31, int.class, "thumbnail", false, "thumbnail");
        public final static Property SearchIcon = new Property(32, String.class, "searchIcon", false, "searchIcon");
        public final static Property Bottom = new Property(33, int.class, "bottom", false, "bottom");
        public final static Property SettingSelectIcon = new Property(34, String.class, "settingSelectIcon", false, "settingSelectIcon");
        public final static Property Style = new Property(35, int.class, "style", false, "style");
        public final static Property TextStyle = new Property(36, int.class, "textStyle", false, "textStyle");
        public final static Property TopBackground = new Property(37, String.class, "topBackground", false, "topBackground");
        /**
         * Last property, ordinal 38, so the table has 39 columns. The highest bind index is 39 and
         * the highest cursor index read is offset + 38.
         */
        public final static Property BottomBackground = new Property(38, String.class, "bottomBackground", false, "bottomBackground");
    }


    /**
     * Passes the configuration, which carries the table's column and statement metadata, and the
     * owning session to AbstractDao. This class declares no instance fields of its own.
     */
    public AppStyleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing. With false, SQLite reports
        // an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals because readEntity reads by
        // position. TEXT columns accept NULL, while the six INTEGER columns are NOT NULL, which
        // the unconditionally bound int values satisfy. No column is declared PRIMARY KEY, so each
        // row is identified only by SQLite's implicit rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"style\" (" + //
                "\"column1\" TEXT," + // 0: column1
                "\"column2\" TEXT," + // 1: column2
                "\"column3\" TEXT," + // 2: column3
                "\"column4\" TEXT," + // 3: column4
                "\"column5\" TEXT," + // 4: column5
                "\"columnSelectIcon1\" TEXT," + // 5: columnSelectIcon1
                "\"columnSelectIcon2\" TEXT," + // 6: columnSelectIcon2
                "\"columnSelectIcon3\" TEXT," + // 7: columnSelectIcon3
                "\"columnSelectIcon4\" TEXT," + // 8: columnSelectIcon4
                "\"columnSelectIcon5\" TEXT," + // 9: columnSelectIcon5
                "\"columnIcon1\" TEXT," + // 10: columnIcon1
                "\"columnIcon2\" TEXT," + // 11: columnIcon2
                "\"columnIcon3\" TEXT," + // 12: columnIcon3
                "\"columnIcon4\" TEXT," + // 13: columnIcon4
                "\"columnIcon5\" TEXT," + // 14: columnIcon5
                "\"columnText1\" TEXT," + // 15: columnText1
                "\"columnText2\" TEXT," + // 16: columnText2
                "\"columnText3\" TEXT," + // 17: columnText3
                "\"columnText4\" TEXT," + // 18: columnText4
                "\"columnText5\" TEXT," + // 19: columnText5
                "\"columnLinkUrl1\" TEXT," + // 20: columnLinkUrl1
                "\"columnLinkUrl2\" TEXT," + // 21: columnLinkUrl2
                "\"columnLinkUrl3\" TEXT," + // 22: columnLinkUrl3
                "\"columnLinkUrl4\" TEXT," + // 23: columnLinkUrl4
                "\"columnLinkUrl5\" TEXT," + // 24: columnLinkUrl5
                "\"skin\" TEXT," + // 25: skin
                "\"channel\" TEXT," + // 26: channel
                "\"carousel\" INTEGER NOT NULL ," + // 27: carousel
                "\"interestingIcon\" TEXT," + // 28: interestingIcon
                "\"settingIcon\" TEXT," + // 29: settingIcon
                "\"videoStyle\" INTEGER NOT NULL ," + // 30: videoStyle
                "\"thumbnail\" INTEGER NOT NULL ," + // 31: thumbnail
                "\"searchIcon\" TEXT," + // 32: searchIcon
                "\"bottom\" INTEGER NOT NULL ," + // 33: bottom
                "\"settingSelectIcon\" TEXT," + // 34: settingSelectIcon
                "\"style\" INTEGER NOT NULL ," + // 35: style
                "\"textStyle\" INTEGER NOT NULL ," + // 36: textStyle
                "\"topBackground\" TEXT," + // 37: topBackground
                "\"bottomBackground\" TEXT);"); // 38: bottomBackground
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there succeeds silently; with false,
        // SQLite reports an error. Dropping deletes every stored row, so createTable must run
        // again before any insert or query on this DAO.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"style\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a compiled insert or update statement through greenDAO's Database
     * abstraction. The SQLiteStatement overload below must bind the same fields at the same
     * indexes with the same null handling, because the base class picks the overload that matches
     * the statement type it holds.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AppStyleEntity entity) {
        // Resets every parameter to NULL first. Null String fields below are skipped rather than
        // bound, so without this reset a reused statement would keep the previous entity's value
        // for them. Example: binding an entity whose skin is "a" and then one whose skin is null
        // leaves parameter 26 NULL only because of this call.
        stmt.clearBindings();
 
        // Each String field is bound only when non-null, at index ordinal + 1. For example,
        // column1 has ordinal 0 and goes to parameter 1, and bottomBackground has ordinal 38 and
        // goes to parameter 39.
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(1, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(2, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(3, column3);
        }
 
        String column4 = entity.getColumn4();
        if (column4 != null) {
            stmt.bindString(4, column4);
        }
 
        String column5 = entity.getColumn5();
        if (column5 != null) {
            stmt.bindString(5, column5);
        }
 
        String columnSelectIcon1 = entity.getColumnSelectIcon1();
        if (columnSelectIcon1 != null) {
            stmt.bindString(6, columnSelectIcon1);
        }
 
        String columnSelectIcon2 = entity.getColumnSelectIcon2();
        if (columnSelectIcon2 != null) {
            stmt.bindString(7, columnSelectIcon2);
        }
 
        String columnSelectIcon3 = entity.getColumnSelectIcon3();
        if (columnSelectIcon3 != null) {
            stmt.bindString(8, columnSelectIcon3);
        }
 
        String columnSelectIcon4 = entity.getColumnSelectIcon4();
        if (columnSelectIcon4 != null) {
            stmt.bindString(9, columnSelectIcon4);
        }
 
        String columnSelectIcon5 = entity.getColumnSelectIcon5();
        if (columnSelectIcon5 != null) {
            stmt.bindString(10, columnSelectIcon5);
        }
 
        String columnIcon1 = entity.getColumnIcon1();
        if (columnIcon1 != null) {
            stmt.bindString(11, columnIcon1);
        }
 
        String columnIcon2 = entity.getColumnIcon2();
        if (columnIcon2 != null) {
            stmt.bindString(12, columnIcon2);
        }
 
        String columnIcon3 = entity.getColumnIcon3();
        if (columnIcon3 != null) {
            stmt.bindString(13, columnIcon3);
        }
 
        String columnIcon4 = entity.getColumnIcon4();
        if (columnIcon4 != null) {
            stmt.bindString(14, columnIcon4);
        }
 
        String columnIcon5 = entity.getColumnIcon5();
        if (columnIcon5 != null) {
            stmt.bindString(15, columnIcon5);
        }
 
        String columnText1 = entity.getColumnText1();
        if (columnText1 != null) {
            stmt.bindString(16, columnText1);
        }
 
        String columnText2 = entity.getColumnText2();
        if (columnText2 != null) {
            stmt.bindString(17, columnText2);
        }
 
        String columnText3 = entity.getColumnText3();
        if (columnText3 != null) {
            stmt.bindString(18, columnText3);
        }
 
        String columnText4 = entity.getColumnText4();
        if (columnText4 != null) {
            stmt.bindString(19, columnText4);
        }
 
        String columnText5 = entity.getColumnText5();
        if (columnText5 != null) {
            stmt.bindString(20, columnText5);
        }
 
        String columnLinkUrl1 = entity.getColumnLinkUrl1();
        if (columnLinkUrl1 != null) {
            stmt.bindString(21, columnLinkUrl1);
        }
 
        String columnLinkUrl2 = entity.getColumnLinkUrl2();
        if (columnLinkUrl2 != null) {
            stmt.bindString(22, columnLinkUrl2);
        }
 
        String columnLinkUrl3 = entity.getColumnLinkUrl3();
        if (columnLinkUrl3 != null) {
            stmt.bindString(23, columnLinkUrl3);
        }
 
        String columnLinkUrl4 = entity.getColumnLinkUrl4();
        if (columnLinkUrl4 != null) {
            stmt.bindString(24, columnLinkUrl4);
        }
 
        String columnLinkUrl5 = entity.getColumnLinkUrl5();
        if (columnLinkUrl5 != null) {
            stmt.bindString(25, columnLinkUrl5);
        }
 
        // skin and channel, ordinals 25 and 26, are the last Strings before the first int column,
        // so they are bound at parameters 26 and 27.
        String skin = entity.getSkin();
        if (skin != null) {
            stmt.bindString(26, skin);
        }
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(27, channel);
        }
        // carousel (ordinal 27) is a primitive int, so it is bound unconditionally as a long at
        // parameter 28. Widening int to long keeps the value unchanged, and the NOT NULL column
        // always receives a number.
        stmt.bindLong(28, entity.getCarousel());
 
        String interestingIcon = entity.getInterestingIcon();
        if (interestingIcon != null) {
            stmt.bindString(29, interestingIcon);
        }
 
        String settingIcon = entity.getSettingIcon();
        if (settingIcon != null) {
            stmt.bindString(30, settingIcon);
        }
        // videoStyle and thumbnail are adjacent int columns at ordinals 30 and 31, hence
        // parameters 31 and 32, both bound with no null check.
        stmt.bindLong(31, entity.getVideoStyle());
        stmt.bindLong(32, entity.getThumbnail());
 
        String searchIcon = entity.getSearchIcon();
        if (searchIcon != null) {
            stmt.bindString(33, searchIcon);
        }
        stmt.bindLong(34, entity.getBottom());
 
        String settingSelectIcon = entity.getSettingSelectIcon();
        if (settingSelectIcon != null) {
            stmt.bindString(35, settingSelectIcon);
        }
        // style and textStyle, ordinals 35 and 36, go to parameters 36 and 37. bottom sits apart
        // at 34 because the String settingSelectIcon (ordinal 34, parameter 35) lies between them.
        stmt.bindLong(36, entity.getStyle());
        stmt.bindLong(37, entity.getTextStyle());
 
        String topBackground = entity.getTopBackground();
        if (topBackground != null) {
            stmt.bindString(38, topBackground);
        }
 
        // Parameter 39 is the last placeholder. The statement the base class prepares must list
        // all 39 columns in this same order for every index above to land in the intended column.
        String bottomBackground = entity.getBottomBackground();
        if (bottomBackground != null) {
            stmt.bindString(39, bottomBackground);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * Any change to indexes or null handling in one method must be mirrored in the other, or the
     * two paths would write different rows for the same entity.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AppStyleEntity entity) {
        // Cleared for the same reason as in the other overload: String fields skipped as null must
        // end up as NULL rather than a stale earlier value.
        stmt.clearBindings();
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(1, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(2, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(3, column3);
        }
 
        String column4 = entity.getColumn4();
        if (column4 != null) {
            stmt.bindString(4, column4);
        }
 
        String column5 = entity.getColumn5();
        if (column5 != null) {
            stmt.bindString(5, column5);
        }
 
        String columnSelectIcon1 = entity.getColumnSelectIcon1();
        if (columnSelectIcon1 != null) {
            stmt.bindString(6, columnSelectIcon1);
        }
 
        String columnSelectIcon2 = entity.getColumnSelectIcon2();
        if (columnSelectIcon2 != null) {
            stmt.bindString(7, columnSelectIcon2);
        }
 
        String columnSelectIcon3 = entity.getColumnSelectIcon3();
        if (columnSelectIcon3 != null) {
            stmt.bindString(8, columnSelectIcon3);
        }
 
        String columnSelectIcon4 = entity.getColumnSelectIcon4();
        if (columnSelectIcon4 != null) {
            stmt.bindString(9, columnSelectIcon4);
        }
 
        String columnSelectIcon5 = entity.getColumnSelectIcon5();
        if (columnSelectIcon5 != null) {
            stmt.bindString(10, columnSelectIcon5);
        }
 
        String columnIcon1 = entity.getColumnIcon1();
        if (columnIcon1 != null) {
            stmt.bindString(11, columnIcon1);
        }
 
        String columnIcon2 = entity.getColumnIcon2();
        if (columnIcon2 != null) {
            stmt.bindString(12, columnIcon2);
        }
 
        String columnIcon3 = entity.getColumnIcon3();
        if (columnIcon3 != null) {
            stmt.bindString(13, columnIcon3);
        }
 
        String columnIcon4 = entity.getColumnIcon4();
        if (columnIcon4 != null) {
            stmt.bindString(14, columnIcon4);
        }
 
        String columnIcon5 = entity.getColumnIcon5();
        if (columnIcon5 != null) {
            stmt.bindString(15, columnIcon5);
        }
 
        String columnText1 = entity.getColumnText1();
        if (columnText1 != null) {
            stmt.bindString(16, columnText1);
        }
 
        String columnText2 = entity.getColumnText2();
        if (columnText2 != null) {
            stmt.bindString(17, columnText2);
        }
 
        String columnText3 = entity.getColumnText3();
        if (columnText3 != null) {
            stmt.bindString(18, columnText3);
        }
 
        String columnText4 = entity.getColumnText4();
        if (columnText4 != null) {
            stmt.bindString(19, columnText4);
        }
 
        String columnText5 = entity.getColumnText5();
        if (columnText5 != null) {
            stmt.bindString(20, columnText5);
        }
 
        String columnLinkUrl1 = entity.getColumnLinkUrl1();
        if (columnLinkUrl1 != null) {
            stmt.bindString(21, columnLinkUrl1);
        }
 
        String columnLinkUrl2 = entity.getColumnLinkUrl2();
        if (columnLinkUrl2 != null) {
            stmt.bindString(22, columnLinkUrl2);
        }
 
        String columnLinkUrl3 = entity.getColumnLinkUrl3();
        if (columnLinkUrl3 != null) {
            stmt.bindString(23, columnLinkUrl3);
        }
 
        String columnLinkUrl4 = entity.getColumnLinkUrl4();
        if (columnLinkUrl4 != null) {
            stmt.bindString(24, columnLinkUrl4);
        }
 
        String columnLinkUrl5 = entity.getColumnLinkUrl5();
        if (columnLinkUrl5 != null) {
            stmt.bindString(25, columnLinkUrl5);
        }
 
        String skin = entity.getSkin();
        if (skin != null) {
            stmt.bindString(26, skin);
        }
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(27, channel);
        }
        stmt.bindLong(28, entity.getCarousel());
 
        String interestingIcon = entity.getInterestingIcon();
        if (interestingIcon != null) {
            stmt.bindString(29, interestingIcon);
        }
 
        String settingIcon = entity.getSettingIcon();
        if (settingIcon != null) {
            stmt.bindString(30, settingIcon);
        }
        stmt.bindLong(31, entity.getVideoStyle());
        stmt.bindLong(32, entity.getThumbnail());
 
        String searchIcon = entity.getSearchIcon();
        if (searchIcon != null) {
            stmt.bindString(33, searchIcon);
        }
        stmt.bindLong(34, entity.getBottom());
 
        String settingSelectIcon = entity.getSettingSelectIcon();
        if (settingSelectIcon != null) {
            stmt.bindString(35, settingSelectIcon);
        }
        stmt.bindLong(36, entity.getStyle());
        stmt.bindLong(37, entity.getTextStyle());
 
        String topBackground = entity.getTopBackground();
        if (topBackground != null) {
            stmt.bindString(38, topBackground);
        }
 
        String bottomBackground = entity.getBottomBackground();
        if (bottomBackground != null) {
            stmt.bindString(39, bottomBackground);
        }
    }

    /**
     * Always null because no column serves as a key. Base-class operations that work by key, such
     * as loading or deleting by key, have no key value to use for this entity.
     */
    @Override
    public Void getKey(AppStyleEntity entity) {
        return null;
    }

    /**
     * Returns false for every entity, including those just read from the table, so the base class
     * never sees any instance as carrying a key.
     */
    @Override
    public boolean hasKey(AppStyleEntity entity) {
        // The table has no primary key
        return false;
    }

    /**
     * Returns true whatever the entity. The method is final, so a subclass cannot change this
     * answer.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the cursor's current row, reading the column with ordinal i at
     * index offset + i. This lets the row's columns start after earlier columns in a wider result:
     * with offset 0, skin comes from column 25; with offset 10, from column 35.
     */
    @Override
    public AppStyleEntity readEntity(Cursor cursor, int offset) {
        // Arguments reach the AppStyleEntity constructor by position, so their order must match
        // that constructor's parameter order as well as the column order. Text columns go through
        // isNull and become Java null. The six int columns are read with getInt directly, relying
        // on their NOT NULL declaration for a value to be present.
        AppStyleEntity entity = new AppStyleEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // column1
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // column2
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // column3
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // column4
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // column5
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // columnSelectIcon1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // columnSelectIcon2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // columnSelectIcon3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // columnSelectIcon4
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // columnSelectIcon5
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // columnIcon1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // columnIcon2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // columnIcon3
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // columnIcon4
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // columnIcon5
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // columnText1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // columnText2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // columnText3
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // columnText4
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // columnText5
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // columnLinkUrl1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // columnLinkUrl2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // columnLinkUrl3
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // columnLinkUrl4
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // columnLinkUrl5
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // skin
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // channel
            cursor.getInt(offset + 27), // carousel
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // interestingIcon
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // settingIcon
            cursor.getInt(offset + 30), // videoStyle
            cursor.getInt(offset + 31), // thumbnail
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // searchIcon
            cursor.getInt(offset + 33), // bottom
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // settingSelectIcon
            cursor.getInt(offset + 35), // style
            cursor.getInt(offset + 36), // textStyle
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // topBackground
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // bottomBackground
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the cursor row, using the same offsets as the
     * method above. All 39 fields are overwritten, so a column that is NULL in the row sets the
     * field to null even if it held a value before.
     */
    @Override
    public void readEntity(Cursor cursor, AppStyleEntity entity, int offset) {
        // Each String setter gets null when the column is SQL NULL, otherwise the stored text,
        // exactly as in the constructor path.
        entity.setColumn1(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setColumn2(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColumn3(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColumn4(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColumn5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColumnSelectIcon1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColumnSelectIcon2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColumnSelectIcon3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColumnSelectIcon4(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setColumnSelectIcon5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setColumnIcon1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setColumnIcon2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setColumnIcon3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setColumnIcon4(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setColumnIcon5(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setColumnText1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setColumnText2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setColumnText3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setColumnText4(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setColumnText5(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setColumnLinkUrl1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setColumnLinkUrl2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setColumnLinkUrl3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setColumnLinkUrl4(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setColumnLinkUrl5(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSkin(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setChannel(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Int fields are set straight from getInt with no null check, matching the INTEGER NOT
        // NULL columns and the constructor path.
        entity.setCarousel(cursor.getInt(offset + 27));
        entity.setInterestingIcon(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSettingIcon(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVideoStyle(cursor.getInt(offset + 30));
        entity.setThumbnail(cursor.getInt(offset + 31));
        entity.setSearchIcon(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBottom(cursor.getInt(offset + 33));
        entity.setSettingSelectIcon(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setStyle(cursor.getInt(offset + 35));
        entity.setTextStyle(cursor.getInt(offset + 36));
        entity.setTopBackground(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // Last column, at offset + 38. A cursor row must carry at least offset + 39 columns for a
        // full entity to be read.
        entity.setBottomBackground(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
    /**
     * The rowid SQLite assigns on insert arrives here but is discarded and nothing is written back
     * to the entity. The null result gives the base class no key to record.
     */
    @Override
    public final Void updateKeyAfterInsert(AppStyleEntity entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    /**
     * Returns null without reading the cursor, since no column holds a key; offset is ignored.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
}

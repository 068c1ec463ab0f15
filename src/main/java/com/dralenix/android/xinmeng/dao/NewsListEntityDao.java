package com.dralenix.android.xinmeng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity.CoverImagesConverter;

import app.data.local.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps the collected NewsListEntity rows to "NEWS_LIST_ENTITY", keyed by the news id. The
 * cover image list is stored as json text through CoverImagesConverter.
 */
public class NewsListEntityDao extends AbstractDao<NewsListEntity, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "NEWS_LIST_ENTITY";

    /**
     * Properties of entity NewsListEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: it must follow the column order in
         * createTable, the bind index (position + 1) and the cursor offset used in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Pubtime = new Property(3, String.class, "pubtime", false, "PUBTIME");
        public final static Property CoverStyle = new Property(4, String.class, "coverStyle", false, "COVER_STYLE");
        public final static Property NewsType = new Property(5, String.class, "newsType", false, "NEWS_TYPE");
        public final static Property CoverImages = new Property(6, String.class, "coverImages", false, "COVER_IMAGES");
        public final static Property Spaddress = new Property(7, String.class, "spaddress", false, "SPADDRESS");
        public final static Property LinkCornerName = new Property(8, String.class, "linkCornerName", false, "LINK_CORNER_NAME");
        public final static Property LinkCornerUrl = new Property(9, String.class, "linkCornerUrl", false, "LINK_CORNER_URL");
        public final static Property ReadContent = new Property(10, String.class, "readContent", false, "READ_CONTENT");
        /**
         * collectionTime is a primitive long, so its column is NOT NULL and is read without an
         * isNull check.
         */
        public final static Property CollectionTime = new Property(11, long.class, "collectionTime", false, "COLLECTION_TIME");
    }

    /**
     * A single converter serves both directions: list to json text when binding, json text to list
     * when reading.
     */
    private final CoverImagesConverter coverImagesConverter = new CoverImagesConverter();

    public NewsListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_LIST_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SOURCE\" TEXT," + // 2: source
                "\"PUBTIME\" TEXT," + // 3: pubtime
                "\"COVER_STYLE\" TEXT," + // 4: coverStyle
                "\"NEWS_TYPE\" TEXT," + // 5: newsType
                "\"COVER_IMAGES\" TEXT," + // 6: coverImages
                "\"SPADDRESS\" TEXT," + // 7: spaddress
                "\"LINK_CORNER_NAME\" TEXT," + // 8: linkCornerName
                "\"LINK_CORNER_URL\" TEXT," + // 9: linkCornerUrl
                "\"READ_CONTENT\" TEXT," + // 10: readContent
                "\"COLLECTION_TIME\" INTEGER NOT NULL );"); // 11: collectionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NewsListEntity entity) {
        // The statement is reused across entities and null fields are skipped, not bound. Without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so id at position 0 binds to index 1. A null id leaves ID
        // NULL, which the NOT NULL primary key rejects.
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
 
        String pubtime = entity.getPubtime();
        if (pubtime != null) {
            stmt.bindString(4, pubtime);
        }
 
        String coverStyle = entity.getCoverStyle();
        if (coverStyle != null) {
            stmt.bindString(5, coverStyle);
        }
 
        String newsType = entity.getNewsType();
        if (newsType != null) {
            stmt.bindString(6, newsType);
        }
 
        // A null list stores NULL. Any other list, an empty one included, goes through the
        // converter and is stored as text.
        List coverImages = entity.getCoverImages();
        if (coverImages != null) {
            stmt.bindString(7, coverImagesConverter.convertToDatabaseValue(coverImages));
        }
 
        String spaddress = entity.getSpaddress();
        if (spaddress != null) {
            stmt.bindString(8, spaddress);
        }
 
        String linkCornerName = entity.getLinkCornerName();
        if (linkCornerName != null) {
            stmt.bindString(9, linkCornerName);
        }
 
        String linkCornerUrl = entity.getLinkCornerUrl();
        if (linkCornerUrl != null) {
            stmt.bindString(10, linkCornerUrl);
        }
 
        String readContent = entity.getReadContent();
        if (readContent != null) {
            stmt.bindString(11, readContent);
        }
        // Always bound because the value can't be null; an unset time stores 0.
        stmt.bindLong(12, entity.getCollectionTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NewsListEntity entity) {
        // Same binding as the DatabaseStatement overload; the two must change together.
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
 
        String pubtime = entity.getPubtime();
        if (pubtime != null) {
            stmt.bindString(4, pubtime);
        }
 
        String coverStyle = entity.getCoverStyle();
        if (coverStyle != null) {
            stmt.bindString(5, coverStyle);
        }
 
        String newsType = entity.getNewsType();
        if (newsType != null) {
            stmt.bindString(6, newsType);
        }
 
        List coverImages = entity.getCoverImages();
        if (coverImages != null) {
            stmt.bindString(7, coverImagesConverter.convertToDatabaseValue(coverImages));
        }
 
        String spaddress = entity.getSpaddress();
        if (spaddress != null) {
            stmt.bindString(8, spaddress);
        }
 
        String linkCornerName = entity.getLinkCornerName();
        if (linkCornerName != null) {
            stmt.bindString(9, linkCornerName);
        }
 
        String linkCornerUrl = entity.getLinkCornerUrl();
        if (linkCornerUrl != null) {
            stmt.bindString(10, linkCornerUrl);
        }
 
        String readContent = entity.getReadContent();
        if (readContent != null) {
            stmt.bindString(11, readContent);
        }
        stmt.bindLong(12, entity.getCollectionTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0. offset is where this entity's columns start in the cursor, which is
        // not 0 when the row comes from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NewsListEntity readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which here is the same as the
        // column order.
        NewsListEntity entity = new NewsListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pubtime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverStyle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // newsType
            cursor.isNull(offset + 6) ? null : coverImagesConverter.convertToEntityProperty(cursor.getString(offset + 6)), // coverImages
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // spaddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // linkCornerName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // linkCornerUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // readContent
            cursor.getLong(offset + 11) // collectionTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewsListEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPubtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverStyle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNewsType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A NULL column gives a null list, not an empty one.
        entity.setCoverImages(cursor.isNull(offset + 6) ? null : coverImagesConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setSpaddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLinkCornerName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLinkCornerUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCollectionTime(cursor.getLong(offset + 11));
     }
    
    /**
     * The key is the news id, not the SQLite row id, so rowId is ignored and the entity is not
     * changed.
     */
    @Override
    public final String updateKeyAfterInsert(NewsListEntity entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(NewsListEntity entity) {
        // A null entity has a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsListEntity entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // The entity has setters, so readEntity can reload a row into an existing object.
        return true;
    }

}

/*
 * Maps Man_UserMsg objects to rows of the MAN__USER_MSG SQLite table for greenDAO's AbstractDao,
 * which calls every method here. Saving runs through bindValues, which fills statement parameters
 * in column order, and then updateKeyAfterInsert writes the new row id back into the object.
 * Loading runs through readKey and the two readEntity forms, which read the same columns from a
 * cursor starting at a given offset. Property ordinals, the CREATE TABLE column list, bind indices
 * (ordinal plus one) and cursor offsets form one shared order, so a change to any of them must be
 * made to all four. Dates are stored as epoch milliseconds and the Boolean as 0 or 1.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class Man_UserMsgDao extends AbstractDao<Man_UserMsg, Long> {

    /**
     * The quoted name in createTable and dropTable repeats this value, so all three must change
     * together.
     */
    public static final String TABLENAME = "MAN__USER_MSG";

    /**
     * Properties of entity Man_UserMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its column position, so Id at 0 is read at cursor
         * offset+0 and bound at parameter 1; only Id is flagged as primary key, and it maps to
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, long.class, "MsgId", false, "MSG_ID");
        public final static Property Type = new Property(2, int.class, "Type", false, "TYPE");
        public final static Property Level = new Property(3, int.class, "Level", false, "LEVEL");
        /**
         * The four Date properties (StartTime, EndTime, AddTime, LastNotifyTime) are held in
         * INTEGER columns as milliseconds, not as text.
         */
        public final static Property StartTime = new Property(4, java.util.Date.class, "StartTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, java.util.Date.class, "EndTime", false, "END_TIME");
        public final static Property Content = new Property(6, String.class, "Content", false, "CONTENT");
        public final static Property AddTime = new Property(7, java.util.Date.class, "AddTime", false, "ADD_TIME");
        /**
         * From here on every property is optional: its column has no NOT NULL, it uses a wrapper
         * type, and both bindValues and readEntity test it for null.
         */
        public final static Property Readed = new Property(8, Boolean.class, "Readed", false, "READED");
        public final static Property LastNotifyTime = new Property(9, java.util.Date.class, "LastNotifyTime", false, "LAST_NOTIFY_TIME");
        public final static Property NotifyCount = new Property(10, Integer.class, "NotifyCount", false, "NOTIFY_COUNT");
        public final static Property ContentType = new Property(11, Integer.class, "ContentType", false, "CONTENT_TYPE");
        public final static Property PresentationType = new Property(12, Integer.class, "PresentationType", false, "PRESENTATION_TYPE");
        public final static Property Title = new Property(13, String.class, "Title", false, "TITLE");
    };


    /**
     * Builds the DAO from configuration alone; the second constructor also hands a DaoSession to
     * AbstractDao.
     */
    public Man_UserMsgDao(DaoConfig config) {
        super(config);
    }
    
    public Man_UserMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so SQLite never reuses an id after a delete; columns 1 to 7 are
        // NOT NULL, and bindValues relies on that by binding them without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"MAN__USER_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: MsgId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: Type
                "\"LEVEL\" INTEGER NOT NULL ," + // 3: Level
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: StartTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: EndTime
                "\"CONTENT\" TEXT NOT NULL ," + // 6: Content
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 7: AddTime
                "\"READED\" INTEGER," + // 8: Readed
                "\"LAST_NOTIFY_TIME\" INTEGER," + // 9: LastNotifyTime
                "\"NOTIFY_COUNT\" INTEGER," + // 10: NotifyCount
                "\"CONTENT_TYPE\" INTEGER," + // 11: ContentType
                "\"PRESENTATION_TYPE\" INTEGER," + // 12: PresentationType
                "\"TITLE\" TEXT);"); // 13: Title
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping an absent table is not an error; without it,
        // execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAN__USER_MSG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Man_UserMsg entity) {
        // The statement is reused for many entities; clearing first resets every parameter to
        // NULL, so an optional field skipped below stores NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next row id to the
        // INTEGER PRIMARY KEY column; a set id inserts under exactly that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Required fields are bound without checks: a null StartTime, EndTime or AddTime throws
        // NullPointerException at getTime(), and a null Content makes bindString throw
        // IllegalArgumentException, so all four must be set before saving.
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getLevel());
        // Dates go in as epoch milliseconds; for example, a Date one second past the epoch is
        // stored as 1000.
        stmt.bindLong(5, entity.getStartTime().getTime());
        stmt.bindLong(6, entity.getEndTime().getTime());
        stmt.bindString(7, entity.getContent());
        stmt.bindLong(8, entity.getAddTime().getTime());
 
        Boolean Readeded = entity.getReaded();
        if (Readeded != null) {
            // true is stored as 1 and false as 0; null leaves the column NULL, which readEntity
            // turns back into null.
            stmt.bindLong(9, Readeded ? 1l: 0l);
        }
 
        java.util.Date LastNotifyTime = entity.getLastNotifyTime();
        if (LastNotifyTime != null) {
            stmt.bindLong(10, LastNotifyTime.getTime());
        }
 
        Integer NotifyCount = entity.getNotifyCount();
        if (NotifyCount != null) {
            stmt.bindLong(11, NotifyCount);
        }
 
        Integer ContentType = entity.getContentType();
        if (ContentType != null) {
            stmt.bindLong(12, ContentType);
        }
 
        Integer PresentationType = entity.getPresentationType();
        if (PresentationType != null) {
            stmt.bindLong(13, PresentationType);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(14, Title);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset itself; a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Man_UserMsg readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the constructor's positional order, which must match column
        // order, and offset lets the entity's columns start partway through a wider row. Required
        // columns are read without isNull because the schema forbids NULL there. Readed is decoded
        // as getShort != 0, so 1 or 2 gives true and 0 gives false.
        Man_UserMsg entity = new Man_UserMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // MsgId
            cursor.getInt(offset + 2), // Type
            cursor.getInt(offset + 3), // Level
            new java.util.Date(cursor.getLong(offset + 4)), // StartTime
            new java.util.Date(cursor.getLong(offset + 5)), // EndTime
            cursor.getString(offset + 6), // Content
            new java.util.Date(cursor.getLong(offset + 7)), // AddTime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // Readed
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // LastNotifyTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // NotifyCount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ContentType
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // PresentationType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // Title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Man_UserMsg entity, int offset) {
        // Overwrites every field of an existing instance from the row, including setting optional
        // fields to null when their column is NULL, so no earlier value of the object survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
        entity.setStartTime(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setEndTime(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setContent(cursor.getString(offset + 6));
        entity.setAddTime(new java.util.Date(cursor.getLong(offset + 7)));
        entity.setReaded(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLastNotifyTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setNotifyCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setContentType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPresentationType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Man_UserMsg entity, long rowId) {
        // Receives the row id from the insert and stores it in the entity, so later calls to
        // getKey return that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Man_UserMsg entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true permits AbstractDao's update operations for this entity type.
        return true;
    }
    
}

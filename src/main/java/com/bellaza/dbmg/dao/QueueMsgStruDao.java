/*
 * Maps QueueMsgStru objects to rows of the SQLite table QUEUE_MSG_STRU for greenDAO's AbstractDao,
 * keyed by the Long _id column. The static createTable and dropTable manage the schema. bindValues
 * turns an entity into the parameters of a prepared statement, and the two readEntity methods turn
 * a cursor row back into an entity. Column position is the shared contract: each Properties
 * ordinal, its place in the CREATE TABLE list, its 1-based bind index (ordinal plus one) and its
 * cursor index (offset plus ordinal) must stay in step, so a column added or moved has to change
 * in all four places.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * The Long key type is the _id column; getKey reads it from the entity and updateKeyAfterInsert
 * writes it back.
 */
public class QueueMsgStruDao extends AbstractDao<QueueMsgStru, Long> {

    /**
     * Must match the quoted literal inside createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "QUEUE_MSG_STRU";

    /**
     * Properties of entity QueueMsgStru.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property marked as primary key (fourth argument true) and maps to column
         * "_id"; ordinal 0 makes it the first column read from every row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "Type", false, "TYPE");
        public final static Property ProtocolType = new Property(2, Integer.class, "ProtocolType", false, "PROTOCOL_TYPE");
        public final static Property ProtocolVer = new Property(3, Integer.class, "ProtocolVer", false, "PROTOCOL_VER");
        public final static Property RequestId = new Property(4, Long.class, "RequestId", false, "REQUEST_ID");
        public final static Property OpType = new Property(5, Integer.class, "OpType", false, "OP_TYPE");
        public final static Property Data = new Property(6, String.class, "Data", false, "DATA");
        public final static Property ReSendCount = new Property(7, Integer.class, "ReSendCount", false, "RE_SEND_COUNT");
        public final static Property ProcessState = new Property(8, Integer.class, "ProcessState", false, "PROCESS_STATE");
        public final static Property SourceType = new Property(9, Integer.class, "SourceType", false, "SOURCE_TYPE");
        /**
         * AddTime is kept as epoch milliseconds in an INTEGER column; ordinal 10 makes it the last
         * column.
         */
        public final static Property AddTime = new Property(10, Date.class, "AddTime", false, "ADD_TIME");
    };


    public QueueMsgStruDao(DaoConfig config) {
        super(config);
    }
    
    public QueueMsgStruDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table;
        // with false a second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite choose a new row id when the inserted id is NULL;
        // ADD_TIME is the one data column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QUEUE_MSG_STRU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: Type
                "\"PROTOCOL_TYPE\" INTEGER," + // 2: ProtocolType
                "\"PROTOCOL_VER\" INTEGER," + // 3: ProtocolVer
                "\"REQUEST_ID\" INTEGER," + // 4: RequestId
                "\"OP_TYPE\" INTEGER," + // 5: OpType
                "\"DATA\" TEXT," + // 6: Data
                "\"RE_SEND_COUNT\" INTEGER," + // 7: ReSendCount
                "\"PROCESS_STATE\" INTEGER," + // 8: ProcessState
                "\"SOURCE_TYPE\" INTEGER," + // 9: SourceType
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 10: AddTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUEUE_MSG_STRU\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, QueueMsgStru entity) {
        // Every null field below is skipped rather than bound, so clearing first is what turns it
        // into NULL; if the statement is reused, a skipped slot would otherwise keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a fresh row id, which
        // updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Type = entity.getType();
        if (Type != null) {
            stmt.bindLong(2, Type);
        }
 
        Integer ProtocolType = entity.getProtocolType();
        if (ProtocolType != null) {
            stmt.bindLong(3, ProtocolType);
        }
 
        Integer ProtocolVer = entity.getProtocolVer();
        if (ProtocolVer != null) {
            stmt.bindLong(4, ProtocolVer);
        }
 
        Long RequestId = entity.getRequestId();
        if (RequestId != null) {
            stmt.bindLong(5, RequestId);
        }
 
        Integer OpType = entity.getOpType();
        if (OpType != null) {
            stmt.bindLong(6, OpType);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            // Data is the only text column and goes through bindString; every numeric field widens
            // to long through bindLong.
            stmt.bindString(7, Data);
        }
 
        Integer ReSendCount = entity.getReSendCount();
        if (ReSendCount != null) {
            stmt.bindLong(8, ReSendCount);
        }
 
        Integer ProcessState = entity.getProcessState();
        if (ProcessState != null) {
            stmt.bindLong(9, ProcessState);
        }
 
        Integer SourceType = entity.getSourceType();
        if (SourceType != null) {
            stmt.bindLong(10, SourceType);
        }
        // AddTime has no null check, so it must be set before saving or getTime throws
        // NullPointerException; a Date 1000 ms after the epoch is stored as 1000.
        stmt.bindLong(11, entity.getAddTime().getTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong has no way to report NULL, so a NULL _id yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QueueMsgStru readEntity(Cursor cursor, int offset) {
        // Builds a new entity in the constructor's argument order, which must equal column order;
        // offset lets this entity's columns start after others in the same cursor, so with offset
        // 3 Data comes from column 9 and AddTime from column 13, read without an isNull check
        // because its column is NOT NULL.
        QueueMsgStru entity = new QueueMsgStru( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ProtocolType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ProtocolVer
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // RequestId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // OpType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Data
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ReSendCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // ProcessState
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // SourceType
            new Date(cursor.getLong(offset + 10)) // AddTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QueueMsgStru entity, int offset) {
        // Refills an existing instance in place using the same column indices as the constructor
        // form; every field is overwritten, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProtocolType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setProtocolVer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRequestId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOpType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReSendCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setProcessState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSourceType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // The stored milliseconds become a new Date object, so the entity never shares a Date with
        // an earlier read.
        entity.setAddTime(new Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(QueueMsgStru entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates or deletes of this
        // object address the row just written.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QueueMsgStru entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity's fields may be updated in place, which the
        // in-place readEntity and the public setters allow.
        return true;
    }
    
}

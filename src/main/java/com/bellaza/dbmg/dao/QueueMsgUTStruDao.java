/*
 * Maps QueueMsgUTStru objects to rows of the SQLite table QUEUE_MSG_UTSTRU for greenDAO's
 * AbstractDao, keyed by the Long _id column. The static createTable and dropTable manage the
 * schema. bindValues copies the 18 entity fields into statement parameters, and the two readEntity
 * methods copy a cursor row back, either into a new object or into an existing one. Each column is
 * addressed by position in four places that must agree: the Properties ordinal, its slot in CREATE
 * TABLE, its bind index (ordinal plus one) and its cursor index (offset plus ordinal). After an
 * insert, updateKeyAfterInsert writes the generated row id back into the entity.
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
 * The Long key type is the _id column; a null key means the entity has not been inserted yet.
 */
public class QueueMsgUTStruDao extends AbstractDao<QueueMsgUTStru, Long> {

    /**
     * Must match the quoted literal inside createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "QUEUE_MSG_UTSTRU";

    /**
     * Properties of entity QueueMsgUTStru.<br/>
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
        /**
         * OpTaxType sits at ordinal 6, so Data and AckData follow at 7 and 8.
         */
        public final static Property OpTaxType = new Property(6, Integer.class, "OpTaxType", false, "OP_TAX_TYPE");
        public final static Property Data = new Property(7, String.class, "Data", false, "DATA");
        public final static Property AckData = new Property(8, String.class, "AckData", false, "ACK_DATA");
        public final static Property ReSendCount = new Property(9, Integer.class, "ReSendCount", false, "RE_SEND_COUNT");
        public final static Property ProcessState = new Property(10, Integer.class, "ProcessState", false, "PROCESS_STATE");
        public final static Property SourceType = new Property(11, Integer.class, "SourceType", false, "SOURCE_TYPE");
        public final static Property BoardInfo = new Property(12, Integer.class, "BoardInfo", false, "BOARD_INFO");
        public final static Property TaxDevSn = new Property(13, String.class, "TaxDevSn", false, "TAX_DEV_SN");
        public final static Property SlotId = new Property(14, String.class, "SlotId", false, "SLOT_ID");
        /**
         * Declared as Short.class but stored in an INTEGER column, since SQLite has no 16-bit
         * type.
         */
        public final static Property AckFlowNum = new Property(15, Short.class, "AckFlowNum", false, "ACK_FLOW_NUM");
        public final static Property ResFlowNum = new Property(16, Integer.class, "ResFlowNum", false, "RES_FLOW_NUM");
        /**
         * AddTime at ordinal 17 is the last column and holds epoch milliseconds.
         */
        public final static Property AddTime = new Property(17, Date.class, "AddTime", false, "ADD_TIME");
    };


    public QueueMsgUTStruDao(DaoConfig config) {
        super(config);
    }
    
    public QueueMsgUTStruDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table;
        // with false a second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite choose a new row id when the inserted id is NULL;
        // ADD_TIME is the one data column declared NOT NULL, and DATA, ACK_DATA, TAX_DEV_SN and
        // SLOT_ID are the text columns.
        db.execSQL("CREATE TABLE " + constraint + "\"QUEUE_MSG_UTSTRU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: Type
                "\"PROTOCOL_TYPE\" INTEGER," + // 2: ProtocolType
                "\"PROTOCOL_VER\" INTEGER," + // 3: ProtocolVer
                "\"REQUEST_ID\" INTEGER," + // 4: RequestId
                "\"OP_TYPE\" INTEGER," + // 5: OpType
                "\"OP_TAX_TYPE\" INTEGER," + // 6: OpTaxType
                "\"DATA\" TEXT," + // 7: Data
                "\"ACK_DATA\" TEXT," + // 8: AckData
                "\"RE_SEND_COUNT\" INTEGER," + // 9: ReSendCount
                "\"PROCESS_STATE\" INTEGER," + // 10: ProcessState
                "\"SOURCE_TYPE\" INTEGER," + // 11: SourceType
                "\"BOARD_INFO\" INTEGER," + // 12: BoardInfo
                "\"TAX_DEV_SN\" TEXT," + // 13: TaxDevSn
                "\"SLOT_ID\" TEXT," + // 14: SlotId
                "\"ACK_FLOW_NUM\" INTEGER," + // 15: AckFlowNum
                "\"RES_FLOW_NUM\" INTEGER," + // 16: ResFlowNum
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 17: AddTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUEUE_MSG_UTSTRU\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, QueueMsgUTStru entity) {
        // Null fields below are skipped rather than bound, so clearing first is what makes them
        // NULL; if the statement is reused, a skipped slot would otherwise keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a fresh row id.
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
 
        Integer OpTaxType = entity.getOpTaxType();
        if (OpTaxType != null) {
            stmt.bindLong(7, OpTaxType);
        }
 
        // Bind indices are 1-based: Data has ordinal 7 and is bound at 8, AckData has ordinal 8
        // and is bound at 9.
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(8, Data);
        }
 
        String AckData = entity.getAckData();
        if (AckData != null) {
            stmt.bindString(9, AckData);
        }
 
        Integer ReSendCount = entity.getReSendCount();
        if (ReSendCount != null) {
            stmt.bindLong(10, ReSendCount);
        }
 
        Integer ProcessState = entity.getProcessState();
        if (ProcessState != null) {
            stmt.bindLong(11, ProcessState);
        }
 
        Integer SourceType = entity.getSourceType();
        if (SourceType != null) {
            stmt.bindLong(12, SourceType);
        }
 
        Integer BoardInfo = entity.getBoardInfo();
        if (BoardInfo != null) {
            stmt.bindLong(13, BoardInfo);
        }
 
        // TaxDevSn and SlotId are strings and go through bindString at indices 14 and 15.
        String TaxDevSn = entity.getTaxDevSn();
        if (TaxDevSn != null) {
            stmt.bindString(14, TaxDevSn);
        }
 
        String SlotId = entity.getSlotId();
        if (SlotId != null) {
            stmt.bindString(15, SlotId);
        }
 
        Short AckFlowNum = entity.getAckFlowNum();
        if (AckFlowNum != null) {
            // The Short widens to long without change, so a value of -5 is stored as -5.
            stmt.bindLong(16, AckFlowNum);
        }
 
        Integer ResFlowNum = entity.getResFlowNum();
        if (ResFlowNum != null) {
            stmt.bindLong(17, ResFlowNum);
        }
        // AddTime has no null check, so it must be set before saving or getTime throws
        // NullPointerException; a Date 2500 ms after the epoch is stored as 2500.
        stmt.bindLong(18, entity.getAddTime().getTime());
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
    public QueueMsgUTStru readEntity(Cursor cursor, int offset) {
        // Builds a new entity in the constructor's parameter order, which must equal column order;
        // offset lets this entity's columns start after others in the same cursor, so with offset
        // 2 AckData is read from column 10 and AddTime from column 19, read without an isNull
        // check because its column is NOT NULL.
        QueueMsgUTStru entity = new QueueMsgUTStru( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ProtocolType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ProtocolVer
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // RequestId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // OpType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // OpTaxType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Data
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // AckData
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // ReSendCount
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ProcessState
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // SourceType
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // BoardInfo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TaxDevSn
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SlotId
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15), // AckFlowNum
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // ResFlowNum
            new Date(cursor.getLong(offset + 17)) // AddTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QueueMsgUTStru entity, int offset) {
        // Refills an existing instance in place using the same indices as the constructor form;
        // every field is overwritten, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProtocolType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setProtocolVer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRequestId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOpType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOpTaxType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAckData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReSendCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setProcessState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSourceType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setBoardInfo(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTaxDevSn(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSlotId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // getShort suits any value written from a Short, since it already lies in -32768 to 32767.
        entity.setAckFlowNum(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15));
        entity.setResFlowNum(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // The stored milliseconds become a new Date object, so the entity never shares a Date with
        // an earlier read.
        entity.setAddTime(new Date(cursor.getLong(offset + 17)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(QueueMsgUTStru entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates or deletes of this
        // object address the row just written.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QueueMsgUTStru entity) {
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

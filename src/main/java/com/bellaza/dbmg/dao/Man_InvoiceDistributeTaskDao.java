/*
 * Converts Man_InvoiceDistributeTask objects to and from rows of MAN__INVOICE_DISTRIBUTE_TASK for
 * greenDAO's AbstractDao. AbstractDao calls bindValues to fill prepared insert and update
 * statements, the readEntity overloads to turn cursor rows into objects, and updateKeyAfterInsert
 * to hand the new row id back. All thirteen columns share one position: Properties ordinal n is
 * CREATE TABLE column n, bind index n + 1 and cursor column offset + n. Every column except _id
 * and ADD_TIME is nullable, and a null field is written and read as NULL. ADD_TIME is required on
 * every write and is stored as epoch milliseconds.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MAN__INVOICE_DISTRIBUTE_TASK".
*/
public class Man_InvoiceDistributeTaskDao extends AbstractDao<Man_InvoiceDistributeTask, Long> {

    /**
     * The table name has a double underscore, and it must stay equal to the quoted names in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "MAN__INVOICE_DISTRIBUTE_TASK";

    /**
     * Properties of entity Man_InvoiceDistributeTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * For example, State has ordinal 9, so it is bound at index 10 and read at offset + 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DistributionId = new Property(1, Long.class, "DistributionId", false, "DISTRIBUTION_ID");
        public final static Property SrcUdiskSn = new Property(2, String.class, "SrcUdiskSn", false, "SRC_UDISK_SN");
        public final static Property DstUdiskSn = new Property(3, String.class, "DstUdiskSn", false, "DST_UDISK_SN");
        public final static Property InvoiceCode = new Property(4, String.class, "InvoiceCode", false, "INVOICE_CODE");
        public final static Property InvoiceNumberFrom = new Property(5, String.class, "InvoiceNumberFrom", false, "INVOICE_NUMBER_FROM");
        public final static Property InvoiceCount = new Property(6, Integer.class, "InvoiceCount", false, "INVOICE_COUNT");
        public final static Property InvoiceDataHex = new Property(7, String.class, "InvoiceDataHex", false, "INVOICE_DATA_HEX");
        public final static Property SubmitTime = new Property(8, String.class, "SubmitTime", false, "SUBMIT_TIME");
        public final static Property State = new Property(9, Integer.class, "State", false, "STATE");
        public final static Property ResuleMsg = new Property(10, String.class, "ResuleMsg", false, "RESULE_MSG");
        public final static Property Flag = new Property(11, Integer.class, "Flag", false, "FLAG");
        /**
         * AddTime is typed java.util.Date here though its column is INTEGER; bindValues and
         * readEntity convert between the two.
         */
        public final static Property AddTime = new Property(12, java.util.Date.class, "AddTime", false, "ADD_TIME");
    }


    public Man_InvoiceDistributeTaskDao(DaoConfig config) {
        super(config);
    }
    
    public Man_InvoiceDistributeTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ADD_TIME is the only NOT NULL column besides the key. No UNIQUE constraint or index is
        // created, so two rows with the same values can both be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"MAN__INVOICE_DISTRIBUTE_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DISTRIBUTION_ID\" INTEGER," + // 1: DistributionId
                "\"SRC_UDISK_SN\" TEXT," + // 2: SrcUdiskSn
                "\"DST_UDISK_SN\" TEXT," + // 3: DstUdiskSn
                "\"INVOICE_CODE\" TEXT," + // 4: InvoiceCode
                "\"INVOICE_NUMBER_FROM\" TEXT," + // 5: InvoiceNumberFrom
                "\"INVOICE_COUNT\" INTEGER," + // 6: InvoiceCount
                "\"INVOICE_DATA_HEX\" TEXT," + // 7: InvoiceDataHex
                "\"SUBMIT_TIME\" TEXT," + // 8: SubmitTime
                "\"STATE\" INTEGER," + // 9: State
                "\"RESULE_MSG\" TEXT," + // 10: ResuleMsg
                "\"FLAG\" INTEGER," + // 11: Flag
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 12: AddTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws an SQLiteException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAN__INVOICE_DISTRIBUTE_TASK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Man_InvoiceDistributeTask entity) {
        // The statement is reused, so bindings are cleared first. A field that is null below is
        // simply not bound, so it goes in as SQL NULL and not as the previous entity's value. A
        // null id likewise lets SQLite pick the next _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long DistributionId = entity.getDistributionId();
        if (DistributionId != null) {
            stmt.bindLong(2, DistributionId);
        }
 
        String SrcUdiskSn = entity.getSrcUdiskSn();
        if (SrcUdiskSn != null) {
            stmt.bindString(3, SrcUdiskSn);
        }
 
        String DstUdiskSn = entity.getDstUdiskSn();
        if (DstUdiskSn != null) {
            stmt.bindString(4, DstUdiskSn);
        }
 
        String InvoiceCode = entity.getInvoiceCode();
        if (InvoiceCode != null) {
            stmt.bindString(5, InvoiceCode);
        }
 
        String InvoiceNumberFrom = entity.getInvoiceNumberFrom();
        if (InvoiceNumberFrom != null) {
            stmt.bindString(6, InvoiceNumberFrom);
        }
 
        // The Integer is widened to long for bindLong. readEntity reads it back with getInt, which
        // fits because only int values are written through this path.
        Integer InvoiceCount = entity.getInvoiceCount();
        if (InvoiceCount != null) {
            stmt.bindLong(7, InvoiceCount);
        }
 
        String InvoiceDataHex = entity.getInvoiceDataHex();
        if (InvoiceDataHex != null) {
            stmt.bindString(8, InvoiceDataHex);
        }
 
        String SubmitTime = entity.getSubmitTime();
        if (SubmitTime != null) {
            stmt.bindString(9, SubmitTime);
        }
 
        Integer State = entity.getState();
        if (State != null) {
            stmt.bindLong(10, State);
        }
 
        String ResuleMsg = entity.getResuleMsg();
        if (ResuleMsg != null) {
            stmt.bindString(11, ResuleMsg);
        }
 
        Integer Flag = entity.getFlag();
        if (Flag != null) {
            stmt.bindLong(12, Flag);
        }
        // getAddTime() is dereferenced with no check, so an entity with a null AddTime throws
        // NullPointerException here and nothing is written. A Date whose getTime() is 1000 is
        // stored as 1000.
        stmt.bindLong(13, entity.getAddTime().getTime());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Man_InvoiceDistributeTask entity) {
        // Returns null for a null entity and also for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Reported as updateable; the readEntity overload that takes an existing instance
        // overwrites it through setters.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Man_InvoiceDistributeTask readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's _id column. Each nullable column maps to
        // null when its cell is NULL, so a missing value never shows up as 0 or an empty string.
        // ADD_TIME is read with no isNull check because the schema forbids NULL there.
        Man_InvoiceDistributeTask entity = new Man_InvoiceDistributeTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // DistributionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SrcUdiskSn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DstUdiskSn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // InvoiceCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // InvoiceNumberFrom
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // InvoiceCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // InvoiceDataHex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SubmitTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // State
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ResuleMsg
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // Flag
            new java.util.Date(cursor.getLong(offset + 12)) // AddTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Man_InvoiceDistributeTask entity, int offset) {
        // Same mapping as the overload above, but it writes into an instance the caller supplies,
        // so that object is kept while every field, id included, is replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistributionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSrcUdiskSn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDstUdiskSn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInvoiceCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInvoiceNumberFrom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInvoiceCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setInvoiceDataHex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubmitTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setResuleMsg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFlag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // A new Date is built on each read, so no two reads share one AddTime object.
        entity.setAddTime(new java.util.Date(cursor.getLong(offset + 12)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Man_InvoiceDistributeTask entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the SQLite row id and _id are the same value, and the
        // entity ends up with the key its row was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, returning null rather than 0 for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}

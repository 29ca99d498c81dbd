/*
 * Maps Man_TradeReport objects to and from the MAN__TRADE_REPORT SQLite table through the hooks
 * greenDAO's AbstractDao calls during queries, inserts and updates. createTable and dropTable
 * manage the schema. bindValues copies an entity into a prepared statement, and the two readEntity
 * forms copy a cursor row back. The Properties ordinals, the CREATE TABLE column order, the bind
 * positions (ordinal plus one) and the cursor offsets must all agree, so adding or reordering a
 * column means changing each of them together. Null wrapper fields become SQL NULL, and dates are
 * stored as epoch milliseconds.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MAN__TRADE_REPORT".
 */
public class Man_TradeReportDao extends AbstractDao<Man_TradeReport, Long> {

    /**
     * Table name for this DAO; createTable and dropTable repeat it as a literal, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "MAN__TRADE_REPORT";

    /**
     * Properties of entity Man_TradeReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to the _id column; each ordinal
         * equals the cursor column offset used in readEntity and is one less than the bind index
         * used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MerchantId = new Property(1, Integer.class, "MerchantId", false, "MERCHANT_ID");
        public final static Property MerchantStoreId = new Property(2, Integer.class, "MerchantStoreId", false, "MERCHANT_STORE_ID");
        public final static Property DeviceId = new Property(3, Integer.class, "DeviceId", false, "DEVICE_ID");
        public final static Property OwnOrderID = new Property(4, String.class, "OwnOrderID", false, "OWN_ORDER_ID");
        public final static Property DeviceOrderID = new Property(5, String.class, "DeviceOrderID", false, "DEVICE_ORDER_ID");
        public final static Property Details = new Property(6, String.class, "Details", false, "DETAILS");
        public final static Property DetailState = new Property(7, Integer.class, "DetailState", false, "DETAIL_STATE");
        public final static Property InvoiceStrategy = new Property(8, Integer.class, "InvoiceStrategy", false, "INVOICE_STRATEGY");
        /**
         * AddTime is a Date in Java but an INTEGER column holding Date.getTime(), so raw SQL
         * against ADD_TIME sees milliseconds since the epoch.
         */
        public final static Property AddTime = new Property(9, java.util.Date.class, "AddTime", false, "ADD_TIME");
        public final static Property InvoiceValid = new Property(10, Integer.class, "InvoiceValid", false, "INVOICE_VALID");
    }


    public Man_TradeReportDao(DaoConfig config) {
        super(config);
    }
    
    public Man_TradeReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means that inserting a NULL id makes SQLite assign a new row id,
        // which updateKeyAfterInsert then writes back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MAN__TRADE_REPORT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MERCHANT_ID\" INTEGER," + // 1: MerchantId
                "\"MERCHANT_STORE_ID\" INTEGER," + // 2: MerchantStoreId
                "\"DEVICE_ID\" INTEGER," + // 3: DeviceId
                "\"OWN_ORDER_ID\" TEXT," + // 4: OwnOrderID
                "\"DEVICE_ORDER_ID\" TEXT," + // 5: DeviceOrderID
                "\"DETAILS\" TEXT," + // 6: Details
                "\"DETAIL_STATE\" INTEGER," + // 7: DetailState
                "\"INVOICE_STRATEGY\" INTEGER," + // 8: InvoiceStrategy
                "\"ADD_TIME\" INTEGER," + // 9: AddTime
                "\"INVOICE_VALID\" INTEGER);"); // 10: InvoiceValid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAN__TRADE_REPORT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Man_TradeReport entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound,
        // so clearing first turns every skipped parameter into NULL instead of leaving the
        // previous entity's value in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, letting the AUTOINCREMENT key choose the row id
            // on insert.
            stmt.bindLong(1, id);
        }
 
        Integer MerchantId = entity.getMerchantId();
        if (MerchantId != null) {
            stmt.bindLong(2, MerchantId);
        }
 
        Integer MerchantStoreId = entity.getMerchantStoreId();
        if (MerchantStoreId != null) {
            stmt.bindLong(3, MerchantStoreId);
        }
 
        Integer DeviceId = entity.getDeviceId();
        if (DeviceId != null) {
            stmt.bindLong(4, DeviceId);
        }
 
        String OwnOrderID = entity.getOwnOrderID();
        if (OwnOrderID != null) {
            stmt.bindString(5, OwnOrderID);
        }
 
        String DeviceOrderID = entity.getDeviceOrderID();
        if (DeviceOrderID != null) {
            stmt.bindString(6, DeviceOrderID);
        }
 
        String Details = entity.getDetails();
        if (Details != null) {
            stmt.bindString(7, Details);
        }
 
        Integer DetailState = entity.getDetailState();
        if (DetailState != null) {
            stmt.bindLong(8, DetailState);
        }
 
        Integer InvoiceStrategy = entity.getInvoiceStrategy();
        if (InvoiceStrategy != null) {
            stmt.bindLong(9, InvoiceStrategy);
        }
 
        java.util.Date AddTime = entity.getAddTime();
        if (AddTime != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from the same
            // long.
            stmt.bindLong(10, AddTime.getTime());
        }
 
        Integer InvoiceValid = entity.getInvoiceValid();
        if (InvoiceValid != null) {
            stmt.bindLong(11, InvoiceValid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key sits at offset
        // + 0; a NULL key yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Man_TradeReport readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's column order, offset + 0 through offset + 10. Each
        // column is checked with isNull first because getInt and getLong return primitives and
        // cannot return null, so without the check a NULL DETAIL_STATE could not be told apart
        // from a real value.
        Man_TradeReport entity = new Man_TradeReport(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // MerchantId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // MerchantStoreId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // DeviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OwnOrderID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DeviceOrderID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Details
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // DetailState
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // InvoiceStrategy
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // AddTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // InvoiceValid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Man_TradeReport entity, int offset) {
        // Refills an existing entity in place, overwriting every field including id, with the same
        // offsets and null handling as the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMerchantId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMerchantStoreId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOwnOrderID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceOrderID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDetailState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setInvoiceStrategy(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAddTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setInvoiceValid(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Man_TradeReport entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes can find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Man_TradeReport entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}

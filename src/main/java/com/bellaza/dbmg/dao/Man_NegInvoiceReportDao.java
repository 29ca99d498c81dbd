package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MAN__NEG_INVOICE_REPORT".
 */
public class Man_NegInvoiceReportDao extends AbstractDao<Man_NegInvoiceReport, Long> {

    public static final String TABLENAME = "MAN__NEG_INVOICE_REPORT";

    /**
     * Properties of entity Man_NegInvoiceReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MerchantId = new Property(1, Integer.class, "MerchantId", false, "MERCHANT_ID");
        public final static Property MerchantStoreId = new Property(2, Integer.class, "MerchantStoreId", false, "MERCHANT_STORE_ID");
        public final static Property DeviceId = new Property(3, Integer.class, "DeviceId", false, "DEVICE_ID");
        public final static Property OwnOrderID = new Property(4, String.class, "OwnOrderID", false, "OWN_ORDER_ID");
        public final static Property Details = new Property(5, String.class, "Details", false, "DETAILS");
        public final static Property DetailState = new Property(6, Integer.class, "DetailState", false, "DETAIL_STATE");
        public final static Property MerchantEmail = new Property(7, String.class, "MerchantEmail", false, "MERCHANT_EMAIL");
        public final static Property AddTime = new Property(8, java.util.Date.class, "AddTime", false, "ADD_TIME");
    };


    public Man_NegInvoiceReportDao(DaoConfig config) {
        super(config);
    }

    public Man_NegInvoiceReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAN__NEG_INVOICE_REPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MERCHANT_ID\" INTEGER," + // 1: MerchantId
                "\"MERCHANT_STORE_ID\" INTEGER," + // 2: MerchantStoreId
                "\"DEVICE_ID\" INTEGER," + // 3: DeviceId
                "\"OWN_ORDER_ID\" TEXT," + // 4: OwnOrderID
                "\"DETAILS\" TEXT," + // 5: Details
                "\"DETAIL_STATE\" INTEGER," + // 6: DetailState
                "\"MERCHANT_EMAIL\" TEXT," + // 7: MerchantEmail
                "\"ADD_TIME\" INTEGER);"); // 8: AddTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAN__NEG_INVOICE_REPORT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Man_NegInvoiceReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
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
 
        String Details = entity.getDetails();
        if (Details != null) {
            stmt.bindString(6, Details);
        }
 
        Integer DetailState = entity.getDetailState();
        if (DetailState != null) {
            stmt.bindLong(7, DetailState);
        }
 
        String MerchantEmail = entity.getMerchantEmail();
        if (MerchantEmail != null) {
            stmt.bindString(8, MerchantEmail);
        }
 
        java.util.Date AddTime = entity.getAddTime();
        if (AddTime != null) {
            stmt.bindLong(9, AddTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Man_NegInvoiceReport readEntity(Cursor cursor, int offset) {
        Man_NegInvoiceReport entity = new Man_NegInvoiceReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // MerchantId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // MerchantStoreId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // DeviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OwnOrderID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Details
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // DetailState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MerchantEmail
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // AddTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Man_NegInvoiceReport entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMerchantId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMerchantStoreId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOwnOrderID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMerchantEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Man_NegInvoiceReport entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Man_NegInvoiceReport entity) {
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

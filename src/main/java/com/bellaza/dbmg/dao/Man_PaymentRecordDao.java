package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MAN__PAYMENT_RECORD".
 */
public class Man_PaymentRecordDao extends AbstractDao<Man_PaymentRecord, Long> {

    public static final String TABLENAME = "MAN__PAYMENT_RECORD";

    /**
     * Properties of entity Man_PaymentRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, String.class, "AccountId", false, "ACCOUNT_ID");
        public final static Property PlatformName = new Property(2, String.class, "PlatformName", false, "PLATFORM_NAME");
        public final static Property Amount = new Property(3, String.class, "Amount", false, "AMOUNT");
        public final static Property OrderId = new Property(4, String.class, "OrderId", false, "ORDER_ID");
        public final static Property PlatformOrderId = new Property(5, String.class, "PlatformOrderId", false, "PLATFORM_ORDER_ID");
        public final static Property PaymentId = new Property(6, String.class, "PaymentId", false, "PAYMENT_ID");
        public final static Property PaymentState = new Property(7, String.class, "PaymentState", false, "PAYMENT_STATE");
        public final static Property PayMethod = new Property(8, String.class, "PayMethod", false, "PAY_METHOD");
        public final static Property CreateTime = new Property(9, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property PaidTime = new Property(10, String.class, "PaidTime", false, "PAID_TIME");
        public final static Property IsUpload = new Property(11, Integer.class, "IsUpload", false, "IS_UPLOAD");
        public final static Property IsUploadNN = new Property(12, Integer.class, "IsUploadNN", false, "IS_UPLOAD_NN");
    };


    public Man_PaymentRecordDao(DaoConfig config) {
        super(config);
    }

    public Man_PaymentRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAN__PAYMENT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_ID\" TEXT," + // 1: AccountId
                "\"PLATFORM_NAME\" TEXT," + // 2: PlatformName
                "\"AMOUNT\" TEXT," + // 3: Amount
                "\"ORDER_ID\" TEXT," + // 4: OrderId
                "\"PLATFORM_ORDER_ID\" TEXT," + // 5: PlatformOrderId
                "\"PAYMENT_ID\" TEXT," + // 6: PaymentId
                "\"PAYMENT_STATE\" TEXT," + // 7: PaymentState
                "\"PAY_METHOD\" TEXT," + // 8: PayMethod
                "\"CREATE_TIME\" TEXT," + // 9: CreateTime
                "\"PAID_TIME\" TEXT," + // 10: PaidTime
                "\"IS_UPLOAD\" INTEGER," + // 11: IsUpload
                "\"IS_UPLOAD_NN\" INTEGER);"); // 12: IsUploadNN
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAN__PAYMENT_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Man_PaymentRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(2, AccountId);
        }
 
        String PlatformName = entity.getPlatformName();
        if (PlatformName != null) {
            stmt.bindString(3, PlatformName);
        }
 
        String Amount = entity.getAmount();
        if (Amount != null) {
            stmt.bindString(4, Amount);
        }
 
        String OrderId = entity.getOrderId();
        if (OrderId != null) {
            stmt.bindString(5, OrderId);
        }
 
        String PlatformOrderId = entity.getPlatformOrderId();
        if (PlatformOrderId != null) {
            stmt.bindString(6, PlatformOrderId);
        }
 
        String PaymentId = entity.getPaymentId();
        if (PaymentId != null) {
            stmt.bindString(7, PaymentId);
        }
 
        String PaymentState = entity.getPaymentState();
        if (PaymentState != null) {
            stmt.bindString(8, PaymentState);
        }
 
        String PayMethod = entity.getPayMethod();
        if (PayMethod != null) {
            stmt.bindString(9, PayMethod);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(10, CreateTime);
        }
 
        String PaidTime = entity.getPaidTime();
        if (PaidTime != null) {
            stmt.bindString(11, PaidTime);
        }
 
        Integer IsUpload = entity.getIsUpload();
        if (IsUpload != null) {
            stmt.bindLong(12, IsUpload);
        }
 
        Integer IsUploadNN = entity.getIsUploadNN();
        if (IsUploadNN != null) {
            stmt.bindLong(13, IsUploadNN);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Man_PaymentRecord readEntity(Cursor cursor, int offset) {
        Man_PaymentRecord entity = new Man_PaymentRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AccountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PlatformName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Amount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OrderId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PlatformOrderId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PaymentId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PaymentState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PayMethod
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CreateTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // PaidTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // IsUpload
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // IsUploadNN
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Man_PaymentRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlatformName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlatformOrderId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPaymentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPaymentState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPayMethod(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPaidTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsUpload(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsUploadNN(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Man_PaymentRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Man_PaymentRecord entity) {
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

/*
 * Maps PayRecord objects to rows of the PAY_RECORD SQLite table through greenDAO's AbstractDao,
 * which calls these overrides when it saves, loads and refreshes entities. createTable and
 * dropTable are static and work on the raw database before any DAO instance exists. bindValues
 * writes an entity into the 15 statement parameters in column order. The two readEntity methods
 * read the same 15 columns back from a cursor, starting at a given offset. Column order is shared
 * by the Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal + 1) and the cursor
 * offsets (offset + ordinal), so adding or moving a column means changing all four together.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PAY_RECORD".
*/
public class PayRecordDao extends AbstractDao<PayRecord, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which repeat it as a literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "PAY_RECORD";

    /**
     * Properties of entity PayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that greenDAO uses as the cursor index, and
         * true marks the primary key, stored in the "_id" column; for example, OrderState has
         * ordinal 6, so it is read at offset + 6 and bound at parameter 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CvOrderId is the only column besides the key that is declared NOT NULL UNIQUE, so two
         * records cannot share it.
         */
        public final static Property CvOrderId = new Property(1, String.class, "CvOrderId", false, "CV_ORDER_ID");
        public final static Property OrderId = new Property(2, String.class, "OrderId", false, "ORDER_ID");
        public final static Property Sum = new Property(3, String.class, "Sum", false, "SUM");
        public final static Property Time = new Property(4, String.class, "Time", false, "TIME");
        public final static Property Goods = new Property(5, String.class, "Goods", false, "GOODS");
        public final static Property OrderState = new Property(6, Integer.class, "OrderState", false, "ORDER_STATE");
        public final static Property PrintState = new Property(7, Integer.class, "PrintState", false, "PRINT_STATE");
        public final static Property OrderError = new Property(8, String.class, "OrderError", false, "ORDER_ERROR");
        public final static Property PrintError = new Property(9, String.class, "PrintError", false, "PRINT_ERROR");
        public final static Property OrderType = new Property(10, Integer.class, "OrderType", false, "ORDER_TYPE");
        public final static Property ChannelType = new Property(11, Integer.class, "ChannelType", false, "CHANNEL_TYPE");
        public final static Property Operator = new Property(12, String.class, "Operator", false, "OPERATOR");
        public final static Property TaxNum = new Property(13, String.class, "TaxNum", false, "TAX_NUM");
        public final static Property RefundId = new Property(14, String.class, "RefundId", false, "REFUND_ID");
    }


    public PayRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins "CREATE TABLE IF NOT EXISTS", so calling this on a
        // database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick a rowid larger than any it has used before when _id is
        // left NULL; the UNIQUE constraint on CV_ORDER_ID makes a second insert with the same
        // value fail.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CV_ORDER_ID\" TEXT NOT NULL UNIQUE ," + // 1: CvOrderId
                "\"ORDER_ID\" TEXT," + // 2: OrderId
                "\"SUM\" TEXT," + // 3: Sum
                "\"TIME\" TEXT," + // 4: Time
                "\"GOODS\" TEXT," + // 5: Goods
                "\"ORDER_STATE\" INTEGER," + // 6: OrderState
                "\"PRINT_STATE\" INTEGER," + // 7: PrintState
                "\"ORDER_ERROR\" TEXT," + // 8: OrderError
                "\"PRINT_ERROR\" TEXT," + // 9: PrintError
                "\"ORDER_TYPE\" INTEGER," + // 10: OrderType
                "\"CHANNEL_TYPE\" INTEGER," + // 11: ChannelType
                "\"OPERATOR\" TEXT," + // 12: Operator
                "\"TAX_NUM\" TEXT," + // 13: TaxNum
                "\"REFUND_ID\" TEXT);"); // 14: RefundId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement fails if the table is absent; with true it is a no-op
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PayRecord entity) {
        // The compiled statement is reused for many entities, so clearing first resets every
        // parameter to NULL; the null fields skipped below then insert NULL instead of the
        // previous entity's values.
        stmt.clearBindings();
 
        // With no id bound, parameter 1 stays NULL and SQLite assigns the key;
        // updateKeyAfterInsert then copies that key back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the column is NOT NULL; Android's bindString rejects
        // a null argument, so a PayRecord without a CvOrderId fails here.
        stmt.bindString(2, entity.getCvOrderId());
 
        // Each nullable field below follows the same pattern: it is bound only when set, at its
        // column ordinal plus one.
        String OrderId = entity.getOrderId();
        if (OrderId != null) {
            stmt.bindString(3, OrderId);
        }
 
        String Sum = entity.getSum();
        if (Sum != null) {
            stmt.bindString(4, Sum);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(5, Time);
        }
 
        String Goods = entity.getGoods();
        if (Goods != null) {
            stmt.bindString(6, Goods);
        }
 
        Integer OrderState = entity.getOrderState();
        if (OrderState != null) {
            // The Integer is unboxed and widened to long, the only integer type the statement
            // binds.
            stmt.bindLong(7, OrderState);
        }
 
        Integer PrintState = entity.getPrintState();
        if (PrintState != null) {
            stmt.bindLong(8, PrintState);
        }
 
        String OrderError = entity.getOrderError();
        if (OrderError != null) {
            stmt.bindString(9, OrderError);
        }
 
        String PrintError = entity.getPrintError();
        if (PrintError != null) {
            stmt.bindString(10, PrintError);
        }
 
        Integer OrderType = entity.getOrderType();
        if (OrderType != null) {
            stmt.bindLong(11, OrderType);
        }
 
        Integer ChannelType = entity.getChannelType();
        if (ChannelType != null) {
            stmt.bindLong(12, ChannelType);
        }
 
        String Operator = entity.getOperator();
        if (Operator != null) {
            stmt.bindString(13, Operator);
        }
 
        String TaxNum = entity.getTaxNum();
        if (TaxNum != null) {
            stmt.bindString(14, TaxNum);
        }
 
        String RefundId = entity.getRefundId();
        if (RefundId != null) {
            stmt.bindString(15, RefundId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset + 0, and a NULL there gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public PayRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; offset lets the same code read this entity's
        // columns when they do not start at the first column of the row.
        PayRecord entity = new PayRecord(
            cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
            cursor.getString(offset + 1), // CvOrderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // OrderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Sum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Goods
            cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)), // OrderState
            cursor.isNull(offset + 7) ? null : Integer.valueOf(cursor.getInt(offset + 7)), // PrintState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // OrderError
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PrintError
            cursor.isNull(offset + 10) ? null : Integer.valueOf(cursor.getInt(offset + 10)), // OrderType
            cursor.isNull(offset + 11) ? null : Integer.valueOf(cursor.getInt(offset + 11)), // ChannelType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Operator
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TaxNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // RefundId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayRecord entity, int offset) {
        // Refreshes an existing instance in place by overwriting every field, including setting
        // null any field whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        // No isNull check is needed here because CV_ORDER_ID is NOT NULL.
        entity.setCvOrderId(cursor.getString(offset + 1));
        entity.setOrderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderState(cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)));
        entity.setPrintState(cursor.isNull(offset + 7) ? null : Integer.valueOf(cursor.getInt(offset + 7)));
        entity.setOrderError(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrintError(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderType(cursor.isNull(offset + 10) ? null : Integer.valueOf(cursor.getInt(offset + 10)));
        entity.setChannelType(cursor.isNull(offset + 11) ? null : Integer.valueOf(cursor.getInt(offset + 11)));
        entity.setOperator(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTaxNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRefundId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PayRecord entity, long rowId) {
        // Stores the rowid that SQLite chose, so an entity inserted with a null id holds its key
        // afterwards; for example, if the largest rowid used so far was 7, the entity gets id 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PayRecord entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // True because PayRecord has setters, which the in-place readEntity and
        // updateKeyAfterInsert above need in order to change an existing instance.
        return true;
    }
    
}

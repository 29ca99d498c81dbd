/*
 * Maps InvoiceMoneyItem objects to rows of the INVOICE_MONEY_ITEM SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls bindValues to fill a prepared insert or update statement, the
 * readEntity overloads to build or refresh an object from a cursor row, and updateKeyAfterInsert
 * to copy the new row id back. Each column keeps one fixed position in four places: the Properties
 * ordinal, the CREATE TABLE column order, the bind index (ordinal plus one) and the cursor column
 * (offset plus ordinal). Adding or reordering a column means changing all four together.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INVOICE_MONEY_ITEM".
*/
public class InvoiceMoneyItemDao extends AbstractDao<InvoiceMoneyItem, Long> {

    public static final String TABLENAME = "INVOICE_MONEY_ITEM";

    /**
     * Properties of entity InvoiceMoneyItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fpdmhm = new Property(1, String.class, "fpdmhm", false, "FPDMHM");
        public final static Property NormalMoney = new Property(2, String.class, "normalMoney", false, "NORMAL_MONEY");
        /**
         * For example, RedMoney has ordinal 3, so bindValues binds it at index 4 and readEntity
         * reads it at offset + 3.
         */
        public final static Property RedMoney = new Property(3, String.class, "redMoney", false, "RED_MONEY");
        public final static Property CpyMsg = new Property(4, String.class, "cpyMsg", false, "CPY_MSG");
    }


    public InvoiceMoneyItemDao(DaoConfig config) {
        super(config);
    }
    
    public InvoiceMoneyItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for the index statement below, so a repeat call with
        // ifNotExists true leaves both the table and the index as they are instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FPDMHM is UNIQUE and NOT NULL, so inserting a second row with an fpdmhm value already
        // present, or with none, fails with a constraint error; NORMAL_MONEY also refuses NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICE_MONEY_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FPDMHM\" TEXT NOT NULL UNIQUE ," + // 1: fpdmhm
                "\"NORMAL_MONEY\" TEXT NOT NULL ," + // 2: normalMoney
                "\"RED_MONEY\" TEXT," + // 3: redMoney
                "\"CPY_MSG\" TEXT);"); // 4: cpyMsg
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_INVOICE_MONEY_ITEM_FPDMHM ON INVOICE_MONEY_ITEM" +
                " (\"FPDMHM\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICE_MONEY_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, InvoiceMoneyItem entity) {
        // The statement is reused from one entity to the next, so old bindings are cleared first.
        // Any parameter skipped below because its value is null then goes in as SQL NULL; for id,
        // that NULL lets SQLite assign the next key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // fpdmhm and normalMoney are bound with no null check because their columns are NOT NULL,
        // so the entity must carry both values before it is saved.
        stmt.bindString(2, entity.getFpdmhm());
        stmt.bindString(3, entity.getNormalMoney());
 
        String redMoney = entity.getRedMoney();
        if (redMoney != null) {
            stmt.bindString(4, redMoney);
        }
 
        String cpyMsg = entity.getCpyMsg();
        if (cpyMsg != null) {
            stmt.bindString(5, cpyMsg);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(InvoiceMoneyItem entity) {
        // A null entity yields a null key instead of throwing, and so does an entity that has not
        // been inserted yet.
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
        // overwrites it through its setters.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public InvoiceMoneyItem readEntity(Cursor cursor, int offset) {
        // Columns offset + 1 and offset + 2 are read with no isNull check, since the schema
        // forbids NULL there. The other three columns become null when their cell is NULL.
        InvoiceMoneyItem entity = new InvoiceMoneyItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // fpdmhm
            cursor.getString(offset + 2), // normalMoney
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // redMoney
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // cpyMsg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InvoiceMoneyItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFpdmhm(cursor.getString(offset + 1));
        entity.setNormalMoney(cursor.getString(offset + 2));
        entity.setRedMoney(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCpyMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(InvoiceMoneyItem entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the SQLite row id is the _id value and the entity gets
        // the same key its row holds; the first insert into a new table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null rather than 0 for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}

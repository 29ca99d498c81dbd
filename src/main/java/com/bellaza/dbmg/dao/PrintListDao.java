/*
 * Maps PrintList objects to the PRINT_LIST table through greenDAO's AbstractDao. It keeps the same
 * four-column order in the Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal +
 * 1) and the cursor offsets (offset + ordinal). The key is filled by SQLite on insert and copied
 * back through updateKeyAfterInsert. INVOICE_NUM is the only required column and must be unique
 * across rows.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PRINT_LIST".
*/
public class PrintListDao extends AbstractDao<PrintList, Long> {

    public static final String TABLENAME = "PRINT_LIST";

    /**
     * Properties of entity PrintList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable and the offsets used in both
         * readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InvoiceType = new Property(1, String.class, "InvoiceType", false, "INVOICE_TYPE");
        public final static Property InvoiceCode = new Property(2, String.class, "InvoiceCode", false, "INVOICE_CODE");
        public final static Property InvoiceNum = new Property(3, String.class, "InvoiceNum", false, "INVOICE_NUM");
    }


    public PrintListDao(DaoConfig config) {
        super(config);
    }
    
    public PrintListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INVOICE_NUM is NOT NULL UNIQUE, so inserting a second row with the same invoice number
        // violates the constraint, while INVOICE_TYPE and INVOICE_CODE may repeat or be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INVOICE_TYPE\" TEXT," + // 1: InvoiceType
                "\"INVOICE_CODE\" TEXT," + // 2: InvoiceCode
                "\"INVOICE_NUM\" TEXT NOT NULL UNIQUE );"); // 3: InvoiceNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_LIST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PrintList entity) {
        // Resets all four parameters to NULL so that fields skipped below do not keep the previous
        // entity's values on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String InvoiceType = entity.getInvoiceType();
        if (InvoiceType != null) {
            stmt.bindString(2, InvoiceType);
        }
 
        String InvoiceCode = entity.getInvoiceCode();
        if (InvoiceCode != null) {
            stmt.bindString(3, InvoiceCode);
        }
        // Bound with no null check because the column is NOT NULL; Android's bindString rejects
        // null, so an entity without InvoiceNum fails here.
        stmt.bindString(4, entity.getInvoiceNum());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public PrintList readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 to offset + 3, in the same order as the PrintList
        // constructor's parameters.
        PrintList entity = new PrintList(
            cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // InvoiceType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // InvoiceCode
            cursor.getString(offset + 3) // InvoiceNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrintList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setInvoiceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInvoiceCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // In-place refresh; the fields above are set to null when their columns are NULL, instead
        // of keeping their old values.
        entity.setInvoiceNum(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PrintList entity, long rowId) {
        // Copies the rowid that SQLite assigned through AUTOINCREMENT into the entity, so a later
        // update or delete can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PrintList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // True because PrintList has setters, which the in-place readEntity and
        // updateKeyAfterInsert use.
        return true;
    }
    
}

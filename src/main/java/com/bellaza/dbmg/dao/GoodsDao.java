/*
 * Maps Goods objects to the GOODS SQLite table through greenDAO's AbstractDao, keyed by the Long
 * id. createTable and dropTable manage the schema, bindValues writes an object's fields into a
 * prepared statement, and readKey and the two readEntity methods read a cursor row back. All of
 * them share one column order, numbered 0 to 24 in Properties. A column that is added or moved
 * must therefore change Properties, createTable, bindValues, both readEntity methods and the Goods
 * constructor together. Booleans are stored as 1 or 0 and dates as epoch milliseconds.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class GoodsDao extends AbstractDao<Goods, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which repeat it as a literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "GOODS";

    /**
     * Properties of entity Goods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor position read by readEntity and is one less than the bind
         * index in bindValues. For example, TaxRate has ordinal 9, is read at offset + 9 and is
         * bound at index 10. Only Id is flagged as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemName = new Property(1, String.class, "ItemName", false, "ITEM_NAME");
        public final static Property NameWithStandard = new Property(2, String.class, "NameWithStandard", false, "NAME_WITH_STANDARD");
        public final static Property Price = new Property(3, String.class, "Price", false, "PRICE");
        public final static Property Count = new Property(4, String.class, "Count", false, "COUNT");
        public final static Property Money = new Property(5, String.class, "Money", false, "MONEY");
        public final static Property CatalogName = new Property(6, String.class, "CatalogName", false, "CATALOG_NAME");
        public final static Property CatalogCode = new Property(7, String.class, "CatalogCode", false, "CATALOG_CODE");
        public final static Property CatalogShortName = new Property(8, String.class, "CatalogShortName", false, "CATALOG_SHORT_NAME");
        public final static Property TaxRate = new Property(9, String.class, "TaxRate", false, "TAX_RATE");
        public final static Property RJCode = new Property(10, String.class, "RJCode", false, "RJCODE");
        public final static Property Unit = new Property(11, String.class, "Unit", false, "UNIT");
        public final static Property Standard = new Property(12, String.class, "Standard", false, "STANDARD");
        public final static Property IssueNums = new Property(13, Integer.class, "IssueNums", false, "ISSUE_NUMS");
        public final static Property DefaultAdd = new Property(14, Boolean.class, "DefaultAdd", false, "DEFAULT_ADD");
        public final static Property EditMode = new Property(15, Integer.class, "EditMode", false, "EDIT_MODE");
        public final static Property IsTaxFree = new Property(16, Boolean.class, "IsTaxFree", false, "IS_TAX_FREE");
        public final static Property IsYhzc = new Property(17, Boolean.class, "IsYhzc", false, "IS_YHZC");
        public final static Property TaxFreeData = new Property(18, String.class, "TaxFreeData", false, "TAX_FREE_DATA");
        public final static Property YhzcData = new Property(19, String.class, "YhzcData", false, "YHZC_DATA");
        public final static Property Pin = new Property(20, String.class, "pin", false, "PIN");
        public final static Property Pinyin = new Property(21, String.class, "pinyin", false, "PINYIN");
        public final static Property Pinhead = new Property(22, String.class, "pinhead", false, "PINHEAD");
        public final static Property IsNoTaxMoney = new Property(23, Boolean.class, "isNoTaxMoney", false, "IS_NO_TAX_MONEY");
        /**
         * Declared as Date but stored in an INTEGER column holding epoch milliseconds.
         */
        public final static Property Time = new Property(24, java.util.Date.class, "time", false, "TIME");
    }


    public GoodsDao(DaoConfig config) {
        super(config);
    }

    public GoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name. With ifNotExists
        // false, the statement fails if GOODS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_NAME is NOT NULL and NAME_WITH_STANDARD is UNIQUE, so SQLite rejects inserts with a
        // null name or a repeated non-null name. Money-like values are TEXT, while integers,
        // booleans and time are INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_NAME\" TEXT NOT NULL ," + // 1: ItemName
                "\"NAME_WITH_STANDARD\" TEXT UNIQUE ," + // 2: NameWithStandard
                "\"PRICE\" TEXT," + // 3: Price
                "\"COUNT\" TEXT," + // 4: Count
                "\"MONEY\" TEXT," + // 5: Money
                "\"CATALOG_NAME\" TEXT," + // 6: CatalogName
                "\"CATALOG_CODE\" TEXT," + // 7: CatalogCode
                "\"CATALOG_SHORT_NAME\" TEXT," + // 8: CatalogShortName
                "\"TAX_RATE\" TEXT," + // 9: TaxRate
                "\"RJCODE\" TEXT," + // 10: RJCode
                "\"UNIT\" TEXT," + // 11: Unit
                "\"STANDARD\" TEXT," + // 12: Standard
                "\"ISSUE_NUMS\" INTEGER," + // 13: IssueNums
                "\"DEFAULT_ADD\" INTEGER," + // 14: DefaultAdd
                "\"EDIT_MODE\" INTEGER," + // 15: EditMode
                "\"IS_TAX_FREE\" INTEGER," + // 16: IsTaxFree
                "\"IS_YHZC\" INTEGER," + // 17: IsYhzc
                "\"TAX_FREE_DATA\" TEXT," + // 18: TaxFreeData
                "\"YHZC_DATA\" TEXT," + // 19: YhzcData
                "\"PIN\" TEXT," + // 20: pin
                "\"PINYIN\" TEXT," + // 21: pinyin
                "\"PINHEAD\" TEXT," + // 22: pinhead
                "\"IS_NO_TAX_MONEY\" INTEGER," + // 23: isNoTaxMoney
                "\"TIME\" INTEGER);"); // 24: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Goods entity) {
        // Any parameter skipped below for a null field must end up NULL. Clearing first stops it
        // from keeping a value left by an earlier use of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound and so NULL, which lets AUTOINCREMENT assign a fresh key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check here. The column is NOT NULL and bindString does not accept null, so the
        // name must be set before saving.
        stmt.bindString(2, entity.getItemName());
 
        String NameWithStandard = entity.getNameWithStandard();
        if (NameWithStandard != null) {
            stmt.bindString(3, NameWithStandard);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(4, Price);
        }
 
        String Count = entity.getCount();
        if (Count != null) {
            stmt.bindString(5, Count);
        }
 
        String Money = entity.getMoney();
        if (Money != null) {
            stmt.bindString(6, Money);
        }
 
        String CatalogName = entity.getCatalogName();
        if (CatalogName != null) {
            stmt.bindString(7, CatalogName);
        }
 
        String CatalogCode = entity.getCatalogCode();
        if (CatalogCode != null) {
            stmt.bindString(8, CatalogCode);
        }
 
        String CatalogShortName = entity.getCatalogShortName();
        if (CatalogShortName != null) {
            stmt.bindString(9, CatalogShortName);
        }
 
        String TaxRate = entity.getTaxRate();
        if (TaxRate != null) {
            stmt.bindString(10, TaxRate);
        }
 
        String RJCode = entity.getRJCode();
        if (RJCode != null) {
            stmt.bindString(11, RJCode);
        }
 
        String Unit = entity.getUnit();
        if (Unit != null) {
            stmt.bindString(12, Unit);
        }
 
        String Standard = entity.getStandard();
        if (Standard != null) {
            stmt.bindString(13, Standard);
        }
 
        Integer IssueNums = entity.getIssueNums();
        if (IssueNums != null) {
            stmt.bindLong(14, IssueNums);
        }
 
        Boolean DefaultAdd = entity.getDefaultAdd();
        if (DefaultAdd != null) {
            // true binds 1 and false binds 0, while null stays unbound, which keeps the three
            // Boolean states apart.
            stmt.bindLong(15, DefaultAdd ? 1L: 0L);
        }
 
        Integer EditMode = entity.getEditMode();
        if (EditMode != null) {
            stmt.bindLong(16, EditMode);
        }
 
        Boolean IsTaxFree = entity.getIsTaxFree();
        if (IsTaxFree != null) {
            stmt.bindLong(17, IsTaxFree ? 1L: 0L);
        }
 
        Boolean IsYhzc = entity.getIsYhzc();
        if (IsYhzc != null) {
            stmt.bindLong(18, IsYhzc ? 1L: 0L);
        }
 
        String TaxFreeData = entity.getTaxFreeData();
        if (TaxFreeData != null) {
            stmt.bindString(19, TaxFreeData);
        }
 
        String YhzcData = entity.getYhzcData();
        if (YhzcData != null) {
            stmt.bindString(20, YhzcData);
        }
 
        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(21, pin);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(22, pinyin);
        }
 
        String pinhead = entity.getPinhead();
        if (pinhead != null) {
            stmt.bindString(23, pinhead);
        }
 
        Boolean isNoTaxMoney = entity.getIsNoTaxMoney();
        if (isNoTaxMoney != null) {
            stmt.bindLong(24, isNoTaxMoney ? 1L: 0L);
        }
 
        java.util.Date time = entity.getTime();
        if (time != null) {
            // Stored as milliseconds since the epoch; a Date whose getTime() is 1500 binds 1500,
            // and readEntity rebuilds it with new Date(1500).
            stmt.bindLong(25, time.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, and every read in
        // this class adds the Property ordinal to it. The key is column offset + 0, or null when
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Goods readEntity(Cursor cursor, int offset) {
        // Passes values positionally to the 25-argument Goods constructor, so the argument order
        // must follow the column order. Nullable columns are tested with isNull first because
        // getLong, getInt and getShort return primitives and cannot give null. Booleans come back
        // true for any nonzero stored value.
        Goods entity = new Goods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // ItemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // NameWithStandard
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Count
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Money
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CatalogName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CatalogCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CatalogShortName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TaxRate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RJCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Unit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Standard
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // IssueNums
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // DefaultAdd
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // EditMode
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // IsTaxFree
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // IsYhzc
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // TaxFreeData
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // YhzcData
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pin
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pinyin
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // pinhead
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isNoTaxMoney
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Goods entity, int offset) {
        // Fills an existing Goods in place with the same mapping as the constructor path. Fields
        // with no column, the discount and tax-excluded ones, are not touched and keep whatever
        // they held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without isNull because the column is declared NOT NULL.
        entity.setItemName(cursor.getString(offset + 1));
        entity.setNameWithStandard(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMoney(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCatalogName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCatalogCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCatalogShortName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTaxRate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRJCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStandard(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIssueNums(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDefaultAdd(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setEditMode(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIsTaxFree(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsYhzc(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setTaxFreeData(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setYhzcData(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPin(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPinyin(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPinhead(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsNoTaxMoney(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setTime(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Goods entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Storing it makes getKey return it
        // afterwards, so later keyed operations on this object find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Goods entity) {
        // Gives null both for a null entity and for one not yet inserted, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Tells AbstractDao that Goods objects may be modified, for example by having their key
        // written back through updateKeyAfterInsert.
        return true;
    }
    
}

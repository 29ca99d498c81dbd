/*
 * Maps RedBillReqItem to the SQLite table RED_BILL_REQ_ITEM through greenDAO's AbstractDao, which
 * calls the overridden hooks here during inserts, updates and loads. createTable and dropTable
 * issue the DDL, and bindValues copies an entity into a prepared statement. readEntity builds or
 * refills an entity from a cursor row, while readKey, getKey and updateKeyAfterInsert handle the
 * autoincrement _id key. Four places encode the same column sequence: the Properties ordinals, the
 * CREATE TABLE column list, the 1-based bind indexes and the cursor offsets. All four must change
 * together when a column is added or moved.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RED_BILL_REQ_ITEM".
*/
public class RedBillReqItemDao extends AbstractDao<RedBillReqItem, Long> {

    /**
     * The DDL strings in createTable and dropTable spell the table name out literally rather than
     * using this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "RED_BILL_REQ_ITEM";

    /**
     * Properties of entity RedBillReqItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal (the column position used in binds and cursor reads),
         * the Java type, the entity property name, whether it is the primary key, and the column
         * name. Only Id is the key, and it maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * For the other properties the column name is the upper-case, underscore-split form of the
         * property name, for example ReqBillNo to REQ_BILL_NO; SLBZ and SPBMBBH have no split and
         * keep their names.
         */
        public final static Property ReqBillNo = new Property(1, String.class, "ReqBillNo", false, "REQ_BILL_NO");
        public final static Property Date = new Property(2, String.class, "Date", false, "DATE");
        public final static Property BuyerName = new Property(3, String.class, "BuyerName", false, "BUYER_NAME");
        public final static Property BuyTaxCode = new Property(4, String.class, "BuyTaxCode", false, "BUY_TAX_CODE");
        public final static Property SellerName = new Property(5, String.class, "SellerName", false, "SELLER_NAME");
        public final static Property SellTaxCode = new Property(6, String.class, "SellTaxCode", false, "SELL_TAX_CODE");
        public final static Property ReqNsrsbh = new Property(7, String.class, "ReqNsrsbh", false, "REQ_NSRSBH");
        public final static Property Kpjh = new Property(8, String.class, "Kpjh", false, "KPJH");
        public final static Property Sbbh = new Property(9, String.class, "Sbbh", false, "SBBH");
        public final static Property IsMutiRate = new Property(10, String.class, "IsMutiRate", false, "IS_MUTI_RATE");
        public final static Property TaxRate = new Property(11, String.class, "TaxRate", false, "TAX_RATE");
        public final static Property Amount = new Property(12, String.class, "Amount", false, "AMOUNT");
        public final static Property Tax = new Property(13, String.class, "Tax", false, "TAX");
        public final static Property ReqMemo = new Property(14, String.class, "ReqMemo", false, "REQ_MEMO");
        public final static Property RedInvReqBillMx = new Property(15, String.class, "RedInvReqBillMx", false, "RED_INV_REQ_BILL_MX");
        public final static Property InvNo = new Property(16, String.class, "InvNo", false, "INV_NO");
        public final static Property TypeCode = new Property(17, String.class, "TypeCode", false, "TYPE_CODE");
        public final static Property ResBillNo = new Property(18, String.class, "ResBillNo", false, "RES_BILL_NO");
        public final static Property BillType = new Property(19, String.class, "BillType", false, "BILL_TYPE");
        public final static Property Szlb = new Property(20, String.class, "Szlb", false, "SZLB");
        public final static Property SLBZ = new Property(21, String.class, "SLBZ", false, "SLBZ");
        public final static Property SPBMBBH = new Property(22, String.class, "SPBMBBH", false, "SPBMBBH");
        public final static Property StatusDM = new Property(23, String.class, "StatusDM", false, "STATUS_DM");
        public final static Property StatusMC = new Property(24, String.class, "StatusMC", false, "STATUS_MC");
        public final static Property ReturnCode = new Property(25, String.class, "ReturnCode", false, "RETURN_CODE");
        public final static Property ReturnMsg = new Property(26, String.class, "ReturnMsg", false, "RETURN_MSG");
        public final static Property RedUsed = new Property(27, String.class, "RedUsed", false, "RED_USED");
    }


    /**
     * Builds the DAO from its configuration alone, with no session passed to the base class.
     */
    public RedBillReqItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the DaoSession to AbstractDao.
     */
    public RedBillReqItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes the statement a no-op on an existing table. With
        // false, creating over an existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Property ordinals. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns it when the insert leaves it NULL. REQ_BILL_NO is NOT
        // NULL UNIQUE, so a second row with the same value fails the insert, and DATE and REQ_MEMO
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RED_BILL_REQ_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REQ_BILL_NO\" TEXT NOT NULL UNIQUE ," + // 1: ReqBillNo
                "\"DATE\" TEXT NOT NULL ," + // 2: Date
                "\"BUYER_NAME\" TEXT," + // 3: BuyerName
                "\"BUY_TAX_CODE\" TEXT," + // 4: BuyTaxCode
                "\"SELLER_NAME\" TEXT," + // 5: SellerName
                "\"SELL_TAX_CODE\" TEXT," + // 6: SellTaxCode
                "\"REQ_NSRSBH\" TEXT," + // 7: ReqNsrsbh
                "\"KPJH\" TEXT," + // 8: Kpjh
                "\"SBBH\" TEXT," + // 9: Sbbh
                "\"IS_MUTI_RATE\" TEXT," + // 10: IsMutiRate
                "\"TAX_RATE\" TEXT," + // 11: TaxRate
                "\"AMOUNT\" TEXT," + // 12: Amount
                "\"TAX\" TEXT," + // 13: Tax
                "\"REQ_MEMO\" TEXT NOT NULL ," + // 14: ReqMemo
                "\"RED_INV_REQ_BILL_MX\" TEXT," + // 15: RedInvReqBillMx
                "\"INV_NO\" TEXT," + // 16: InvNo
                "\"TYPE_CODE\" TEXT," + // 17: TypeCode
                "\"RES_BILL_NO\" TEXT," + // 18: ResBillNo
                "\"BILL_TYPE\" TEXT," + // 19: BillType
                "\"SZLB\" TEXT," + // 20: Szlb
                "\"SLBZ\" TEXT," + // 21: SLBZ
                "\"SPBMBBH\" TEXT," + // 22: SPBMBBH
                "\"STATUS_DM\" TEXT," + // 23: StatusDM
                "\"STATUS_MC\" TEXT," + // 24: StatusMC
                "\"RETURN_CODE\" TEXT," + // 25: ReturnCode
                "\"RETURN_MSG\" TEXT," + // 26: ReturnMsg
                "\"RED_USED\" TEXT);"); // 27: RedUsed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS so a missing table is not an error; without it, dropping an
        // absent table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RED_BILL_REQ_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, RedBillReqItem entity) {
        // The statement may be reused across entities, and the nullable fields below are skipped
        // rather than bound when null, so clearing first resets every slot to NULL. Without it,
        // binding entity A with BuyerName "x" and then entity B with a null BuyerName would write
        // "x" into B's row.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so the autoincrement column receives a new value on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based, one above the Property ordinal: Id at ordinal 0 goes to slot
            // 1, and RedUsed at ordinal 27 goes to slot 28.
            stmt.bindLong(1, id);
        }
        // ReqBillNo and Date are bound with no null check, matching their NOT NULL columns.
        // SQLiteStatement.bindString throws IllegalArgumentException on null, so both must be set
        // before the entity reaches this method.
        stmt.bindString(2, entity.getReqBillNo());
        stmt.bindString(3, entity.getDate());
 
        // Nullable columns follow one pattern: read the getter once and bind only when non-null,
        // otherwise leaving the cleared slot as NULL.
        String BuyerName = entity.getBuyerName();
        if (BuyerName != null) {
            stmt.bindString(4, BuyerName);
        }
 
        String BuyTaxCode = entity.getBuyTaxCode();
        if (BuyTaxCode != null) {
            stmt.bindString(5, BuyTaxCode);
        }
 
        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(6, SellerName);
        }
 
        String SellTaxCode = entity.getSellTaxCode();
        if (SellTaxCode != null) {
            stmt.bindString(7, SellTaxCode);
        }
 
        String ReqNsrsbh = entity.getReqNsrsbh();
        if (ReqNsrsbh != null) {
            stmt.bindString(8, ReqNsrsbh);
        }
 
        String Kpjh = entity.getKpjh();
        if (Kpjh != null) {
            stmt.bindString(9, Kpjh);
        }
 
        String Sbbh = entity.getSbbh();
        if (Sbbh != null) {
            stmt.bindString(10, Sbbh);
        }
 
        String IsMutiRate = entity.getIsMutiRate();
        if (IsMutiRate != null) {
            stmt.bindString(11, IsMutiRate);
        }
 
        String TaxRate = entity.getTaxRate();
        if (TaxRate != null) {
            stmt.bindString(12, TaxRate);
        }
 
        String Amount = entity.getAmount();
        if (Amount != null) {
            stmt.bindString(13, Amount);
        }
 
        String Tax = entity.getTax();
        if (Tax != null) {
            stmt.bindString(14, Tax);
        }
        // ReqMemo, in slot 15, is the third field bound unconditionally, for the same NOT NULL
        // reason as ReqBillNo and Date.
        stmt.bindString(15, entity.getReqMemo());
 
        String RedInvReqBillMx = entity.getRedInvReqBillMx();
        if (RedInvReqBillMx != null) {
            stmt.bindString(16, RedInvReqBillMx);
        }
 
        String InvNo = entity.getInvNo();
        if (InvNo != null) {
            stmt.bindString(17, InvNo);
        }
 
        String TypeCode = entity.getTypeCode();
        if (TypeCode != null) {
            stmt.bindString(18, TypeCode);
        }
 
        String ResBillNo = entity.getResBillNo();
        if (ResBillNo != null) {
            stmt.bindString(19, ResBillNo);
        }
 
        String BillType = entity.getBillType();
        if (BillType != null) {
            stmt.bindString(20, BillType);
        }
 
        String Szlb = entity.getSzlb();
        if (Szlb != null) {
            stmt.bindString(21, Szlb);
        }
 
        String SLBZ = entity.getSLBZ();
        if (SLBZ != null) {
            stmt.bindString(22, SLBZ);
        }
 
        String SPBMBBH = entity.getSPBMBBH();
        if (SPBMBBH != null) {
            stmt.bindString(23, SPBMBBH);
        }
 
        String StatusDM = entity.getStatusDM();
        if (StatusDM != null) {
            stmt.bindString(24, StatusDM);
        }
 
        String StatusMC = entity.getStatusMC();
        if (StatusMC != null) {
            stmt.bindString(25, StatusMC);
        }
 
        String ReturnCode = entity.getReturnCode();
        if (ReturnCode != null) {
            stmt.bindString(26, ReturnCode);
        }
 
        String ReturnMsg = entity.getReturnMsg();
        if (ReturnMsg != null) {
            stmt.bindString(27, ReturnMsg);
        }
 
        String RedUsed = entity.getRedUsed();
        if (RedUsed != null) {
            // Slot 28 is the last one and equals the table's 28 columns.
            stmt.bindString(28, RedUsed);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RedBillReqItem entity) {
        // A null entity yields a null key instead of a NullPointerException. An entity not yet
        // inserted also yields null, since its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public RedBillReqItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so each value is read at
        // offset plus its Property ordinal; with offset 0, column 27 supplies RedUsed. Arguments
        // follow the full constructor's parameter order, which is the same sequence.
        RedBillReqItem entity = new RedBillReqItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // ReqBillNo
            cursor.getString(offset + 2), // Date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BuyerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BuyTaxCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SellerName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SellTaxCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ReqNsrsbh
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Kpjh
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Sbbh
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IsMutiRate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TaxRate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Amount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Tax
            cursor.getString(offset + 14), // ReqMemo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RedInvReqBillMx
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // InvNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // TypeCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ResBillNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // BillType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Szlb
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // SLBZ
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // SPBMBBH
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // StatusDM
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // StatusMC
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ReturnCode
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ReturnMsg
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // RedUsed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RedBillReqItem entity, int offset) {
        // Overwrites every field of an existing entity from the row at the same offsets. It writes
        // null wherever a nullable column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReqBillNo(cursor.getString(offset + 1));
        entity.setDate(cursor.getString(offset + 2));
        entity.setBuyerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBuyTaxCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSellerName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSellTaxCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReqNsrsbh(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKpjh(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSbbh(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsMutiRate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaxRate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAmount(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTax(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReqMemo(cursor.getString(offset + 14));
        entity.setRedInvReqBillMx(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInvNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTypeCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setResBillNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBillType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSzlb(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSLBZ(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSPBMBBH(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStatusDM(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStatusMC(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setReturnCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setReturnMsg(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRedUsed(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(RedBillReqItem entity, long rowId) {
        // Writes the rowId that SQLite returned for the insert into the entity, so getKey finds it
        // afterwards, and returns it boxed as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        
}

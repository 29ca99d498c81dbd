/*
 * Maps ShopCfgInfo objects to the SHOP_CFG_INFO SQLite table for greenDAO's AbstractDao, which
 * drives the calls below. Three numberings must stay in step: the Properties ordinals 0 to 16, the
 * cursor offsets that readEntity adds to its offset argument, and the 1-based bind indices in
 * bindValues, which are always ordinal plus one. For example, PrtShopName is ordinal 11, is read
 * at offset + 11 and is bound at index 12. The insert path runs bindValues, then
 * updateKeyAfterInsert copies the new row id into the entity. The read path uses readKey and
 * readEntity, and getKey supplies the id when the base class needs an entity's key.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SHOP_CFG_INFO".
 */
public class ShopCfgInfoDao extends AbstractDao<ShopCfgInfo, Long> {

    /**
     * Table name shared with the quoted name in the createTable and dropTable SQL; a rename must
     * change all three places.
     */
    public static final String TABLENAME = "SHOP_CFG_INFO";

    /**
     * Properties of entity ShopCfgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is flagged as the key, and it maps to the _id column rather than an
         * uppercase name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CloudAccount = new Property(1, String.class, "CloudAccount", false, "CLOUD_ACCOUNT");
        public final static Property InvoiceSellerAddr = new Property(2, String.class, "InvoiceSellerAddr", false, "INVOICE_SELLER_ADDR");
        public final static Property InvoiceSellerPhone = new Property(3, String.class, "InvoiceSellerPhone", false, "INVOICE_SELLER_PHONE");
        public final static Property InvoiceSellerBankName = new Property(4, String.class, "InvoiceSellerBankName", false, "INVOICE_SELLER_BANK_NAME");
        public final static Property InvoiceSellerBankAccount = new Property(5, String.class, "InvoiceSellerBankAccount", false, "INVOICE_SELLER_BANK_ACCOUNT");
        public final static Property InvoiceFhr = new Property(6, String.class, "InvoiceFhr", false, "INVOICE_FHR");
        public final static Property Invoicekpr = new Property(7, String.class, "Invoicekpr", false, "INVOICEKPR");
        public final static Property InvoiceSkr = new Property(8, String.class, "InvoiceSkr", false, "INVOICE_SKR");
        public final static Property InvoiceRedIssueEmail = new Property(9, String.class, "InvoiceRedIssueEmail", false, "INVOICE_RED_ISSUE_EMAIL");
        public final static Property InvoiceValidTime = new Property(10, String.class, "InvoiceValidTime", false, "INVOICE_VALID_TIME");
        public final static Property PrtShopName = new Property(11, String.class, "PrtShopName", false, "PRT_SHOP_NAME");
        public final static Property PrtShopAddr = new Property(12, String.class, "PrtShopAddr", false, "PRT_SHOP_ADDR");
        public final static Property PrtShopPhone = new Property(13, String.class, "PrtShopPhone", false, "PRT_SHOP_PHONE");
        public final static Property PrtCustom = new Property(14, String.class, "PrtCustom", false, "PRT_CUSTOM");
        public final static Property PrtLogoImage = new Property(15, String.class, "PrtLogoImage", false, "PRT_LOGO_IMAGE");
        public final static Property PrtShopNameTextSize = new Property(16, String.class, "PrtShopNameTextSize", false, "PRT_SHOP_NAME_TEXT_SIZE");
    }

    /**
     * Builds the DAO with no session; the base class takes the statements and database it needs
     * from the config.
     */
    public ShopCfgInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the config-only form, but also hands the session to AbstractDao so the DAO is tied
     * to that session.
     */
    public ShopCfgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS "SHOP_CFG_INFO" (...),
        // so calling it on an existing table is a no-op. With false, a second call fails because
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS ":"";
        // The column order here must match the Properties ordinals. Only CLOUD_ACCOUNT is NOT
        // NULL. INTEGER PRIMARY KEY AUTOINCREMENT makes _id the row id, so an insert with a NULL
        // _id gets a new, never-reused key.
        db.execSQL("CREATE TABLE " +  constraint + "\"SHOP_CFG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," // 0: id
                + "\"CLOUD_ACCOUNT\" TEXT NOT NULL ," // 1: CloudAccount
                + "\"INVOICE_SELLER_ADDR\" TEXT,"// 2: InvoiceSellerAddr
                + "\"INVOICE_SELLER_PHONE\" TEXT," // 3: InvoiceSellerPhone
                + "\"INVOICE_SELLER_BANK_NAME\" TEXT,"// 4: InvoiceSellerBankName
                + "\"INVOICE_SELLER_BANK_ACCOUNT\" TEXT," // 5: InvoiceSellerBankAccount
                + "\"INVOICE_FHR\" TEXT,"// 6: InvoiceFhr
                + "\"INVOICEKPR\" TEXT," // 7: Invoicekpr
                + "\"INVOICE_SKR\" TEXT,"// 8: InvoiceSkr
                + "\"INVOICE_RED_ISSUE_EMAIL\" TEXT," // 9: InvoiceRedIssueEmail
                + "\"INVOICE_VALID_TIME\" TEXT,"// 10: InvoiceValidTime
                + "\"PRT_SHOP_NAME\" TEXT," // 11: PrtShopName
                + "\"PRT_SHOP_ADDR\" TEXT,"// 12: PrtShopAddr
                + "\"PRT_SHOP_PHONE\" TEXT," // 13: PrtShopPhone
                + "\"PRT_CUSTOM\" TEXT,"// 14: PrtCustom
                + "\"PRT_LOGO_IMAGE\" TEXT," // 15: PrtLogoImage
                + "\"PRT_SHOP_NAME_TEXT_SIZE\" TEXT" + ");");// 16: PrtShopNameTextSize
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw. With true, the
        // statement becomes DROP TABLE IF EXISTS and silently does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_CFG_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, ShopCfgInfo entity) {
        // Null fields below are skipped rather than bound. Clearing first resets every slot to
        // NULL, so a skipped field writes NULL; without it, a statement bound again would keep the
        // previous entity's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets SQLite assign the next AUTOINCREMENT key; a set
        // id inserts or updates that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, matching the NOT NULL column. A null CloudAccount makes this
        // call throw before any SQL runs, so the entity must carry a value.
        stmt.bindString(2, entity.getCloudAccount());

        // This and every later block follow one pattern: read the getter, bind at ordinal plus one
        // when the value is non-null, otherwise leave the cleared NULL. InvoiceSellerAddr has
        // ordinal 2, so it binds at index 3.
        String InvoiceSellerAddr = entity.getInvoiceSellerAddr();
        if (InvoiceSellerAddr != null) {
            stmt.bindString(3, InvoiceSellerAddr);
        }

        String InvoiceSellerPhone = entity.getInvoiceSellerPhone();
        if (InvoiceSellerPhone != null) {
            stmt.bindString(4, InvoiceSellerPhone);
        }

        String InvoiceSellerBankName = entity.getInvoiceSellerBankName();
        if (InvoiceSellerBankName != null) {
            stmt.bindString(5, InvoiceSellerBankName);
        }

        String InvoiceSellerBankAccount = entity.getInvoiceSellerBankAccount();
        if (InvoiceSellerBankAccount != null) {
            stmt.bindString(6, InvoiceSellerBankAccount);
        }

        String InvoiceFhr = entity.getInvoiceFhr();
        if (InvoiceFhr != null) {
            stmt.bindString(7, InvoiceFhr);
        }

        String Invoicekpr = entity.getInvoicekpr();
        if (Invoicekpr != null) {
            stmt.bindString(8, Invoicekpr);
        }

        String InvoiceSkr = entity.getInvoiceSkr();
        if (InvoiceSkr != null) {
            stmt.bindString(9, InvoiceSkr);
        }

        String InvoiceRedIssueEmail = entity.getInvoiceRedIssueEmail();
        if (InvoiceRedIssueEmail != null) {
            stmt.bindString(10, InvoiceRedIssueEmail);
        }

        String InvoiceValidTime = entity.getInvoiceValidTime();
        if (InvoiceValidTime != null) {
            stmt.bindString(11, InvoiceValidTime);
        }

        String PrtShopName = entity.getPrtShopName();
        if (PrtShopName != null) {
            stmt.bindString(12, PrtShopName);
        }

        String PrtShopAddr = entity.getPrtShopAddr();
        if (PrtShopAddr != null) {
            stmt.bindString(13, PrtShopAddr);
        }

        String PrtShopPhone = entity.getPrtShopPhone();
        if (PrtShopPhone != null) {
            stmt.bindString(14, PrtShopPhone);
        }

        String PrtCustom = entity.getPrtCustom();
        if (PrtCustom != null) {
            stmt.bindString(15, PrtCustom);
        }

        String PrtLogoImage = entity.getPrtLogoImage();
        if (PrtLogoImage != null) {
            stmt.bindString(16, PrtLogoImage);
        }

        String PrtShopNameTextSize = entity.getPrtShopNameTextSize();
        if (PrtShopNameTextSize != null) {
            // The last bind index, 17, equals the column count in createTable; adding a column
            // means adding a block here with index 18 as well as a Property and a readEntity
            // argument.
            stmt.bindString(17, PrtShopNameTextSize);
        }

    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. A NULL there gives null rather than 0, because getLong
        // alone would turn NULL into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ShopCfgInfo readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a cursor row; column n of this
        // table is read at offset + n. Every column except CloudAccount is checked with isNull, so
        // NULL text reaches the entity as null and not as an empty value.
        ShopCfgInfo entity = new ShopCfgInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // CloudAccount
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // InvoiceSellerAddr
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // InvoiceSellerPhone
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // InvoiceSellerBankName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // InvoiceSellerBankAccount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // InvoiceFhr
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Invoicekpr
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // InvoiceSkr
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // InvoiceRedIssueEmail
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // InvoiceValidTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PrtShopName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PrtShopAddr
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // PrtShopPhone
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // PrtCustom
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // PrtLogoImage
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // PrtShopNameTextSize
        );
        // The new entity is not cached or registered here; it is handed back to the base class,
        // which decides what to do with it.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ShopCfgInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor form. A NULL column sets the field back to null rather than leaving its old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read with no isNull check, relying on the NOT NULL constraint to guarantee a value in
        // this column.
        entity.setCloudAccount(cursor.getString(offset + 1));
        entity.setInvoiceSellerAddr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); 
        entity.setInvoiceSellerPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));  
        entity.setInvoiceSellerBankName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInvoiceSellerBankAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); 
        entity.setInvoiceFhr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));  
        entity.setInvoicekpr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); 
        entity.setInvoiceSkr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); 
        entity.setInvoiceRedIssueEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)); 
        entity.setInvoiceValidTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)); 
        entity.setPrtShopName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)); 
        entity.setPrtShopAddr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)); 
        entity.setPrtShopPhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13)); 
        entity.setPrtCustom(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)); 
        entity.setPrtLogoImage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)); 
        entity.setPrtShopNameTextSize(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(ShopCfgInfo entity, long rowId) {
        // rowId is the value SQLite returns from the insert. Because _id is an INTEGER PRIMARY
        // KEY, it equals the new _id, so writing it into the entity makes getKey and later updates
        // address the stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ShopCfgInfo entity) {
        // A null entity yields null instead of throwing. An entity that has not been inserted also
        // yields null, because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored rows of this entity may be changed by
        // update calls.
        return true;
    }
    
}

/*
 * Maps BaseInfo objects to rows of the SQLite table BASE_INFO for the greenDAO framework.
 * DaoMaster drives the static createTable and dropTable to issue the DDL. The instance methods are
 * callbacks for AbstractDao: bindValues copies an entity into a prepared statement, the readEntity
 * pair and readKey turn a cursor row back into an entity or key, and getKey and
 * updateKeyAfterInsert tie the entity's id to the row id. All of them share one column order, the
 * ordinals 0 to 17 in Properties; bind indexes are one higher, and cursor indexes are shifted by
 * the caller's offset.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BASE_INFO".
*/
public class BaseInfoDao extends AbstractDao<BaseInfo, Long> {

    /**
     * The CREATE and DROP statements below spell the table name out literally rather than using
     * this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "BASE_INFO";

    /**
     * Properties of entity BaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to the _id column. Each ordinal is the column's
         * position in the CREATE TABLE list and its cursor position relative to offset in
         * readEntity; bindValues uses ordinal plus one because SQLite bind indexes start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sksbbh = new Property(1, String.class, "sksbbh", false, "SKSBBH");
        public final static Property Nsrsbh = new Property(2, String.class, "nsrsbh", false, "NSRSBH");
        public final static Property Server = new Property(3, String.class, "server", false, "SERVER");
        public final static Property Port = new Property(4, String.class, "port", false, "PORT");
        public final static Property AccessUrl = new Property(5, String.class, "accessUrl", false, "ACCESS_URL");
        public final static Property Addr = new Property(6, String.class, "addr", false, "ADDR");
        public final static Property Pb = new Property(7, String.class, "pb", false, "PB");
        public final static Property Bank = new Property(8, String.class, "bank", false, "BANK");
        public final static Property Account = new Property(9, String.class, "account", false, "ACCOUNT");
        public final static Property Payee = new Property(10, String.class, "payee", false, "PAYEE");
        public final static Property Reviewer = new Property(11, String.class, "reviewer", false, "REVIEWER");
        public final static Property Drawee = new Property(12, String.class, "drawee", false, "DRAWEE");
        public final static Property Storesign = new Property(13, String.class, "storesign", false, "STORESIGN");
        public final static Property Storeaddress = new Property(14, String.class, "storeaddress", false, "STOREADDRESS");
        public final static Property Storecontact = new Property(15, String.class, "storecontact", false, "STORECONTACT");
        public final static Property Storephonenumber = new Property(16, String.class, "storephonenumber", false, "STOREPHONENUMBER");
        public final static Property Xhdwyx = new Property(17, String.class, "xhdwyx", false, "XHDWYX");
    }


    public BaseInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the DaoSession to AbstractDao.
     */
    public BaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched. With false, the statement
        // throws an SQL error if BASE_INFO already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SKSBBH is NOT NULL and UNIQUE, so SQLite rejects a second row with the same value under
        // the default conflict handling. NSRSBH is NOT NULL, and every other text column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SKSBBH\" TEXT NOT NULL UNIQUE ," + // 1: sksbbh
                "\"NSRSBH\" TEXT NOT NULL ," + // 2: nsrsbh
                "\"SERVER\" TEXT," + // 3: server
                "\"PORT\" TEXT," + // 4: port
                "\"ACCESS_URL\" TEXT," + // 5: accessUrl
                "\"ADDR\" TEXT," + // 6: addr
                "\"PB\" TEXT," + // 7: pb
                "\"BANK\" TEXT," + // 8: bank
                "\"ACCOUNT\" TEXT," + // 9: account
                "\"PAYEE\" TEXT," + // 10: payee
                "\"REVIEWER\" TEXT," + // 11: reviewer
                "\"DRAWEE\" TEXT," + // 12: drawee
                "\"STORESIGN\" TEXT," + // 13: storesign
                "\"STOREADDRESS\" TEXT," + // 14: storeaddress
                "\"STORECONTACT\" TEXT," + // 15: storecontact
                "\"STOREPHONENUMBER\" TEXT," + // 16: storephonenumber
                "\"XHDWYX\" TEXT" + // 17: xhdwyx
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, BaseInfo entity) {
        // The prepared statement is reused across entities. A null field is simply skipped below,
        // so it becomes NULL only because this reset removes the previous entity's bound value.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, that is NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT
        // column is given a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, matching the NOT NULL columns. Android's bindString throws
        // IllegalArgumentException for a null value, so sksbbh and nsrsbh must be set before any
        // insert or update.
        stmt.bindString(2, entity.getSksbbh());
        stmt.bindString(3, entity.getNsrsbh());
 
        // Every optional column from here on follows one pattern: it is bound at ordinal plus one
        // when non-null, otherwise left NULL by the reset. For example, server has ordinal 3 and
        // is bound at index 4.
        String server = entity.getServer();
        if (server != null) {
            stmt.bindString(4, server);
        }
 
        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(5, port);
        }
 
        String accessUrl = entity.getAccessUrl();
        if (accessUrl != null) {
            stmt.bindString(6, accessUrl);
        }
 
        String addr = entity.getAddr();
        if (addr != null) {
            stmt.bindString(7, addr);
        }
 
        String pb = entity.getPb();
        if (pb != null) {
            stmt.bindString(8, pb);
        }
 
        String bank = entity.getBank();
        if (bank != null) {
            stmt.bindString(9, bank);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(10, account);
        }
 
        String payee = entity.getPayee();
        if (payee != null) {
            stmt.bindString(11, payee);
        }
 
        String reviewer = entity.getReviewer();
        if (reviewer != null) {
            stmt.bindString(12, reviewer);
        }
 
        String drawee = entity.getDrawee();
        if (drawee != null) {
            stmt.bindString(13, drawee);
        }
 
        String storesign = entity.getStoresign();
        if (storesign != null) {
            stmt.bindString(14, storesign);
        }
 
        String storeaddress = entity.getStoreaddress();
        if (storeaddress != null) {
            stmt.bindString(15, storeaddress);
        }
 
        String storecontact = entity.getStorecontact();
        if (storecontact != null) {
            stmt.bindString(16, storecontact);
        }
 
        String storephonenumber = entity.getStorephonenumber();
        if (storephonenumber != null) {
            stmt.bindString(17, storephonenumber);
        }
 
        String xhdwyx = entity.getXhdwyx();
        if (xhdwyx != null) {
            // Index 18 is the last of the table's 18 columns. A new column needs a Properties
            // entry, a DDL line, a bind here and a read in both readEntity methods, all using the
            // same ordinal.
            stmt.bindString(18, xhdwyx);
        }
    }

    @Override
    public Long getKey(BaseInfo entity) {
        // A null entity yields a null key instead of an exception, and so does an entity that has
        // not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public BaseInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column. With offset 0, sksbbh comes from column 1;
        // with offset 5 (five columns of another table first), it comes from column 6. sksbbh and
        // nsrsbh are read without isNull because their columns are NOT NULL, while every other
        // column maps SQL NULL to a Java null.
        BaseInfo entity = new BaseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // sksbbh
            cursor.getString(offset + 2), // nsrsbh
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // port
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accessUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pb
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bank
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // account
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // payee
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // reviewer
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // drawee
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // storesign
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // storeaddress
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // storecontact
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // storephonenumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // xhdwyx
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseInfo entity, int offset) {
        // Uses the same column mapping as the constructor form and overwrites all 18 fields,
        // including id, so nothing from the object's previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSksbbh(cursor.getString(offset + 1));
        entity.setNsrsbh(cursor.getString(offset + 2));
        entity.setServer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccessUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPb(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBank(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPayee(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReviewer(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDrawee(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStoresign(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStoreaddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStorecontact(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStorephonenumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setXhdwyx(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(BaseInfo entity, long rowId) {
        // Receives SQLite's row id after a successful insert, which for this INTEGER PRIMARY KEY
        // column is the _id value. Storing it on the entity lets later updates and deletes locate
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }
}

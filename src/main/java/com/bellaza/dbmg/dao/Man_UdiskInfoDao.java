/*
 * Maps Man_UdiskInfo objects to and from the MAN__UDISK_INFO SQLite table under greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * prepared statement, and the readEntity pair builds or refreshes an entity from a cursor row.
 * Column order, Properties ordinals, bind positions (ordinal plus one) and cursor offsets are kept
 * in lockstep. UDISK_SN is the one required column, and IsUpdate is stored as 0 or 1.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MAN__UDISK_INFO".
 */
public class Man_UdiskInfoDao extends AbstractDao<Man_UdiskInfo, Long> {

    public static final String TABLENAME = "MAN__UDISK_INFO";

    /**
     * Properties of entity Man_UdiskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the only property backed by a NOT NULL column, so bindValues and readEntity
         * handle it without the null checks the other properties get.
         */
        public final static Property UdiskSn = new Property(1, String.class, "UdiskSn", false, "UDISK_SN");
        public final static Property UdiskType = new Property(2, Integer.class, "UdiskType", false, "UDISK_TYPE");
        public final static Property NickName = new Property(3, String.class, "NickName", false, "NICK_NAME");
        public final static Property Address = new Property(4, String.class, "Address", false, "ADDRESS");
        public final static Property Contact = new Property(5, String.class, "Contact", false, "CONTACT");
        public final static Property ContactPhone = new Property(6, String.class, "ContactPhone", false, "CONTACT_PHONE");
        public final static Property Note = new Property(7, String.class, "Note", false, "NOTE");
        public final static Property RemainInvoices = new Property(8, Integer.class, "RemainInvoices", false, "REMAIN_INVOICES");
        public final static Property LastOnline = new Property(9, String.class, "LastOnline", false, "LAST_ONLINE");
        /**
         * Boolean property kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsUpdate = new Property(10, Boolean.class, "IsUpdate", false, "IS_UPDATE");
    }


    public Man_UdiskInfoDao(DaoConfig config) {
        super(config);
    }
    
    public Man_UdiskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing; with false, SQLite fails
        // on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so inserting a NULL id gets a fresh row id; UDISK_SN is NOT
        // NULL, the only such constraint in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"MAN__UDISK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UDISK_SN\" TEXT NOT NULL ," + // 1: UdiskSn
                "\"UDISK_TYPE\" INTEGER," + // 2: UdiskType
                "\"NICK_NAME\" TEXT," + // 3: NickName
                "\"ADDRESS\" TEXT," + // 4: Address
                "\"CONTACT\" TEXT," + // 5: Contact
                "\"CONTACT_PHONE\" TEXT," + // 6: ContactPhone
                "\"NOTE\" TEXT," + // 7: Note
                "\"REMAIN_INVOICES\" INTEGER," + // 8: RemainInvoices
                "\"LAST_ONLINE\" TEXT," + // 9: LastOnline
                "\"IS_UPDATE\" INTEGER);"); // 10: IsUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAN__UDISK_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Man_UdiskInfo entity) {
        // Clearing matters because null fields are skipped, not bound; without it, a reused
        // statement would keep the last entity's values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, so UdiskSn must be set before an insert or update; Android's
        // bindString rejects a null value with IllegalArgumentException.
        stmt.bindString(2, entity.getUdiskSn());
 
        Integer UdiskType = entity.getUdiskType();
        if (UdiskType != null) {
            stmt.bindLong(3, UdiskType);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(4, NickName);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(5, Address);
        }
 
        String Contact = entity.getContact();
        if (Contact != null) {
            stmt.bindString(6, Contact);
        }
 
        String ContactPhone = entity.getContactPhone();
        if (ContactPhone != null) {
            stmt.bindString(7, ContactPhone);
        }
 
        String Note = entity.getNote();
        if (Note != null) {
            stmt.bindString(8, Note);
        }
 
        Integer RemainInvoices = entity.getRemainInvoices();
        if (RemainInvoices != null) {
            stmt.bindLong(9, RemainInvoices);
        }
 
        String LastOnline = entity.getLastOnline();
        if (LastOnline != null) {
            stmt.bindString(10, LastOnline);
        }
 
        Boolean IsUpdate = entity.getIsUpdate();
        if (IsUpdate != null) {
            // For example, true binds 1, false binds 0, and null leaves the parameter NULL after
            // clearBindings.
            stmt.bindLong(11, IsUpdate ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the first of this entity's columns and returns null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Man_UdiskInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, columns offset + 0 to offset + 10. For IS_UPDATE, a
        // stored 1 gives true, 0 gives false and NULL gives null.
        Man_UdiskInfo entity = new Man_UdiskInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // UdiskSn
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // UdiskType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // NickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Contact
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ContactPhone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Note
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // RemainInvoices
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LastOnline
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // IsUpdate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Man_UdiskInfo entity, int offset) {
        // Overwrites every field of the given instance, id included, from the row starting at
        // offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without isNull because the column is NOT NULL; the other fields map NULL to null as
        // in the constructing form.
        entity.setUdiskSn(cursor.getString(offset + 1));
        entity.setUdiskType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContact(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNote(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemainInvoices(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLastOnline(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsUpdate(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Man_UdiskInfo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so it can be updated or deleted
        // by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Man_UdiskInfo entity) {
        // A null entity gives a null key rather than throwing.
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

package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MAN__RESULT_CACHE".
 */
public class Man_ResultCacheDao extends AbstractDao<Man_ResultCache, Long> {

    public static final String TABLENAME = "MAN__RESULT_CACHE";

    /**
     * Properties of entity Man_ResultCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CmdId = new Property(1, Long.class, "CmdId", false, "CMD_ID");
        public final static Property KeyId = new Property(2, String.class, "KeyId", false, "KEY_ID");
        public final static Property Data = new Property(3, String.class, "Data", false, "DATA");
        public final static Property AddTime = new Property(4, java.util.Date.class, "AddTime", false, "ADD_TIME");
    };


    public Man_ResultCacheDao(DaoConfig config) {
        super(config);
    }

    public Man_ResultCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAN__RESULT_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CMD_ID\" INTEGER," + // 1: CmdId
                "\"KEY_ID\" TEXT," + // 2: KeyId
                "\"DATA\" TEXT," + // 3: Data
                "\"ADD_TIME\" INTEGER);"); // 4: AddTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAN__RESULT_CACHE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Man_ResultCache entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long CmdId = entity.getCmdId();
        if (CmdId != null) {
            stmt.bindLong(2, CmdId);
        }
 
        String KeyId = entity.getKeyId();
        if (KeyId != null) {
            stmt.bindString(3, KeyId);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(4, Data);
        }
 
        java.util.Date AddTime = entity.getAddTime();
        if (AddTime != null) {
            stmt.bindLong(5, AddTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Man_ResultCache readEntity(Cursor cursor, int offset) {
        Man_ResultCache entity = new Man_ResultCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CmdId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // KeyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Data
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // AddTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Man_ResultCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCmdId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setKeyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Man_ResultCache entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Man_ResultCache entity) {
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

package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MAN__RANDOM".
 */
public class Man_RandomDao extends AbstractDao<Man_Random, Long> {

    public static final String TABLENAME = "MAN__RANDOM";

    /**
     * Properties of entity Man_Random.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SerialNum = new Property(1, Long.class, "SerialNum", false, "SERIAL_NUM");
        public final static Property Random = new Property(2, String.class, "Random", false, "RANDOM");
        public final static Property ValidTime = new Property(3, Integer.class, "ValidTime", false, "VALID_TIME");
        public final static Property AddTime = new Property(4, java.util.Date.class, "AddTime", false, "ADD_TIME");
    };


    public Man_RandomDao(DaoConfig config) {
        super(config);
    }

    public Man_RandomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAN__RANDOM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERIAL_NUM\" INTEGER," + // 1: SerialNum
                "\"RANDOM\" TEXT," + // 2: Random
                "\"VALID_TIME\" INTEGER," + // 3: ValidTime
                "\"ADD_TIME\" INTEGER);"); // 4: AddTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAN__RANDOM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Man_Random entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long SerialNum = entity.getSerialNum();
        if (SerialNum != null) {
            stmt.bindLong(2, SerialNum);
        }
 
        String Random = entity.getRandom();
        if (Random != null) {
            stmt.bindString(3, Random);
        }
 
        Integer ValidTime = entity.getValidTime();
        if (ValidTime != null) {
            stmt.bindLong(4, ValidTime);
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
    public Man_Random readEntity(Cursor cursor, int offset) {
        Man_Random entity = new Man_Random( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // SerialNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Random
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ValidTime
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // AddTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Man_Random entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSerialNum(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRandom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValidTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAddTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Man_Random entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Man_Random entity) {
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

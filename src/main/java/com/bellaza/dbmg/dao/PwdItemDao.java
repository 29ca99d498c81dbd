package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PWD_ITEM".
 */
public class PwdItemDao extends AbstractDao<PwdItem, Long> {

    public static final String TABLENAME = "PWD_ITEM";

    /**
     * Properties of entity PwdItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nsrsbh = new Property(1, String.class, "nsrsbh", false, "NSRSBH");
        public final static Property Sksbbh = new Property(2, String.class, "sksbbh", false, "SKSBBH");
        public final static Property CaPin = new Property(3, String.class, "caPin", false, "CA_PIN");
        public final static Property TaxPin = new Property(4, String.class, "taxPin", false, "TAX_PIN");
        public final static Property BspPin = new Property(5, String.class, "bspPin", false, "BSP_PIN");
        public final static Property CaPinErrStr = new Property(6, String.class, "caPinErrStr", false, "CA_PIN_ERR_STR");
        public final static Property TaxPinErrStr = new Property(7, String.class, "taxPinErrStr", false, "TAX_PIN_ERR_STR");
        public final static Property BspPinErrStr = new Property(8, String.class, "bspPinErrStr", false, "BSP_PIN_ERR_STR");
        public final static Property CaPinErr = new Property(9, Boolean.class, "caPinErr", false, "CA_PIN_ERR");
        public final static Property TaxPinErr = new Property(10, Boolean.class, "taxPinErr", false, "TAX_PIN_ERR");
        public final static Property BspPinErr = new Property(11, Boolean.class, "bspPinErr", false, "BSP_PIN_ERR");
    };


    public PwdItemDao(DaoConfig config) {
        super(config);
    }

    public PwdItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PWD_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NSRSBH\" TEXT," + // 1: nsrsbh
                "\"SKSBBH\" TEXT," + // 2: sksbbh
                "\"CA_PIN\" TEXT," + // 3: caPin
                "\"TAX_PIN\" TEXT," + // 4: taxPin
                "\"BSP_PIN\" TEXT," + // 5: bspPin
                "\"CA_PIN_ERR_STR\" TEXT," + // 6: caPinErrStr
                "\"TAX_PIN_ERR_STR\" TEXT," + // 7: taxPinErrStr
                "\"BSP_PIN_ERR_STR\" TEXT," + // 8: bspPinErrStr
                "\"CA_PIN_ERR\" INTEGER," + // 9: caPinErr
                "\"TAX_PIN_ERR\" INTEGER," + // 10: taxPinErr
                "\"BSP_PIN_ERR\" INTEGER);"); // 11: bspPinErr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PWD_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PwdItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nsrsbh = entity.getNsrsbh();
        if (nsrsbh != null) {
            stmt.bindString(2, nsrsbh);
        }
 
        String sksbbh = entity.getSksbbh();
        if (sksbbh != null) {
            stmt.bindString(3, sksbbh);
        }
 
        String caPin = entity.getCaPin();
        if (caPin != null) {
            stmt.bindString(4, caPin);
        }
 
        String taxPin = entity.getTaxPin();
        if (taxPin != null) {
            stmt.bindString(5, taxPin);
        }
 
        String bspPin = entity.getBspPin();
        if (bspPin != null) {
            stmt.bindString(6, bspPin);
        }
 
        String caPinErrStr = entity.getCaPinErrStr();
        if (caPinErrStr != null) {
            stmt.bindString(7, caPinErrStr);
        }
 
        String taxPinErrStr = entity.getTaxPinErrStr();
        if (taxPinErrStr != null) {
            stmt.bindString(8, taxPinErrStr);
        }
 
        String bspPinErrStr = entity.getBspPinErrStr();
        if (bspPinErrStr != null) {
            stmt.bindString(9, bspPinErrStr);
        }
 
        Boolean caPinErr = entity.getCaPinErr();
        if (caPinErr != null) {
            stmt.bindLong(10, caPinErr ? 1L: 0L);
        }
 
        Boolean taxPinErr = entity.getTaxPinErr();
        if (taxPinErr != null) {
            stmt.bindLong(11, taxPinErr ? 1L: 0L);
        }
 
        Boolean bspPinErr = entity.getBspPinErr();
        if (bspPinErr != null) {
            stmt.bindLong(12, bspPinErr ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PwdItem readEntity(Cursor cursor, int offset) {
        PwdItem entity = new PwdItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nsrsbh
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sksbbh
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // caPin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taxPin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bspPin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // caPinErrStr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taxPinErrStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bspPinErrStr
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // caPinErr
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // taxPinErr
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // bspPinErr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PwdItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNsrsbh(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSksbbh(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCaPin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaxPin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBspPin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCaPinErrStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaxPinErrStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBspPinErrStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCaPinErr(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setTaxPinErr(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setBspPinErr(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PwdItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PwdItem entity) {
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

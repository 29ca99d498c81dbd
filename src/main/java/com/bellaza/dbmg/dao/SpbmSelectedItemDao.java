package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SPBM_SELECTED_ITEM".
 */
public class SpbmSelectedItemDao extends AbstractDao<SpbmSelectedItem, Long> {

    public static final String TABLENAME = "SPBM_SELECTED_ITEM";

    /**
     * Properties of entity SpbmSelectedItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SpbmCode = new Property(1, long.class, "spbmCode", false, "SPBM_CODE");
        public final static Property Yhzc = new Property(2, String.class, "yhzc", false, "YHZC");
        public final static Property Lsl = new Property(3, String.class, "lsl", false, "LSL");
        /**
         * spbmName is stored in CATALOG_NAME, the column name that CatalogAdapter's raw condition
         * on this table uses.
         */
        public final static Property SpbmName = new Property(4, String.class, "spbmName", false, "CATALOG_NAME");
        public final static Property SpbmExplain = new Property(5, String.class, "spbmExplain", false, "SPBM_EXPLAIN");
        public final static Property SpbmTaxRatio = new Property(6, String.class, "spbmTaxRatio", false, "SPBM_TAX_RATIO");
        public final static Property BYhzc = new Property(7, Boolean.class, "bYhzc", false, "B_YHZC");
        public final static Property BLsl = new Property(8, Boolean.class, "bLsl", false, "B_LSL");
        public final static Property SPBMJC = new Property(9, String.class, "SPBMJC", false, "SPBMJC");
        public final static Property ISONLINEMATCH = new Property(10, Integer.class, "ISONLINEMATCH", false, "ISONLINEMATCH");
        public final static Property LASTSYNCTIME = new Property(11, String.class, "LASTSYNCTIME", false, "LASTSYNCTIME");
    };


    public SpbmSelectedItemDao(DaoConfig config) {
        super(config);
    }

    public SpbmSelectedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPBM_SELECTED_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPBM_CODE\" INTEGER NOT NULL ," + // 1: spbmCode
                "\"YHZC\" TEXT," + // 2: yhzc
                "\"LSL\" TEXT," + // 3: lsl
                "\"CATALOG_NAME\" TEXT," + // 4: spbmName
                "\"SPBM_EXPLAIN\" TEXT," + // 5: spbmExplain
                "\"SPBM_TAX_RATIO\" TEXT," + // 6: spbmTaxRatio
                "\"B_YHZC\" INTEGER," + // 7: bYhzc
                "\"B_LSL\" INTEGER," + // 8: bLsl
                "\"SPBMJC\" TEXT," + // 9: SPBMJC
                "\"ISONLINEMATCH\" INTEGER," + // 10: ISONLINEMATCH
                "\"LASTSYNCTIME\" TEXT);"); // 11: LASTSYNCTIME
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPBM_SELECTED_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SpbmSelectedItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getSpbmCode());
 
        String yhzc = entity.getYhzc();
        if (yhzc != null) {
            stmt.bindString(3, yhzc);
        }
 
        String lsl = entity.getLsl();
        if (lsl != null) {
            stmt.bindString(4, lsl);
        }
 
        String spbmName = entity.getSpbmName();
        if (spbmName != null) {
            stmt.bindString(5, spbmName);
        }
 
        String spbmExplain = entity.getSpbmExplain();
        if (spbmExplain != null) {
            stmt.bindString(6, spbmExplain);
        }
 
        String spbmTaxRatio = entity.getSpbmTaxRatio();
        if (spbmTaxRatio != null) {
            stmt.bindString(7, spbmTaxRatio);
        }
 
        Boolean bYhzc = entity.getBYhzc();
        if (bYhzc != null) {
            stmt.bindLong(8, bYhzc ? 1L: 0L);
        }
 
        Boolean bLsl = entity.getBLsl();
        if (bLsl != null) {
            stmt.bindLong(9, bLsl ? 1L: 0L);
        }
 
        String SPBMJC = entity.getSPBMJC();
        if (SPBMJC != null) {
            stmt.bindString(10, SPBMJC);
        }
 
        Integer ISONLINEMATCH = entity.getISONLINEMATCH();
        if (ISONLINEMATCH != null) {
            stmt.bindLong(11, ISONLINEMATCH);
        }
 
        String LASTSYNCTIME = entity.getLASTSYNCTIME();
        if (LASTSYNCTIME != null) {
            stmt.bindString(12, LASTSYNCTIME);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpbmSelectedItem readEntity(Cursor cursor, int offset) {
        SpbmSelectedItem entity = new SpbmSelectedItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // spbmCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // yhzc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lsl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // spbmName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // spbmExplain
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // spbmTaxRatio
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // bYhzc
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // bLsl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // SPBMJC
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ISONLINEMATCH
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // LASTSYNCTIME
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpbmSelectedItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpbmCode(cursor.getLong(offset + 1));
        entity.setYhzc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLsl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpbmName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpbmExplain(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpbmTaxRatio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBYhzc(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setBLsl(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSPBMJC(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setISONLINEMATCH(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLASTSYNCTIME(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SpbmSelectedItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpbmSelectedItem entity) {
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

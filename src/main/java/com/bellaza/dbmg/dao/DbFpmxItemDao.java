/*
 * Maps DbFpmxItem objects to rows of the SQLite table DB_FPMX_ITEM through greenDAO's AbstractDao,
 * with a Long key held in the _id column. The Properties list, the CREATE TABLE statement,
 * bindValues and both readEntity methods share one 42-column order. A column's ordinal is its
 * cursor offset, and that ordinal plus one is its statement parameter index. On writes,
 * AbstractDao has bindValues fill a compiled statement and then calls updateKeyAfterInsert to copy
 * the new row id into the entity; on reads it calls readKey and readEntity on cursor rows. Adding
 * or moving a column means changing all five places together.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DB_FPMX_ITEM".
*/
public class DbFpmxItemDao extends AbstractDao<DbFpmxItem, Long> {

    /**
     * Must match the literal table name written into createTable, dropTable and the index
     * statements, since those build their SQL without this constant.
     */
    public static final String TABLENAME = "DB_FPMX_ITEM";

    /**
     * Properties of entity DbFpmxItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal is the offset readEntity adds to the cursor offset, so Id at 0
         * is read from offset + 0 and bound at parameter 1. Id is the only entry flagged as
         * primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fpdm = new Property(1, String.class, "fpdm", false, "FPDM");
        public final static Property Fphm = new Property(2, String.class, "fphm", false, "FPHM");
        public final static Property Fpzl = new Property(3, String.class, "fpzl", false, "FPZL");
        public final static Property Syh = new Property(4, String.class, "syh", false, "SYH");
        public final static Property Scbz = new Property(5, String.class, "scbz", false, "SCBZ");
        public final static Property Kprq = new Property(6, String.class, "kprq", false, "KPRQ");
        public final static Property Kpsj = new Property(7, String.class, "kpsj", false, "KPSJ");
        public final static Property Skm = new Property(8, String.class, "skm", false, "SKM");
        public final static Property Mmq = new Property(9, String.class, "mmq", false, "MMQ");
        public final static Property Ewm = new Property(10, String.class, "ewm", false, "EWM");
        public final static Property Sbbh = new Property(11, String.class, "sbbh", false, "SBBH");
        /**
         * From XHDWDM through BMBBH the property name and column name are the same text, while the
         * earlier entries pair a lower-case property name with an upper-case column. QueryBuilder
         * calls should use these constants rather than typed column names.
         */
        public final static Property XHDWDM = new Property(12, String.class, "XHDWDM", false, "XHDWDM");
        public final static Property XHDWMC = new Property(13, String.class, "XHDWMC", false, "XHDWMC");
        public final static Property XHDZDH = new Property(14, String.class, "XHDZDH", false, "XHDZDH");
        public final static Property XHYHZH = new Property(15, String.class, "XHYHZH", false, "XHYHZH");
        public final static Property GHDWDM = new Property(16, String.class, "GHDWDM", false, "GHDWDM");
        public final static Property GHDWMC = new Property(17, String.class, "GHDWMC", false, "GHDWMC");
        public final static Property GHDZDH = new Property(18, String.class, "GHDZDH", false, "GHDZDH");
        public final static Property GHYHZH = new Property(19, String.class, "GHYHZH", false, "GHYHZH");
        public final static Property HJJE = new Property(20, String.class, "HJJE", false, "HJJE");
        public final static Property HJSE = new Property(21, String.class, "HJSE", false, "HJSE");
        public final static Property JSHJ = new Property(22, String.class, "JSHJ", false, "JSHJ");
        public final static Property BZ = new Property(23, String.class, "BZ", false, "BZ");
        public final static Property KPR = new Property(24, String.class, "KPR", false, "KPR");
        public final static Property SKR = new Property(25, String.class, "SKR", false, "SKR");
        public final static Property FHR = new Property(26, String.class, "FHR", false, "FHR");
        public final static Property FPZT = new Property(27, String.class, "FPZT", false, "FPZT");
        public final static Property YFPDM = new Property(28, String.class, "YFPDM", false, "YFPDM");
        public final static Property YFPHM = new Property(29, String.class, "YFPHM", false, "YFPHM");
        public final static Property ZFR = new Property(30, String.class, "ZFR", false, "ZFR");
        public final static Property ZFSJ = new Property(31, String.class, "ZFSJ", false, "ZFSJ");
        public final static Property SIGN = new Property(32, String.class, "SIGN", false, "SIGN");
        public final static Property BMBBH = new Property(33, String.class, "BMBBH", false, "BMBBH");
        public final static Property Mx = new Property(34, String.class, "mx", false, "MX");
        public final static Property Hzje = new Property(35, String.class, "hzje", false, "HZJE");
        /**
         * Camel-case property names become underscored columns here (scErr to SC_ERR, redBillNo to
         * RED_BILL_NO), so raw SQL must use the column form.
         */
        public final static Property ScErr = new Property(36, String.class, "scErr", false, "SC_ERR");
        public final static Property RedBillNo = new Property(37, String.class, "redBillNo", false, "RED_BILL_NO");
        public final static Property FJH = new Property(38, String.class, "FJH", false, "FJH");
        /**
         * Boolean in Java but stored in the INTEGER column B_QDXM: bindValues writes 1 or 0, and
         * both read paths treat any nonzero value as true.
         */
        public final static Property BQDXM = new Property(39, Boolean.class, "bQDXM", false, "B_QDXM");
        public final static Property SCXLH = new Property(40, String.class, "SCXLH", false, "SCXLH");
        /**
         * Long stored in an INTEGER column and read back with getLong, so the full 64-bit range
         * round-trips.
         */
        public final static Property SCTIME = new Property(41, Long.class, "SCTIME", false, "SCTIME");
    }


    public DbFpmxItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only forward to AbstractDao. This one also hands it the DaoSession. All
     * column handling lives in the methods below.
     */
    public DbFpmxItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is put on the table and on all three indexes. With ifNotExists true, a
        // repeated call leaves an existing schema in place. With false, running against a database
        // that already has the table or an index makes execSQL throw SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FPHM, FPZL, SCBZ, SBBH, HJJE, HJSE, JSHJ, KPR and FPZT are the NOT NULL columns. They
        // are exactly the ones bindValues binds without a null check and readEntity reads without
        // isNull. AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_FPMX_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FPDM\" TEXT," + // 1: fpdm
                "\"FPHM\" TEXT NOT NULL ," + // 2: fphm
                "\"FPZL\" TEXT NOT NULL ," + // 3: fpzl
                "\"SYH\" TEXT," + // 4: syh
                "\"SCBZ\" TEXT NOT NULL ," + // 5: scbz
                "\"KPRQ\" TEXT," + // 6: kprq
                "\"KPSJ\" TEXT," + // 7: kpsj
                "\"SKM\" TEXT," + // 8: skm
                "\"MMQ\" TEXT," + // 9: mmq
                "\"EWM\" TEXT," + // 10: ewm
                "\"SBBH\" TEXT NOT NULL ," + // 11: sbbh
                "\"XHDWDM\" TEXT," + // 12: XHDWDM
                "\"XHDWMC\" TEXT," + // 13: XHDWMC
                "\"XHDZDH\" TEXT," + // 14: XHDZDH
                "\"XHYHZH\" TEXT," + // 15: XHYHZH
                "\"GHDWDM\" TEXT," + // 16: GHDWDM
                "\"GHDWMC\" TEXT," + // 17: GHDWMC
                "\"GHDZDH\" TEXT," + // 18: GHDZDH
                "\"GHYHZH\" TEXT," + // 19: GHYHZH
                "\"HJJE\" TEXT NOT NULL ," + // 20: HJJE
                "\"HJSE\" TEXT NOT NULL ," + // 21: HJSE
                "\"JSHJ\" TEXT NOT NULL ," + // 22: JSHJ
                "\"BZ\" TEXT," + // 23: BZ
                "\"KPR\" TEXT NOT NULL ," + // 24: KPR
                "\"SKR\" TEXT," + // 25: SKR
                "\"FHR\" TEXT," + // 26: FHR
                "\"FPZT\" TEXT NOT NULL ," + // 27: FPZT
                "\"YFPDM\" TEXT," + // 28: YFPDM
                "\"YFPHM\" TEXT," + // 29: YFPHM
                "\"ZFR\" TEXT," + // 30: ZFR
                "\"ZFSJ\" TEXT," + // 31: ZFSJ
                "\"SIGN\" TEXT," + // 32: SIGN
                "\"BMBBH\" TEXT," + // 33: BMBBH
                "\"MX\" TEXT," + // 34: mx
                "\"HZJE\" TEXT," + // 35: hzje
                "\"SC_ERR\" TEXT," + // 36: scErr
                "\"RED_BILL_NO\" TEXT," + // 37: redBillNo
                "\"FJH\" TEXT," + // 38: FJH
                "\"B_QDXM\" INTEGER," + // 39: bQDXM
                "\"SCXLH\" TEXT," + // 40: SCXLH
                "\"SCTIME\" INTEGER);"); // 41: SCTIME
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DB_FPMX_ITEM_FPHM ON DB_FPMX_ITEM (\"FPHM\");");
        // None of the three indexes is UNIQUE, so several rows may share the same FPHM, KPRQ or
        // KPSJ value. The indexes only speed lookups and ordering on those columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DB_FPMX_ITEM_KPRQ ON DB_FPMX_ITEM (\"KPRQ\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DB_FPMX_ITEM_KPSJ ON DB_FPMX_ITEM (\"KPSJ\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table also removes its three indexes. With ifExists false, calling this on
        // a database without the table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_FPMX_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, DbFpmxItem entity) {
        // AbstractDao reuses a compiled statement across entities, and nullable fields below are
        // skipped rather than bound. Clearing first resets every parameter to NULL. Without it, a
        // null field would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT value. A set
        // id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fpdm = entity.getFpdm();
        if (fpdm != null) {
            stmt.bindString(2, fpdm);
        }
        // Parameter index is the Property ordinal plus one because SQLite parameters start at 1:
        // fphm has ordinal 2 and binds at 3. fphm and fpzl are bound with no null check because
        // their columns are NOT NULL. Android's bindString throws IllegalArgumentException for a
        // null value, so these getters must return non-null before an insert or update.
        stmt.bindString(3, entity.getFphm());
        stmt.bindString(4, entity.getFpzl());
 
        String syh = entity.getSyh();
        if (syh != null) {
            stmt.bindString(5, syh);
        }
        // scbz (ordinal 5, parameter 6) follows the same rule: it must be non-null or the bind
        // throws.
        stmt.bindString(6, entity.getScbz());
 
        String kprq = entity.getKprq();
        if (kprq != null) {
            stmt.bindString(7, kprq);
        }
 
        String kpsj = entity.getKpsj();
        if (kpsj != null) {
            stmt.bindString(8, kpsj);
        }
 
        String skm = entity.getSkm();
        if (skm != null) {
            stmt.bindString(9, skm);
        }
 
        String mmq = entity.getMmq();
        if (mmq != null) {
            stmt.bindString(10, mmq);
        }
 
        String ewm = entity.getEwm();
        if (ewm != null) {
            stmt.bindString(11, ewm);
        }
        // sbbh is bound straight at parameter 12 and must be non-null.
        stmt.bindString(12, entity.getSbbh());
 
        String XHDWDM = entity.getXHDWDM();
        if (XHDWDM != null) {
            stmt.bindString(13, XHDWDM);
        }
 
        String XHDWMC = entity.getXHDWMC();
        if (XHDWMC != null) {
            stmt.bindString(14, XHDWMC);
        }
 
        String XHDZDH = entity.getXHDZDH();
        if (XHDZDH != null) {
            stmt.bindString(15, XHDZDH);
        }
 
        String XHYHZH = entity.getXHYHZH();
        if (XHYHZH != null) {
            stmt.bindString(16, XHYHZH);
        }
 
        String GHDWDM = entity.getGHDWDM();
        if (GHDWDM != null) {
            stmt.bindString(17, GHDWDM);
        }
 
        String GHDWMC = entity.getGHDWMC();
        if (GHDWMC != null) {
            stmt.bindString(18, GHDWMC);
        }
 
        String GHDZDH = entity.getGHDZDH();
        if (GHDZDH != null) {
            stmt.bindString(19, GHDZDH);
        }
 
        String GHYHZH = entity.getGHYHZH();
        if (GHYHZH != null) {
            stmt.bindString(20, GHYHZH);
        }
        // HJJE, HJSE and JSHJ occupy parameters 21 to 23 with no null check, matching their NOT
        // NULL columns.
        stmt.bindString(21, entity.getHJJE());
        stmt.bindString(22, entity.getHJSE());
        stmt.bindString(23, entity.getJSHJ());
 
        String BZ = entity.getBZ();
        if (BZ != null) {
            stmt.bindString(24, BZ);
        }
        // KPR must be non-null, like the other NOT NULL columns.
        stmt.bindString(25, entity.getKPR());
 
        String SKR = entity.getSKR();
        if (SKR != null) {
            stmt.bindString(26, SKR);
        }
 
        String FHR = entity.getFHR();
        if (FHR != null) {
            stmt.bindString(27, FHR);
        }
        // FPZT at parameter 28 is the last unguarded bind; everything after it may be null.
        stmt.bindString(28, entity.getFPZT());
 
        String YFPDM = entity.getYFPDM();
        if (YFPDM != null) {
            stmt.bindString(29, YFPDM);
        }
 
        String YFPHM = entity.getYFPHM();
        if (YFPHM != null) {
            stmt.bindString(30, YFPHM);
        }
 
        String ZFR = entity.getZFR();
        if (ZFR != null) {
            stmt.bindString(31, ZFR);
        }
 
        String ZFSJ = entity.getZFSJ();
        if (ZFSJ != null) {
            stmt.bindString(32, ZFSJ);
        }
 
        String SIGN = entity.getSIGN();
        if (SIGN != null) {
            stmt.bindString(33, SIGN);
        }
 
        String BMBBH = entity.getBMBBH();
        if (BMBBH != null) {
            stmt.bindString(34, BMBBH);
        }
 
        String mx = entity.getMx();
        if (mx != null) {
            stmt.bindString(35, mx);
        }
 
        String hzje = entity.getHzje();
        if (hzje != null) {
            stmt.bindString(36, hzje);
        }
 
        String scErr = entity.getScErr();
        if (scErr != null) {
            stmt.bindString(37, scErr);
        }
 
        String redBillNo = entity.getRedBillNo();
        if (redBillNo != null) {
            stmt.bindString(38, redBillNo);
        }
 
        String FJH = entity.getFJH();
        if (FJH != null) {
            stmt.bindString(39, FJH);
        }
 
        // True becomes 1 and false becomes 0. A null Boolean leaves B_QDXM NULL, so the three
        // states stay distinct when read back.
        Boolean bQDXM = entity.getBQDXM();
        if (bQDXM != null) {
            stmt.bindLong(40, bQDXM ? 1L: 0L);
        }
 
        String SCXLH = entity.getSCXLH();
        if (SCXLH != null) {
            stmt.bindString(41, SCXLH);
        }
 
        // SCTIME is parameter 42, matching ordinal 41. The number of parameters bound here must
        // equal the column count of the statement AbstractDao prepares for this table.
        Long SCTIME = entity.getSCTIME();
        if (SCTIME != null) {
            stmt.bindLong(42, SCTIME);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns. offset is nonzero when those columns
        // follow others in a wider row. A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbFpmxItem readEntity(Cursor cursor, int offset) {
        // The constructor is positional, so arguments must follow the column order exactly. NOT
        // NULL columns are read with plain getString, and the rest are guarded with isNull so SQL
        // NULL becomes Java null. For example, with offset 5, SCTIME is read from cursor column 46
        // and fphm from column 7.
        DbFpmxItem entity = new DbFpmxItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fpdm
            cursor.getString(offset + 2), // fphm
            cursor.getString(offset + 3), // fpzl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // syh
            cursor.getString(offset + 5), // scbz
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // kprq
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // kpsj
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // skm
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mmq
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ewm
            cursor.getString(offset + 11), // sbbh
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // XHDWDM
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // XHDWMC
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // XHDZDH
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // XHYHZH
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // GHDWDM
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // GHDWMC
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // GHDZDH
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // GHYHZH
            cursor.getString(offset + 20), // HJJE
            cursor.getString(offset + 21), // HJSE
            cursor.getString(offset + 22), // JSHJ
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // BZ
            cursor.getString(offset + 24), // KPR
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // SKR
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // FHR
            cursor.getString(offset + 27), // FPZT
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // YFPDM
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // YFPHM
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ZFR
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ZFSJ
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // SIGN
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // BMBBH
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // mx
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // hzje
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // scErr
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // redBillNo
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // FJH
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // bQDXM
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // SCXLH
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41) // SCTIME
        );
        // Returns a new instance each call, filled from the current cursor row only; moving the
        // cursor is left to the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbFpmxItem entity, int offset) {
        // Overwrites every field of an existing instance from the current row, including id. The
        // offsets match the constructor-based readEntity one for one, so a column change must be
        // made in both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFpdm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFphm(cursor.getString(offset + 2));
        entity.setFpzl(cursor.getString(offset + 3));
        entity.setSyh(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScbz(cursor.getString(offset + 5));
        entity.setKprq(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKpsj(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSkm(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMmq(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEwm(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSbbh(cursor.getString(offset + 11));
        entity.setXHDWDM(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setXHDWMC(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setXHDZDH(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setXHYHZH(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGHDWDM(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGHDWMC(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGHDZDH(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGHYHZH(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHJJE(cursor.getString(offset + 20));
        entity.setHJSE(cursor.getString(offset + 21));
        entity.setJSHJ(cursor.getString(offset + 22));
        entity.setBZ(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setKPR(cursor.getString(offset + 24));
        entity.setSKR(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFHR(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFPZT(cursor.getString(offset + 27));
        entity.setYFPDM(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setYFPHM(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setZFR(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setZFSJ(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSIGN(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBMBBH(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMx(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setHzje(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setScErr(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRedBillNo(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFJH(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // getShort(...) != 0 maps 1 to true and 0 to false, and any other stored nonzero integer
        // also reads as true.
        entity.setBQDXM(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setSCXLH(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setSCTIME(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(DbFpmxItem entity, long rowId) {
        // rowId is the SQLite rowid returned by the insert. Because _id is declared INTEGER
        // PRIMARY KEY, it is an alias of the rowid, so this value is the new _id. Writing it into
        // the entity lets later update or delete calls locate the row through getKey.
        entity.setId(rowId);
        // The same value is returned as the key, so the caller has the new id without another
        // lookup.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbFpmxItem entity) {
        // A null entity yields null instead of throwing. A non-null entity that was never inserted
        // and has no id also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Fixed to true for every DbFpmxItem; no per-entity check is made.
        return true;
    }
    
}

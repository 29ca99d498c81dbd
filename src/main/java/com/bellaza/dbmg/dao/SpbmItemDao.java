/*
 * Maps SpbmItem objects to rows of the SPBM_ITEM SQLite table for the greenDAO AbstractDao base
 * class, which owns the statements and cursors and calls back into this class. The table has 30
 * columns, and their order is fixed once and reused everywhere: in the Properties ordinals, in the
 * column list in createTable, in the 1-based parameter indexes in bindValues and in the
 * offset-relative cursor indexes in both readEntity methods. On insert or update the base class
 * fills a prepared statement through bindValues. On load it hands a cursor to readKey and
 * readEntity, and after an insert it passes the new row id to updateKeyAfterInsert. The table must
 * exist, through createTable, before any of these run.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SPBM_ITEM".
*/
public class SpbmItemDao extends AbstractDao<SpbmItem, Long> {

    /**
     * Must stay identical to the quoted name written literally in createTable and dropTable,
     * because those statements do not read this constant.
     */
    public static final String TABLENAME = "SPBM_ITEM";

    /**
     * Properties of entity SpbmItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, an entity field name, a primary-key flag
         * and a column name. The ordinal is the column position, so Id at 0 is bound as parameter
         * 1 and read at cursor offset + 0, and Catalog_Abbreviation at 29 is parameter 30 and read
         * at offset + 29. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Catalog_name = new Property(1, String.class, "catalog_name", false, "CATALOG_NAME");
        public final static Property Catalog_code = new Property(2, String.class, "catalog_code", false, "CATALOG_CODE");
        public final static Property Explain = new Property(3, String.class, "explain", false, "EXPLAIN");
        public final static Property Tax_rate = new Property(4, String.class, "tax_rate", false, "TAX_RATE");
        public final static Property Level = new Property(5, Integer.class, "level", false, "LEVEL");
        public final static Property Chidren = new Property(6, String.class, "chidren", false, "CHIDREN");
        /**
         * The field name and column name are spelled differently here (pID against P_ID, nodeID
         * against NODE_ID), so query conditions should go through these constants rather than
         * hand-written column names.
         */
        public final static Property PID = new Property(7, Long.class, "pID", false, "P_ID");
        public final static Property NodeID = new Property(8, Long.class, "nodeID", false, "NODE_ID");
        public final static Property Vat_special_management = new Property(9, String.class, "vat_special_management", false, "VAT_SPECIAL_MANAGEMENT");
        public final static Property Ct_special_management = new Property(10, String.class, "ct_special_management", false, "CT_SPECIAL_MANAGEMENT");
        public final static Property Keywords = new Property(11, String.class, "keywords", false, "KEYWORDS");
        public final static Property Has_sub_catalog = new Property(12, String.class, "has_sub_catalog", false, "HAS_SUB_CATALOG");
        public final static Property T1 = new Property(13, String.class, "t1", false, "T1");
        public final static Property T2 = new Property(14, String.class, "t2", false, "T2");
        public final static Property T3 = new Property(15, String.class, "t3", false, "T3");
        public final static Property T4 = new Property(16, String.class, "t4", false, "T4");
        public final static Property T5 = new Property(17, String.class, "t5", false, "T5");
        public final static Property T6 = new Property(18, String.class, "t6", false, "T6");
        public final static Property T7 = new Property(19, String.class, "t7", false, "T7");
        public final static Property T8 = new Property(20, String.class, "t8", false, "T8");
        public final static Property T9 = new Property(21, String.class, "t9", false, "T9");
        public final static Property T10 = new Property(22, String.class, "t10", false, "T10");
        public final static Property SelectedYhzc = new Property(23, String.class, "selectedYhzc", false, "SELECTED_YHZC");
        public final static Property SelectedLsl = new Property(24, String.class, "selectedLsl", false, "SELECTED_LSL");
        public final static Property SelectedRatio = new Property(25, String.class, "selectedRatio", false, "SELECTED_RATIO");
        public final static Property PosYhzc = new Property(26, Integer.class, "posYhzc", false, "POS_YHZC");
        public final static Property PosLsl = new Property(27, Integer.class, "posLsl", false, "POS_LSL");
        public final static Property PosRatio = new Property(28, Integer.class, "posRatio", false, "POS_RATIO");
        public final static Property Catalog_Abbreviation = new Property(29, String.class, "catalog_Abbreviation", false, "CATALOG_ABBREVIATION");
    };


    /**
     * Forwards the table configuration to AbstractDao with no session.
     */
    public SpbmItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Like the one-argument constructor, but it also forwards the session to the base class.
     */
    public SpbmItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SPBM_ITEM"
        // (...), so a repeated call does nothing. With false, a repeated call fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, a row inserted without an id gets a
        // fresh id that is never reused. CATALOG_NAME and CATALOG_CODE are NOT NULL, and
        // CATALOG_CODE is also UNIQUE, so inserting a second row with an existing code fails with
        // a constraint error. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPBM_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATALOG_NAME\" TEXT NOT NULL ," + // 1: catalog_name
                "\"CATALOG_CODE\" TEXT NOT NULL UNIQUE ," + // 2: catalog_code
                "\"EXPLAIN\" TEXT," + // 3: explain
                "\"TAX_RATE\" TEXT," + // 4: tax_rate
                "\"LEVEL\" INTEGER," + // 5: level
                "\"CHIDREN\" TEXT," + // 6: chidren
                "\"P_ID\" INTEGER," + // 7: pID
                "\"NODE_ID\" INTEGER," + // 8: nodeID
                "\"VAT_SPECIAL_MANAGEMENT\" TEXT," + // 9: vat_special_management
                "\"CT_SPECIAL_MANAGEMENT\" TEXT," + // 10: ct_special_management
                "\"KEYWORDS\" TEXT," + // 11: keywords
                "\"HAS_SUB_CATALOG\" TEXT," + // 12: has_sub_catalog
                "\"T1\" TEXT," + // 13: t1
                "\"T2\" TEXT," + // 14: t2
                "\"T3\" TEXT," + // 15: t3
                "\"T4\" TEXT," + // 16: t4
                "\"T5\" TEXT," + // 17: t5
                "\"T6\" TEXT," + // 18: t6
                "\"T7\" TEXT," + // 19: t7
                "\"T8\" TEXT," + // 20: t8
                "\"T9\" TEXT," + // 21: t9
                "\"T10\" TEXT," + // 22: t10
                "\"SELECTED_YHZC\" TEXT," + // 23: selectedYhzc
                "\"SELECTED_LSL\" TEXT," + // 24: selectedLsl
                "\"SELECTED_RATIO\" TEXT," + // 25: selectedRatio
                "\"POS_YHZC\" INTEGER," + // 26: posYhzc
                "\"POS_LSL\" INTEGER," + // 27: posLsl
                "\"POS_RATIO\" INTEGER," + // 28: posRatio
                "\"CATALOG_ABBREVIATION\" TEXT);"); // 29: catalog_Abbreviation
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws. With true the drop is
        // skipped. All stored rows are lost whenever the drop runs.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPBM_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SpbmItem entity) {
        // The same compiled statement is reused for many rows, and any parameter left unbound here
        // is sent as NULL. Clearing first stops a value from the previous entity from surviving
        // into a field that is null on this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite receives NULL for the INTEGER PRIMARY KEY and assigns
        // the id itself. A non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Name and code are bound without a null check, matching their NOT NULL columns. Android's
        // bindString throws IllegalArgumentException for null, so both getters must return
        // non-null values before an insert or update.
        stmt.bindString(2, entity.getCatalog_name());
        stmt.bindString(3, entity.getCatalog_code());
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(4, explain);
        }
 
        String tax_rate = entity.getTax_rate();
        if (tax_rate != null) {
            stmt.bindString(5, tax_rate);
        }
 
        // Integer fields are widened to long for bindLong. For example, level 3 becomes INTEGER 3
        // at parameter 6 (LEVEL), and the three pos fields are handled the same way.
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(6, level);
        }
 
        String chidren = entity.getChidren();
        if (chidren != null) {
            stmt.bindString(7, chidren);
        }
 
        Long pID = entity.getPID();
        if (pID != null) {
            stmt.bindLong(8, pID);
        }
 
        Long nodeID = entity.getNodeID();
        if (nodeID != null) {
            stmt.bindLong(9, nodeID);
        }
 
        String vat_special_management = entity.getVat_special_management();
        if (vat_special_management != null) {
            stmt.bindString(10, vat_special_management);
        }
 
        String ct_special_management = entity.getCt_special_management();
        if (ct_special_management != null) {
            stmt.bindString(11, ct_special_management);
        }
 
        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(12, keywords);
        }
 
        String has_sub_catalog = entity.getHas_sub_catalog();
        if (has_sub_catalog != null) {
            stmt.bindString(13, has_sub_catalog);
        }
 
        String t1 = entity.getT1();
        if (t1 != null) {
            stmt.bindString(14, t1);
        }
 
        String t2 = entity.getT2();
        if (t2 != null) {
            stmt.bindString(15, t2);
        }
 
        String t3 = entity.getT3();
        if (t3 != null) {
            stmt.bindString(16, t3);
        }
 
        String t4 = entity.getT4();
        if (t4 != null) {
            stmt.bindString(17, t4);
        }
 
        String t5 = entity.getT5();
        if (t5 != null) {
            stmt.bindString(18, t5);
        }
 
        String t6 = entity.getT6();
        if (t6 != null) {
            stmt.bindString(19, t6);
        }
 
        String t7 = entity.getT7();
        if (t7 != null) {
            stmt.bindString(20, t7);
        }
 
        String t8 = entity.getT8();
        if (t8 != null) {
            stmt.bindString(21, t8);
        }
 
        String t9 = entity.getT9();
        if (t9 != null) {
            stmt.bindString(22, t9);
        }
 
        String t10 = entity.getT10();
        if (t10 != null) {
            stmt.bindString(23, t10);
        }
 
        String selectedYhzc = entity.getSelectedYhzc();
        if (selectedYhzc != null) {
            stmt.bindString(24, selectedYhzc);
        }
 
        String selectedLsl = entity.getSelectedLsl();
        if (selectedLsl != null) {
            stmt.bindString(25, selectedLsl);
        }
 
        String selectedRatio = entity.getSelectedRatio();
        if (selectedRatio != null) {
            stmt.bindString(26, selectedRatio);
        }
 
        Integer posYhzc = entity.getPosYhzc();
        if (posYhzc != null) {
            stmt.bindLong(27, posYhzc);
        }
 
        Integer posLsl = entity.getPosLsl();
        if (posLsl != null) {
            stmt.bindLong(28, posLsl);
        }
 
        Integer posRatio = entity.getPosRatio();
        if (posRatio != null) {
            stmt.bindLong(29, posRatio);
        }
 
        // The last index, 30, lines up with the 30th column in createTable. Adding a column means
        // appending a binding with the next index here, plus matching reads at the next offset in
        // both readEntity methods.
        String catalog_Abbreviation = entity.getCatalog_Abbreviation();
        if (catalog_Abbreviation != null) {
            stmt.bindString(30, catalog_Abbreviation);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, hence offset + 0.
        // Checking isNull first keeps a missing key as null instead of turning it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpbmItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so every field is read at
        // offset plus its ordinal. For example, with offset 30, catalog_code is read from column
        // 32. Name and code skip the isNull check because their columns are NOT NULL, while the
        // rest map SQL NULL to Java null. Arguments are passed by position, so their order must
        // follow the constructor's parameter order.
        SpbmItem entity = new SpbmItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // catalog_name
            cursor.getString(offset + 2), // catalog_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // explain
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tax_rate
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chidren
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // pID
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // nodeID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vat_special_management
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ct_special_management
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // keywords
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // has_sub_catalog
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // t1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // t2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // t3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // t4
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // t5
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // t6
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // t7
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // t8
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // t9
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // t10
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // selectedYhzc
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // selectedLsl
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // selectedRatio
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // posYhzc
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // posLsl
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // posRatio
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // catalog_Abbreviation
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpbmItem entity, int offset) {
        // Fills an existing object in place, using the same offset-plus-ordinal mapping as the
        // constructing overload. It overwrites every field, setting a field to null wherever its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalog_name(cursor.getString(offset + 1));
        entity.setCatalog_code(cursor.getString(offset + 2));
        entity.setExplain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTax_rate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getInt is used for the Integer fields (level and the three pos fields) and getLong for
        // id, pID and nodeID, matching the Java types declared in Properties.
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setChidren(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPID(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setNodeID(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setVat_special_management(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCt_special_management(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setKeywords(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHas_sub_catalog(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setT1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setT2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setT3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setT4(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setT5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setT6(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setT7(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setT8(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setT9(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setT10(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSelectedYhzc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSelectedLsl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSelectedRatio(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPosYhzc(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setPosLsl(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setPosRatio(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setCatalog_Abbreviation(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SpbmItem entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, it is the SQLite rowid, so the rowId from
        // the insert is exactly the new _id. Writing it back lets the same object be updated or
        // deleted by key afterwards. Any id the entity already had is overwritten.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpbmItem entity) {
        // A null entity yields null instead of throwing. An entity that has never been inserted
        // also yields null, unless the caller set an id on it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true matches SpbmItem having a setter for every column, which the in-place
        // readEntity overload depends on.
        return true;
    }
    
}

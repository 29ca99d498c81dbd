/*
 * Maps Operator objects to rows of the OPERATOR SQLite table for greenDAO's AbstractDao. Saving
 * runs through bindValues, which fills statement parameters in column order, and then
 * updateKeyAfterInsert writes the new row id back into the object. Loading runs through readKey
 * and the two readEntity forms, which read the same columns from a cursor starting at an offset.
 * Property ordinals, the CREATE TABLE column list, bind indices (ordinal plus one) and cursor
 * offsets form one shared order, so a change to any of them must be made to all. Every field
 * except Account is optional and is stored as NULL when unset.
 */
package com.bellaza.dbmg.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class OperatorDao extends AbstractDao<Operator, Long> {

    public static final String TABLENAME = "OPERATOR";

    /**
     * Properties of entity Operator.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id at ordinal 0 is the only primary-key property and maps to column _id; the remaining
         * eight properties follow in table order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "Account", false, "ACCOUNT");
        public final static Property Operator = new Property(2, String.class, "Operator", false, "OPERATOR");
        public final static Property Skr = new Property(3, String.class, "Skr", false, "SKR");
        public final static Property Kpr = new Property(4, String.class, "Kpr", false, "KPR");
        public final static Property Fhr = new Property(5, String.class, "Fhr", false, "FHR");
        public final static Property Password = new Property(6, String.class, "Password", false, "PASSWORD");
        public final static Property Permissions = new Property(7, String.class, "Permissions", false, "PERMISSIONS");
        public final static Property State = new Property(8, Integer.class, "State", false, "STATE");
    };


    public OperatorDao(DaoConfig config) {
        super(config);
    }
    
    public OperatorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise, creating the table over
        // an existing one fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT is NOT NULL UNIQUE, so inserting a second operator with the same account fails
        // with a constraint violation instead of adding a row; every later column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OPERATOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT NOT NULL UNIQUE ," + // 1: Account
                "\"OPERATOR\" TEXT," + // 2: Operator
                "\"SKR\" TEXT," + // 3: Skr
                "\"KPR\" TEXT," + // 4: Kpr
                "\"FHR\" TEXT," + // 5: Fhr
                "\"PASSWORD\" TEXT," + // 6: Password
                "\"PERMISSIONS\" TEXT," + // 7: Permissions
                "\"STATE\" INTEGER);"); // 8: State
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPERATOR\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Operator entity) {
        // Clearing resets every parameter to NULL, so each optional field skipped below is stored
        // as NULL rather than keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite assigns a fresh id to the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Account is bound without a null check; a null value makes bindString throw
        // IllegalArgumentException, in line with the column's NOT NULL rule.
        stmt.bindString(2, entity.getAccount());
 
        String Operator = entity.getOperator();
        if (Operator != null) {
            stmt.bindString(3, Operator);
        }
 
        String Skr = entity.getSkr();
        if (Skr != null) {
            stmt.bindString(4, Skr);
        }
 
        String Kpr = entity.getKpr();
        if (Kpr != null) {
            stmt.bindString(5, Kpr);
        }
 
        String Fhr = entity.getFhr();
        if (Fhr != null) {
            stmt.bindString(6, Fhr);
        }
 
        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(7, Password);
        }
 
        String Permissions = entity.getPermissions();
        if (Permissions != null) {
            stmt.bindString(8, Permissions);
        }
 
        Integer State = entity.getState();
        if (State != null) {
            // The Integer is unboxed and widened to long; for example, State 3 is stored as the
            // integer 3.
            stmt.bindLong(9, State);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column comes first, at offset itself; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Operator readEntity(Cursor cursor, int offset) {
        // Account is read without an isNull check because the schema forbids NULL there. Every
        // other column goes through isNull, so a NULL State comes back as null rather than 0.
        Operator entity = new Operator( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // Account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Operator
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Skr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Kpr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Fhr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Password
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Permissions
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // State
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Operator entity, int offset) {
        // Overwrites all nine fields of the given instance, so fields whose columns are NULL are
        // reset to null rather than keeping earlier values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.getString(offset + 1));
        entity.setOperator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSkr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKpr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFhr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPermissions(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Operator entity, long rowId) {
        // Copies the id that SQLite assigned on insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Operator entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true permits update operations on Operator rows.
        return true;
    }
    
}

/*
 * Central registry and schema manager for the app's greenDAO database at schema version 34. The
 * static createAllTables and dropAllTables call each DAO's createTable or dropTable in a fixed
 * order. The constructor registers every DAO class so that its config lands in daoConfigMap, and
 * newSession builds a DaoSession over that map and the open database. The nested OpenHelper
 * creates all tables on a fresh database, while DevOpenHelper migrates an older database by
 * running, in order, every step whose threshold is above the stored version.
 */
package com.bellaza.dbmg.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.chinese.FileUtil;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 34): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to SQLiteOpenHelper. Raising it makes Android call
     * onUpgrade on installed databases with their stored version as oldVersion, so a change
     * reaches existing data only through the if blocks in DevOpenHelper.onUpgrade.
     */
    public static final int SCHEMA_VERSION = 34;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Creates 31 tables. A new DAO has to appear here, in dropAllTables and in the
        // constructor's registrations; otherwise it is absent from fresh databases or from
        // sessions.
        PwdItemDao.createTable(db, ifNotExists);
        BaseInfoDao.createTable(db, ifNotExists);
        SpbmItemDao.createTable(db, ifNotExists);
        DbFpmxItemDao.createTable(db, ifNotExists);
        SpbmSelectedItemDao.createTable(db, ifNotExists);
        SysConfigDao.createTable(db, ifNotExists);
        UploadinfoDao.createTable(db, ifNotExists);
        QueueMsgStruDao.createTable(db, ifNotExists);
        QueueMsgUTStruDao.createTable(db, ifNotExists);
        PrintListDao.createTable(db, ifNotExists);
        ZPredDao.createTable(db, ifNotExists);
        InvoiceMoneyItemDao.createTable(db, ifNotExists);
        QdbAccountDao.createTable(db, ifNotExists);
        Man_TerminalDataDao.createTable(db, ifNotExists);
        Man_TerminalLogDao.createTable(db, ifNotExists);
        Man_UserMsgDao.createTable(db, ifNotExists);
        Man_RandomDao.createTable(db, ifNotExists);
        Man_InvoiceDistributeTaskDao.createTable(db, ifNotExists);
        Man_NoUploadDataDao.createTable(db, ifNotExists);
        Man_UdiskInfoDao.createTable(db, ifNotExists);
        Man_ResultCacheDao.createTable(db, ifNotExists);
        Man_PaymentRecordDao.createTable(db, ifNotExists);
        Man_TradeReportDao.createTable(db, ifNotExists);
        Man_NegInvoiceReportDao.createTable(db, ifNotExists);
        OperatorDao.createTable(db, ifNotExists);
        PayRecordDao.createTable(db, ifNotExists);
        UserConfigDao.createTable(db, ifNotExists);
        GoodsDao.createTable(db, ifNotExists);
        ShopCfgInfoDao.createTable(db, ifNotExists);
        RedBillReqItemDao.createTable(db, ifNotExists);
        UtSucActionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Drops the same 31 tables in the same order. With ifExists false, the first missing table
        // stops the run with an SQL error, and the tables dropped before it stay dropped.
        PwdItemDao.dropTable(db, ifExists);
        BaseInfoDao.dropTable(db, ifExists);
        SpbmItemDao.dropTable(db, ifExists);
        DbFpmxItemDao.dropTable(db, ifExists);
        SpbmSelectedItemDao.dropTable(db, ifExists);
        SysConfigDao.dropTable(db, ifExists);
        UploadinfoDao.dropTable(db, ifExists);
        QueueMsgStruDao.dropTable(db, ifExists);
        QueueMsgUTStruDao.dropTable(db, ifExists);
        PrintListDao.dropTable(db, ifExists);
        ZPredDao.dropTable(db, ifExists);
        InvoiceMoneyItemDao.dropTable(db, ifExists);
        QdbAccountDao.dropTable(db, ifExists);
        Man_TerminalDataDao.dropTable(db, ifExists);
        Man_TerminalLogDao.dropTable(db, ifExists);
        Man_UserMsgDao.dropTable(db, ifExists);
        Man_RandomDao.dropTable(db, ifExists);
        Man_InvoiceDistributeTaskDao.dropTable(db, ifExists);
        Man_NoUploadDataDao.dropTable(db, ifExists);
        Man_UdiskInfoDao.dropTable(db, ifExists);
        Man_ResultCacheDao.dropTable(db, ifExists);
        Man_PaymentRecordDao.dropTable(db, ifExists);
        Man_TradeReportDao.dropTable(db, ifExists);
        Man_NegInvoiceReportDao.dropTable(db, ifExists);
        OperatorDao.dropTable(db, ifExists);
        PayRecordDao.dropTable(db, ifExists);
        UserConfigDao.dropTable(db, ifExists);
        GoodsDao.dropTable(db, ifExists);
        ShopCfgInfoDao.dropTable(db, ifExists);
        RedBillReqItemDao.dropTable(db, ifExists);
        UtSucActionDao.dropTable(db, ifExists);
    }
    
    /**
     * Each registerDaoClass call builds a DaoConfig for that DAO over db and stores it in
     * daoConfigMap. A DAO left out here gets no config, so newSession has nothing to hand over for
     * it.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PwdItemDao.class);
        registerDaoClass(BaseInfoDao.class);
        registerDaoClass(SpbmItemDao.class);
        registerDaoClass(DbFpmxItemDao.class);
        registerDaoClass(SpbmSelectedItemDao.class);
        registerDaoClass(SysConfigDao.class);
        registerDaoClass(UploadinfoDao.class);
        registerDaoClass(QueueMsgStruDao.class);
        registerDaoClass(QueueMsgUTStruDao.class);
        registerDaoClass(PrintListDao.class);
        registerDaoClass(ZPredDao.class);
        registerDaoClass(InvoiceMoneyItemDao.class);
        registerDaoClass(QdbAccountDao.class);
        registerDaoClass(Man_TerminalDataDao.class);
        registerDaoClass(Man_TerminalLogDao.class);
        registerDaoClass(Man_UserMsgDao.class);
        registerDaoClass(Man_RandomDao.class);
        registerDaoClass(Man_InvoiceDistributeTaskDao.class);
        registerDaoClass(Man_NoUploadDataDao.class);
        registerDaoClass(Man_UdiskInfoDao.class);
        registerDaoClass(Man_ResultCacheDao.class);
        registerDaoClass(Man_PaymentRecordDao.class);
        registerDaoClass(Man_TradeReportDao.class);
        registerDaoClass(Man_NegInvoiceReportDao.class);
        registerDaoClass(OperatorDao.class);
        registerDaoClass(PayRecordDao.class);
        registerDaoClass(UserConfigDao.class);
        registerDaoClass(GoodsDao.class);
        registerDaoClass(ShopCfgInfoDao.class);
        registerDaoClass(RedBillReqItemDao.class);
        registerDaoClass(UtSucActionDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses session identity scope, where loading the same key twice in one session returns the
        // same object instance. The overload below lets the caller pick another IdentityScopeType,
        // such as None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Ties the on-disk version to SCHEMA_VERSION. The class stays abstract because it does
            // not implement SQLiteOpenHelper's onUpgrade, which subclasses must supply.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because Android calls onCreate only for a database with no stored
            // version, where no table exists yet. Any table already present would make its CREATE
            // statement fail.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The blocks below are cumulative and run in ascending order, each applying when the
            // stored version is below its threshold. A database at version 30 runs only the <31,
            // <33 and <34 steps, while one at version 1 runs every block. Versions without their
            // own threshold, such as 7 to 12 or 27 to 30, add no step.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");

            if(oldVersion<2) {
                // v1 - v2
                PrintListDao.createTable(db, true);
            }

            if(oldVersion<3) {
                // v2 - v3
                ZPredDao.createTable(db, true);
            }

            if(oldVersion<4) {
                // v3 - v4
                Man_PaymentRecordDao.createTable(db, true);
            }

            if(oldVersion<5) {
                // v4 - v5
                OperatorDao.createTable(db, true);
                PayRecordDao.createTable(db, true);
                UserConfigDao.createTable(db, true);
                GoodsDao.createTable(db, true);
            }

            if(oldVersion<6) {
                // 升级版本号为5的数据库
                FileUtil.getInstance().recreateTable(db, PayRecordDao.class);
            }

            if(oldVersion<13) {
                // 升级版本号为12的数据库
                FileUtil.getInstance().recreateTable(db, GoodsDao.class);
            }

            if(oldVersion<14) {
                // 升级版本号为13的数据库
                FileUtil.getInstance().recreateTable(db, Man_TradeReportDao.class);
            }

            if(oldVersion<15) {
                // 升级版本号为14的数据库
                FileUtil.getInstance().recreateTable(db, InvoiceMoneyItemDao.class);
            }

            if(oldVersion<16) {
                // 升级版本号为15的数据库
                FileUtil.getInstance().recreateTable(db, QueueMsgStruDao.class);
            }

            if(oldVersion<17) {
                // 升级版本号为16的数据库
                FileUtil.getInstance().recreateTable(db, OperatorDao.class);
            }

            if(oldVersion<18) {
                // 升级版本号为17的数据库
                FileUtil.getInstance().recreateTable(db, DbFpmxItemDao.class);
            }

            if(oldVersion<19) {
                // 升级版本号为18的数据库
                FileUtil.getInstance().recreateTable(db, ShopCfgInfoDao.class);
            }

            if(oldVersion<20) {
                // 升级版本号为19的数据库
                FileUtil.getInstance().recreateTable(db, Man_TradeReportDao.class);
            }

            if(oldVersion<21) {
                // 升级版本号为20的数据库
                FileUtil.getInstance().recreateTable(db, Man_UserMsgDao.class);
            }

            if(oldVersion<22) {
                // 升级版本号为21的数据库
                FileUtil.getInstance().recreateTable(db, Man_UserMsgDao.class);
            }

            if(oldVersion<23) {
                // 升级版本号为22的数据库
                FileUtil.getInstance().recreateTable(db, Man_TradeReportDao.class);
                // Shares the version-23 block with the recreate above; the new table is created
                // only if it is absent.
                Man_NegInvoiceReportDao.createTable(db, true);
            }

            if(oldVersion<24) {
                FileUtil.getInstance().recreateTable(db, InvoiceMoneyItemDao.class);
            }

            if(oldVersion<25) {
                FileUtil.getInstance().recreateTable(db, ShopCfgInfoDao.class);
            }

            if(oldVersion<26) {
                FileUtil.getInstance().recreateTable(db, RedBillReqItemDao.class);
            }

            if(oldVersion<31) {
                FileUtil.getInstance().recreateTable(db, QueueMsgUTStruDao.class);
            }

            if(oldVersion<33) {
                // Dropping first, with IF EXISTS, means recreateTable always starts with no
                // UtSucAction table, so any rows it held are gone.
                UtSucActionDao.dropTable(db, true);
                FileUtil.getInstance().recreateTable(db, UtSucActionDao.class);
            }

            if(oldVersion<34) {
                // The last step, whose threshold equals SCHEMA_VERSION. The next version raise
                // needs a block with a higher threshold to change existing databases.
                FileUtil.getInstance().recreateTable(db, QdbAccountDao.class);
            }

        }
    }

}

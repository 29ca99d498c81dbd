/*
 * Keeps greenDAO masters and sessions for two SQLite files in static fields that one ReentrantLock
 * guards: the main "bwInvoice" database and the "spbm" catalog database. init opens both once. It
 * must run before DaoRepository.getInstance, which copies mainSession and spbmSession and calls
 * methods on them. reopenSpbm builds a new spbm master and session and pushes them into an
 * existing DaoRepository.
 */
package app.dao;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bellaza.dbmg.dao.DaoMaster;
import com.bellaza.dbmg.dao.DaoSession;
import com.bellaza.dbmg.dao.SpbmItemDao;

import java.util.concurrent.locks.ReentrantLock;

public final class DaoManager {
    public static DaoMaster mainDaoMaster;
    public static DaoSession mainDbSession;
    /**
     * After init, mainDbSession, mainSession and daoSession all point at the one session made from
     * mainDaoMaster.
     */
    public static DaoSession mainSession;
    /** The main session under the name most callers use. */
    public static DaoSession daoSession;

    public static DaoMaster spbmDaoMaster;
    public static DaoSession spbmDbSession;
    public static DaoSession spbmSession;
    /**
     * init and reopenSpbm share this lock, so a reopen cannot interleave with the first open.
     */
    public static ReentrantLock lock;
    /**
     * init sets this last. Once it is non-null, every later init call returns without taking the
     * lock.
     */
    public static volatile DaoManager instance;
    /**
     * Kept so reopenSpbm can build a new SpbmOpenHelper without a context argument.
     */
    public static Application application;

    static {
        lock = new ReentrantLock();
    }

    // Opens the main "bwInvoice" database and the separate "spbm" database once.
    public static void init(Application application1) {
        // A caller that passes this unlocked check while another thread is still opening waits on
        // the lock. It then finds each field set and opens nothing a second time.
        if (instance == null) {
            lock.lock();
            application = application1;
            if (mainSession == null) {
                if (mainDbSession == null) {
                    if (mainDaoMaster == null) {
                        if (mainDaoMaster == null) {
                            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(application, "bwInvoice", null);
                            // getWritableDatabase opens or creates the file and runs the helper's
                            // create or upgrade callback before the master is built.
                            mainDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
                        }
                        mainDaoMaster = mainDaoMaster;
                    }
                    mainDbSession = mainDaoMaster.newSession();
                }
                mainSession = mainDbSession;
            }
            daoSession = mainSession;

            if (spbmSession == null) {
                if (spbmDbSession == null) {
                    if (spbmDaoMaster == null) {
                        if (spbmDaoMaster == null) {
                            SpbmOpenHelper spbmOpenHelper = new SpbmOpenHelper(application);
                            spbmDaoMaster = new DaoMaster(spbmOpenHelper.getWritableDatabase());
                        }
                        spbmDaoMaster = spbmDaoMaster;
                    }
                    spbmDbSession = spbmDaoMaster.newSession();
                }
                spbmSession = spbmDbSession;
            }
            if (instance == null) {
                instance = new DaoManager();
            }
            lock.unlock();
        }
    }

    /**
     * Opens the "spbm" file again after its content was replaced (the old database must be closed
     * before the file is overwritten, since an open connection keeps reading what it cached), and
     * hands the new session to DaoRepository.
     */
    public static void reopenSpbm() {
        lock.lock();
        try {
            spbmDaoMaster = new DaoMaster(new SpbmOpenHelper(application).getWritableDatabase());
            spbmDbSession = spbmDaoMaster.newSession();
            spbmSession = spbmDbSession;
            // If the repository does not exist yet there is nothing to patch, because getInstance
            // copies the new DaoManager.spbmSession when it runs.
            if (DaoRepository.instance != null) {
                DaoRepository.instance.spbmSession = spbmSession;
                DaoRepository.instance.spbmItemDao = spbmSession.getSpbmItemDao();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Opens "spbm" at schema version 50. onCreate runs only for a new file and creates just the
     * SpbmItem table.
     */
    public static final class SpbmOpenHelper extends SQLiteOpenHelper {
        public static final int version;

        static {
            version = 0;
        }

        public SpbmOpenHelper(Context context) {
            super(context, "spbm", null, 50);
        }

        @Override
        public final void onCreate(SQLiteDatabase sQLiteDatabase) {
            Log.i("greenDAO", "SpbmOpenHelper onCreate");
            SpbmItemDao.createTable(sQLiteDatabase, false);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
            // Nothing is dropped or migrated, so an older file keeps its tables and rows when its
            // version is raised to 50.
            Log.i("greenDAO", "SpbmOpenHelper onUpgrade");
        }
    }
}

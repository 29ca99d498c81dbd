package app.store;

import com.bellaza.dbmg.dao.SysConfig;
import com.bellaza.dbmg.dao.SysConfigDao;

import java.util.List;

import app.dao.DaoManager;

/** The terminal's stored settings: one SysConfig row per key. */
public final class KeyValueStore {
    private KeyValueStore() {
    }

    public static synchronized String get(String key) {
        List<SysConfig> list = DaoManager.daoSession.getSysConfigDao().queryBuilder()
                .where(SysConfigDao.Properties.Key.eq(key)).list();
        return list.isEmpty() ? null : list.get(0).getValue();
    }

    public static synchronized void put(String key, String value) {
        SysConfigDao dao = DaoManager.daoSession.getSysConfigDao();
        List<SysConfig> list = dao.queryBuilder().where(SysConfigDao.Properties.Key.eq(key)).list();
        SysConfig config = list.isEmpty() ? new SysConfig() : list.get(0);
        config.setKey(key);
        config.setValue(value);
        dao.insertOrReplace(config);
    }
}

/*
 * Holds one shared set of greenDAO DAOs taken from the sessions DaoManager opened, and runs
 * lookups on the account table and the spbm catalog. getInstance builds it lazily under its own
 * lock and copies DaoManager.mainSession and spbmSession, so DaoManager.init must run first.
 * DaoManager.reopenSpbm overwrites spbmSession and spbmItemDao on the live instance, so catalog
 * queries made after a reopen read the new file. Every lookup returns null, not an empty result,
 * when nothing matches.
 */
package app.dao;

import com.bellaza.dbmg.dao.DaoSession;
import com.bellaza.dbmg.dao.QdbAccount;
import com.bellaza.dbmg.dao.QdbAccountDao;
import com.bellaza.dbmg.dao.QueueMsgStruDao;
import com.bellaza.dbmg.dao.QueueMsgUTStruDao;
import com.bellaza.dbmg.dao.ShopCfgInfoDao;
import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SpbmItemDao;
import com.bellaza.dbmg.dao.SpbmSelectedItemDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class DaoRepository {

    public static ReentrantLock lock;

    public static volatile DaoRepository instance;

    public DaoSession session;
    /**
     * DaoManager.reopenSpbm replaces spbmSession and spbmItemDao, while getInstance sets the other
     * fields once.
     */
    public DaoSession spbmSession;
    public SpbmItemDao spbmItemDao;
    public ShopCfgInfoDao shopCfgDao;
    public SpbmSelectedItemDao spbmSelectedDao;
    public QdbAccountDao qdbAccountDao;
    /** Same DAOs as qdbAccountDao and spbmSelectedDao, under the names other callers use. */
    public QdbAccountDao accountDao;
    public SpbmSelectedItemDao spbmSelectedItemDao;
    public QueueMsgStruDao queueMsgDao;
    public QueueMsgUTStruDao queueMsgUTDao;

    static {
        lock = new ReentrantLock(false);
    }

    public static DaoRepository getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                // The object is filled in a local and only then stored in the volatile field, so a
                // caller that skips the lock never sees a half-built repository.
                DaoRepository instance = new DaoRepository();
                instance.spbmSession = DaoManager.spbmSession;
                instance.session = DaoManager.mainSession;
                // Getter results that are not assigned are dropped, so only the DAOs stored in
                // fields can be reached through this object.
                instance.session.getBaseInfoDao();
                instance.session.getPwdItemDao();
                instance.session.getDbFpmxItemDao();
                instance.session.getUploadinfoDao();
                instance.queueMsgDao = instance.session.getQueueMsgStruDao();
                instance.queueMsgUTDao = instance.session.getQueueMsgUTStruDao();
                instance.session.getPrintListDao();
                instance.session.getZPredDao();
                // This is the only DAO taken from the spbm session; all the others come from the
                // main session.
                instance.spbmItemDao = instance.spbmSession.getSpbmItemDao();
                instance.session.getOperatorDao();
                instance.session.getGoodsDao();
                instance.session.getPayRecordDao();
                instance.session.getUserConfigDao();
                instance.spbmSelectedDao = instance.session.getSpbmSelectedItemDao();
                instance.session.getInvoiceMoneyItemDao();
                instance.shopCfgDao = instance.session.getShopCfgInfoDao();
                instance.session.getRedBillReqItemDao();
                instance.session.getUtSucActionDao();
                instance.qdbAccountDao = instance.session.getQdbAccountDao();
                instance.accountDao = instance.qdbAccountDao;
                instance.spbmSelectedItemDao = instance.spbmSelectedDao;
                DaoRepository.instance = instance;
            }
            lock.unlock();
        }
        return instance;
    }

    public final QdbAccount findAccount(String str) {
        // Exact match on the Account column. With duplicates, the first row the query returns
        // wins, and an empty list gives null.
        QueryBuilder<QdbAccount> queryBuilder = this.qdbAccountDao.queryBuilder();
        queryBuilder.where(QdbAccountDao.Properties.Account.eq(str));
        List<QdbAccount> list = queryBuilder.list();
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public final SpbmItem findSpbmItemByCatalogCode(String str) {
        QueryBuilder queryBuilder = this.spbmItemDao.queryBuilder();
        // Concatenating with "" turns a null code into the text "null", so the query then looks
        // for that string rather than an IS NULL match.
        queryBuilder.where(SpbmItemDao.Properties.Catalog_code.eq("" + str), new WhereCondition[0]);
        // count and list run as two separate queries, and the first listed row is returned.
        if (queryBuilder.count() != 0L) {
            return (SpbmItem) queryBuilder.list().get(0);
        }
        return null;
    }

    public final SpbmItem findLeafSpbmItem(String str) {
        QueryBuilder<SpbmItem> queryBuilder = this.spbmItemDao.queryBuilder();
        // A leaf row must meet all three conditions: its name equals str, its Chidren column is
        // null and its Has_sub_catalog is "N".
        queryBuilder.where(queryBuilder.and(SpbmItemDao.Properties.Chidren.isNull(), SpbmItemDao.Properties.Catalog_name.eq(str)), SpbmItemDao.Properties.Has_sub_catalog.eq("N"));
        if (queryBuilder.count() != 0L) {
            return (SpbmItem) queryBuilder.list().get(0);
        }
        return null;
    }

    // Keywords are separated by "、"; the keyword may be first, last, in between or the only one.
    public final List<SpbmItem> searchSpbmItemsByKeyword(String str) {
        QueryBuilder queryBuilder = this.spbmItemDao.queryBuilder();
        WhereCondition isNull = SpbmItemDao.Properties.Chidren.isNull();
        WhereCondition eq  = SpbmItemDao.Properties.Has_sub_catalog.eq("N");
        WhereCondition[] whereConditionArr = new WhereCondition[1];
        // Take the keyword "A". "A、B" matches the first pattern, "B、A" the second, "B、A、C" the
        // third and "A" the fourth, while "AB、C" matches none. A % or _ inside str acts as a LIKE
        // wildcard.
        whereConditionArr[0] = queryBuilder.or(
                SpbmItemDao.Properties.Keywords.like(str + "、%"),
                SpbmItemDao.Properties.Keywords.like("%、" + str),
                SpbmItemDao.Properties.Keywords.like("%、" + str + "、%"),
                SpbmItemDao.Properties.Keywords.eq(str));
        queryBuilder.where(queryBuilder.and(isNull, eq, whereConditionArr));
        if (queryBuilder.count() != 0) {
            return queryBuilder.list();
        }
        return null;
    }
}

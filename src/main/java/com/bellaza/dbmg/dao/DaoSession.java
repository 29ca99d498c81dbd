/*
 * Builds one greenDAO session over a single SQLite database, holding a DAO for each of 31 entity
 * types. The constructor takes each DAO's shared configuration from the map passed in and copies
 * it. It sets up the copy's identity scope, an in-memory cache that maps row keys to entities
 * already loaded. It then creates the DAO with that copy and this session, and registers the DAO
 * under its entity class so the base session's generic entity methods can find it. clear() empties
 * those caches, and the getters hand out the DAOs built at construction.
 */
package com.bellaza.dbmg.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Every field is final and assigned once in the constructor, so a session keeps the same DAOs and
 * caches for its whole life; a separate set of caches needs a new session instance.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration. Each copy owns the identity scope its DAO
     * uses, which is why clear() reaches the caches through these fields rather than through the
     * DAOs.
     */
    private final DaoConfig pwdItemDaoConfig;
    private final DaoConfig baseInfoDaoConfig;
    private final DaoConfig spbmItemDaoConfig;
    private final DaoConfig dbFpmxItemDaoConfig;
    private final DaoConfig spbmSelectedItemDaoConfig;
    private final DaoConfig sysConfigDaoConfig;
    private final DaoConfig uploadinfoDaoConfig;
    private final DaoConfig queueMsgStruDaoConfig;
    private final DaoConfig queueMsgUTStruDaoConfig;
    private final DaoConfig printListDaoConfig;
    private final DaoConfig zPredDaoConfig;
    private final DaoConfig invoiceMoneyItemDaoConfig;
    private final DaoConfig qdbAccountDaoConfig;
    private final DaoConfig man_TerminalDataDaoConfig;
    private final DaoConfig man_TerminalLogDaoConfig;
    private final DaoConfig man_UserMsgDaoConfig;
    private final DaoConfig man_RandomDaoConfig;
    private final DaoConfig man_InvoiceDistributeTaskDaoConfig;
    private final DaoConfig man_NoUploadDataDaoConfig;
    private final DaoConfig man_UdiskInfoDaoConfig;
    private final DaoConfig man_ResultCacheDaoConfig;
    private final DaoConfig man_PaymentRecordDaoConfig;
    private final DaoConfig man_TradeReportDaoConfig;
    private final DaoConfig man_NegInvoiceReportDaoConfig;
    private final DaoConfig operatorDaoConfig;
    private final DaoConfig payRecordDaoConfig;
    private final DaoConfig userConfigDaoConfig;
    private final DaoConfig goodsDaoConfig;
    private final DaoConfig shopCfgInfoDaoConfig;
    private final DaoConfig redBillReqItemDaoConfig;
    private final DaoConfig utSucActionDaoConfig;

    /**
     * One DAO per entity type, each built from its matching config copy above and given a
     * reference to this session.
     */
    private final PwdItemDao pwdItemDao;
    private final BaseInfoDao baseInfoDao;
    private final SpbmItemDao spbmItemDao;
    private final DbFpmxItemDao dbFpmxItemDao;
    private final SpbmSelectedItemDao spbmSelectedItemDao;
    private final SysConfigDao sysConfigDao;
    private final UploadinfoDao uploadinfoDao;
    private final QueueMsgStruDao queueMsgStruDao;
    private final QueueMsgUTStruDao queueMsgUTStruDao;
    private final PrintListDao printListDao;
    private final ZPredDao zPredDao;
    private final InvoiceMoneyItemDao invoiceMoneyItemDao;
    private final QdbAccountDao qdbAccountDao;
    private final Man_TerminalDataDao man_TerminalDataDao;
    private final Man_TerminalLogDao man_TerminalLogDao;
    private final Man_UserMsgDao man_UserMsgDao;
    private final Man_RandomDao man_RandomDao;
    private final Man_InvoiceDistributeTaskDao man_InvoiceDistributeTaskDao;
    private final Man_NoUploadDataDao man_NoUploadDataDao;
    private final Man_UdiskInfoDao man_UdiskInfoDao;
    private final Man_ResultCacheDao man_ResultCacheDao;
    private final Man_PaymentRecordDao man_PaymentRecordDao;
    private final Man_TradeReportDao man_TradeReportDao;
    private final Man_NegInvoiceReportDao man_NegInvoiceReportDao;
    private final OperatorDao operatorDao;
    private final PayRecordDao payRecordDao;
    private final UserConfigDao userConfigDao;
    private final GoodsDao goodsDao;
    private final ShopCfgInfoDao shopCfgInfoDao;
    private final RedBillReqItemDao redBillReqItemDao;
    private final UtSucActionDao utSucActionDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each of the 31 DAO classes; a missing one
     * makes get return null and the clone call throw NullPointerException before the session
     * exists. The scope type applies to every DAO except GoodsDao.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for getDatabase and for transaction helpers such as runInTx,
        // so every DAO here works on the same database connection.
        super(db);

        // Cloning gives this session its own config object, so the identity scope set up next
        // belongs to this session only. Other sessions built from the same map do not share it.
        // The same clone-then-init pair repeats for every entity below.
        pwdItemDaoConfig = daoConfigMap.get(PwdItemDao.class).clone();
        // initIdentityScope turns the session-wide type into a concrete cache. For example, with
        // IdentityScopeType.Session, loading the same key twice through this DAO returns the same
        // object until clear() runs; with None no cache is created.
        pwdItemDaoConfig.initIdentityScope(type);

        baseInfoDaoConfig = daoConfigMap.get(BaseInfoDao.class).clone();
        baseInfoDaoConfig.initIdentityScope(type);

        spbmItemDaoConfig = daoConfigMap.get(SpbmItemDao.class).clone();
        spbmItemDaoConfig.initIdentityScope(type);

        dbFpmxItemDaoConfig = daoConfigMap.get(DbFpmxItemDao.class).clone();
        dbFpmxItemDaoConfig.initIdentityScope(type);

        spbmSelectedItemDaoConfig = daoConfigMap.get(SpbmSelectedItemDao.class).clone();
        spbmSelectedItemDaoConfig.initIdentityScope(type);

        sysConfigDaoConfig = daoConfigMap.get(SysConfigDao.class).clone();
        sysConfigDaoConfig.initIdentityScope(type);

        uploadinfoDaoConfig = daoConfigMap.get(UploadinfoDao.class).clone();
        uploadinfoDaoConfig.initIdentityScope(type);

        queueMsgStruDaoConfig = daoConfigMap.get(QueueMsgStruDao.class).clone();
        queueMsgStruDaoConfig.initIdentityScope(type);

        queueMsgUTStruDaoConfig = daoConfigMap.get(QueueMsgUTStruDao.class).clone();
        queueMsgUTStruDaoConfig.initIdentityScope(type);

        printListDaoConfig = daoConfigMap.get(PrintListDao.class).clone();
        printListDaoConfig.initIdentityScope(type);

        zPredDaoConfig = daoConfigMap.get(ZPredDao.class).clone();
        zPredDaoConfig.initIdentityScope(type);

        invoiceMoneyItemDaoConfig = daoConfigMap.get(InvoiceMoneyItemDao.class).clone();
        invoiceMoneyItemDaoConfig.initIdentityScope(type);

        qdbAccountDaoConfig = daoConfigMap.get(QdbAccountDao.class).clone();
        qdbAccountDaoConfig.initIdentityScope(type);

        man_TerminalDataDaoConfig = daoConfigMap.get(Man_TerminalDataDao.class).clone();
        man_TerminalDataDaoConfig.initIdentityScope(type);

        man_TerminalLogDaoConfig = daoConfigMap.get(Man_TerminalLogDao.class).clone();
        man_TerminalLogDaoConfig.initIdentityScope(type);

        man_UserMsgDaoConfig = daoConfigMap.get(Man_UserMsgDao.class).clone();
        man_UserMsgDaoConfig.initIdentityScope(type);

        man_RandomDaoConfig = daoConfigMap.get(Man_RandomDao.class).clone();
        man_RandomDaoConfig.initIdentityScope(type);

        man_InvoiceDistributeTaskDaoConfig = daoConfigMap.get(Man_InvoiceDistributeTaskDao.class).clone();
        man_InvoiceDistributeTaskDaoConfig.initIdentityScope(type);

        man_NoUploadDataDaoConfig = daoConfigMap.get(Man_NoUploadDataDao.class).clone();
        man_NoUploadDataDaoConfig.initIdentityScope(type);

        man_UdiskInfoDaoConfig = daoConfigMap.get(Man_UdiskInfoDao.class).clone();
        man_UdiskInfoDaoConfig.initIdentityScope(type);

        man_ResultCacheDaoConfig = daoConfigMap.get(Man_ResultCacheDao.class).clone();
        man_ResultCacheDaoConfig.initIdentityScope(type);

        man_PaymentRecordDaoConfig = daoConfigMap.get(Man_PaymentRecordDao.class).clone();
        man_PaymentRecordDaoConfig.initIdentityScope(type);

        man_TradeReportDaoConfig = daoConfigMap.get(Man_TradeReportDao.class).clone();
        man_TradeReportDaoConfig.initIdentityScope(type);

        man_NegInvoiceReportDaoConfig = daoConfigMap.get(Man_NegInvoiceReportDao.class).clone();
        man_NegInvoiceReportDaoConfig.initIdentityScope(type);

        operatorDaoConfig = daoConfigMap.get(OperatorDao.class).clone();
        operatorDaoConfig.initIdentityScope(type);

        payRecordDaoConfig = daoConfigMap.get(PayRecordDao.class).clone();
        payRecordDaoConfig.initIdentityScope(type);

        userConfigDaoConfig = daoConfigMap.get(UserConfigDao.class).clone();
        userConfigDaoConfig.initIdentityScope(type);

        // Goods entities are never kept in an identity scope, whatever the session type
        goodsDaoConfig = daoConfigMap.get(GoodsDao.class).clone();
        goodsDaoConfig.initIdentityScope(IdentityScopeType.None);

        shopCfgInfoDaoConfig = daoConfigMap.get(ShopCfgInfoDao.class).clone();
        shopCfgInfoDaoConfig.initIdentityScope(type);

        redBillReqItemDaoConfig = daoConfigMap.get(RedBillReqItemDao.class).clone();
        redBillReqItemDaoConfig.initIdentityScope(type);

        utSucActionDaoConfig = daoConfigMap.get(UtSucActionDao.class).clone();
        utSucActionDaoConfig.initIdentityScope(type);

        // DAO creation must come after the config setup above, because each DAO takes its identity
        // scope from the config it is given at construction. If a config were initialised
        // afterwards, that DAO would not use the new scope.
        pwdItemDao = new PwdItemDao(pwdItemDaoConfig, this);
        baseInfoDao = new BaseInfoDao(baseInfoDaoConfig, this);
        spbmItemDao = new SpbmItemDao(spbmItemDaoConfig, this);
        dbFpmxItemDao = new DbFpmxItemDao(dbFpmxItemDaoConfig, this);
        spbmSelectedItemDao = new SpbmSelectedItemDao(spbmSelectedItemDaoConfig, this);
        sysConfigDao = new SysConfigDao(sysConfigDaoConfig, this);
        uploadinfoDao = new UploadinfoDao(uploadinfoDaoConfig, this);
        queueMsgStruDao = new QueueMsgStruDao(queueMsgStruDaoConfig, this);
        queueMsgUTStruDao = new QueueMsgUTStruDao(queueMsgUTStruDaoConfig, this);
        printListDao = new PrintListDao(printListDaoConfig, this);
        zPredDao = new ZPredDao(zPredDaoConfig, this);
        invoiceMoneyItemDao = new InvoiceMoneyItemDao(invoiceMoneyItemDaoConfig, this);
        qdbAccountDao = new QdbAccountDao(qdbAccountDaoConfig, this);
        man_TerminalDataDao = new Man_TerminalDataDao(man_TerminalDataDaoConfig, this);
        man_TerminalLogDao = new Man_TerminalLogDao(man_TerminalLogDaoConfig, this);
        man_UserMsgDao = new Man_UserMsgDao(man_UserMsgDaoConfig, this);
        man_RandomDao = new Man_RandomDao(man_RandomDaoConfig, this);
        man_InvoiceDistributeTaskDao = new Man_InvoiceDistributeTaskDao(man_InvoiceDistributeTaskDaoConfig, this);
        man_NoUploadDataDao = new Man_NoUploadDataDao(man_NoUploadDataDaoConfig, this);
        man_UdiskInfoDao = new Man_UdiskInfoDao(man_UdiskInfoDaoConfig, this);
        man_ResultCacheDao = new Man_ResultCacheDao(man_ResultCacheDaoConfig, this);
        man_PaymentRecordDao = new Man_PaymentRecordDao(man_PaymentRecordDaoConfig, this);
        man_TradeReportDao = new Man_TradeReportDao(man_TradeReportDaoConfig, this);
        man_NegInvoiceReportDao = new Man_NegInvoiceReportDao(man_NegInvoiceReportDaoConfig, this);
        operatorDao = new OperatorDao(operatorDaoConfig, this);
        payRecordDao = new PayRecordDao(payRecordDaoConfig, this);
        userConfigDao = new UserConfigDao(userConfigDaoConfig, this);
        // GoodsDao gets the config whose scope was set to None. Each load through it therefore
        // builds a fresh object, even when the session type makes the other DAOs cache.
        goodsDao = new GoodsDao(goodsDaoConfig, this);
        shopCfgInfoDao = new ShopCfgInfoDao(shopCfgInfoDaoConfig, this);
        redBillReqItemDao = new RedBillReqItemDao(redBillReqItemDaoConfig, this);
        utSucActionDao = new UtSucActionDao(utSucActionDaoConfig, this);

        // registerDao maps each entity class to its DAO inside the base session. Generic calls
        // such as insert(entity) or load(Class, key) then dispatch on the entity's class. An
        // entity class that is not registered here cannot be used through those generic calls.
        registerDao(PwdItem.class, pwdItemDao);
        registerDao(BaseInfo.class, baseInfoDao);
        registerDao(SpbmItem.class, spbmItemDao);
        registerDao(DbFpmxItem.class, dbFpmxItemDao);
        registerDao(SpbmSelectedItem.class, spbmSelectedItemDao);
        registerDao(SysConfig.class, sysConfigDao);
        registerDao(Uploadinfo.class, uploadinfoDao);
        registerDao(QueueMsgStru.class, queueMsgStruDao);
        registerDao(QueueMsgUTStru.class, queueMsgUTStruDao);
        registerDao(PrintList.class, printListDao);
        registerDao(ZPred.class, zPredDao);
        registerDao(InvoiceMoneyItem.class, invoiceMoneyItemDao);
        registerDao(QdbAccount.class, qdbAccountDao);
        registerDao(Man_TerminalData.class, man_TerminalDataDao);
        registerDao(Man_TerminalLog.class, man_TerminalLogDao);
        registerDao(Man_UserMsg.class, man_UserMsgDao);
        registerDao(Man_Random.class, man_RandomDao);
        registerDao(Man_InvoiceDistributeTask.class, man_InvoiceDistributeTaskDao);
        registerDao(Man_NoUploadData.class, man_NoUploadDataDao);
        registerDao(Man_UdiskInfo.class, man_UdiskInfoDao);
        registerDao(Man_ResultCache.class, man_ResultCacheDao);
        registerDao(Man_PaymentRecord.class, man_PaymentRecordDao);
        registerDao(Man_TradeReport.class, man_TradeReportDao);
        registerDao(Man_NegInvoiceReport.class, man_NegInvoiceReportDao);
        registerDao(Operator.class, operatorDao);
        registerDao(PayRecord.class, payRecordDao);
        registerDao(UserConfig.class, userConfigDao);
        // Goods is registered like the others even though it has no cache; generic calls on Goods
        // entities reach the uncached GoodsDao.
        registerDao(Goods.class, goodsDao);
        registerDao(ShopCfgInfo.class, shopCfgInfoDao);
        registerDao(RedBillReqItem.class, redBillReqItemDao);
        // Registration is the last step, so every DAO is fully built before the base session can
        // hand it out through its generic methods.
        registerDao(UtSucAction.class, utSucActionDao);
    }
    
    /**
     * Empties each DAO's identity scope, so the next load reads rows from the database instead of
     * returning cached objects. Database contents are not changed. Entities that callers already
     * hold stay usable but are no longer tracked, so loading the same key again yields a new
     * instance.
     */
    public void clear() {
        pwdItemDaoConfig.getIdentityScope().clear();
        baseInfoDaoConfig.getIdentityScope().clear();
        spbmItemDaoConfig.getIdentityScope().clear();
        dbFpmxItemDaoConfig.getIdentityScope().clear();
        spbmSelectedItemDaoConfig.getIdentityScope().clear();
        sysConfigDaoConfig.getIdentityScope().clear();
        uploadinfoDaoConfig.getIdentityScope().clear();
        queueMsgStruDaoConfig.getIdentityScope().clear();
        queueMsgUTStruDaoConfig.getIdentityScope().clear();
        printListDaoConfig.getIdentityScope().clear();
        zPredDaoConfig.getIdentityScope().clear();
        invoiceMoneyItemDaoConfig.getIdentityScope().clear();
        qdbAccountDaoConfig.getIdentityScope().clear();
        man_TerminalDataDaoConfig.getIdentityScope().clear();
        man_TerminalLogDaoConfig.getIdentityScope().clear();
        man_UserMsgDaoConfig.getIdentityScope().clear();
        man_RandomDaoConfig.getIdentityScope().clear();
        man_InvoiceDistributeTaskDaoConfig.getIdentityScope().clear();
        man_NoUploadDataDaoConfig.getIdentityScope().clear();
        man_UdiskInfoDaoConfig.getIdentityScope().clear();
        man_ResultCacheDaoConfig.getIdentityScope().clear();
        man_PaymentRecordDaoConfig.getIdentityScope().clear();
        man_TradeReportDaoConfig.getIdentityScope().clear();
        man_NegInvoiceReportDaoConfig.getIdentityScope().clear();
        operatorDaoConfig.getIdentityScope().clear();
        payRecordDaoConfig.getIdentityScope().clear();
        userConfigDaoConfig.getIdentityScope().clear();
        // Goods is the only config initialised with IdentityScopeType.None, which leaves its scope
        // null. That is why only this call is guarded; the other lines call clear() directly on
        // their scopes.
        if (goodsDaoConfig.getIdentityScope() != null) {
            goodsDaoConfig.getIdentityScope().clear();
        }
        shopCfgInfoDaoConfig.getIdentityScope().clear();
        redBillReqItemDaoConfig.getIdentityScope().clear();
        utSucActionDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO created in the constructor; every call on the same session yields the same
     * instance and allocates nothing.
     */
    public PwdItemDao getPwdItemDao() {
        return pwdItemDao;
    }

    public BaseInfoDao getBaseInfoDao() {
        return baseInfoDao;
    }

    public SpbmItemDao getSpbmItemDao() {
        return spbmItemDao;
    }

    public DbFpmxItemDao getDbFpmxItemDao() {
        return dbFpmxItemDao;
    }

    public SpbmSelectedItemDao getSpbmSelectedItemDao() {
        return spbmSelectedItemDao;
    }

    public SysConfigDao getSysConfigDao() {
        return sysConfigDao;
    }

    public UploadinfoDao getUploadinfoDao() {
        return uploadinfoDao;
    }

    public QueueMsgStruDao getQueueMsgStruDao() {
        return queueMsgStruDao;
    }

    public QueueMsgUTStruDao getQueueMsgUTStruDao() {
        return queueMsgUTStruDao;
    }

    public PrintListDao getPrintListDao() {
        return printListDao;
    }

    /**
     * The zPredDao field is not renamed in the getter beyond capitalising its first letter, giving
     * getZPredDao; callers must use that exact name.
     */
    public ZPredDao getZPredDao() {
        return zPredDao;
    }

    public InvoiceMoneyItemDao getInvoiceMoneyItemDao() {
        return invoiceMoneyItemDao;
    }

    public QdbAccountDao getQdbAccountDao() {
        return qdbAccountDao;
    }

    public Man_TerminalDataDao getMan_TerminalDataDao() {
        return man_TerminalDataDao;
    }

    public Man_TerminalLogDao getMan_TerminalLogDao() {
        return man_TerminalLogDao;
    }

    public Man_UserMsgDao getMan_UserMsgDao() {
        return man_UserMsgDao;
    }

    /**
     * These getters do not follow the field order, so look one up by name rather than by position.
     * Each still returns only its own field.
     */
    public Man_InvoiceDistributeTaskDao getMan_InvoiceDistributeTaskDao() {
        return man_InvoiceDistributeTaskDao;
    }

    public Man_NoUploadDataDao getMan_NoUploadDataDao() {
        return man_NoUploadDataDao;
    }

    public Man_UdiskInfoDao getMan_UdiskInfoDao() {
        return man_UdiskInfoDao;
    }

    public Man_PaymentRecordDao getMan_PaymentRecordDao() {
        return man_PaymentRecordDao;
    }

    public Man_NegInvoiceReportDao getMan_NegInvoiceReportDao() {
        return man_NegInvoiceReportDao;
    }

    public OperatorDao getOperatorDao() {
        return operatorDao;
    }

    public PayRecordDao getPayRecordDao() {
        return payRecordDao;
    }

    /**
     * Man_RandomDao is registered and cached like the other Man_ DAOs; its getter simply sits
     * later in the class.
     */
    public Man_RandomDao getMan_RandomDao() {
        return man_RandomDao;
    }

    public UserConfigDao getUserConfigDao() {
        return userConfigDao;
    }

    /**
     * Loads through this DAO bypass any identity cache. For example, two loads of the same key
     * return two distinct Goods objects, so changes made to one are not seen through the other
     * until saved and reloaded.
     */
    public GoodsDao getGoodsDao() {
        return goodsDao;
    }

    public ShopCfgInfoDao getShopCfgInfoDao() {
        return shopCfgInfoDao;
    }

    /**
     * Returns the DAO for Man_ResultCache, whose cache is emptied by clear() together with all the
     * others.
     */
    public Man_ResultCacheDao getMan_ResultCacheDao() {
        return man_ResultCacheDao;
    }

    public RedBillReqItemDao getRedBillReqItemDao() {
        return redBillReqItemDao;
    }

    public Man_TradeReportDao getMan_TradeReportDao() {
        return man_TradeReportDao;
    }

    /**
     * Returns the same UtSucActionDao instance that was registered for UtSucAction. Calls made
     * through it and through the base session's generic methods for that entity class therefore
     * share one DAO and one identity cache.
     */
    public UtSucActionDao getUtSucActionDao() {
        return utSucActionDao;
    }

}

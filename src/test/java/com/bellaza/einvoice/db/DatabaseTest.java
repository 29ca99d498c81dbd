package com.bellaza.einvoice.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.bellaza.dbmg.dao.DaoMaster;
import com.bellaza.dbmg.dao.Man_PaymentRecord;
import com.bellaza.dbmg.dao.Man_PaymentRecordDao;
import com.bellaza.dbmg.dao.Man_Random;
import com.bellaza.dbmg.dao.QdbAccount;
import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SpbmItemDao;

import app.system.SpbmTaxLoader;
import com.bellaza.einvoice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import app.chinese.FileUtil;
import app.dao.DaoManager;
import app.dao.DaoRepository;
import app.data.PaymentDbRepository;

/** The local databases as the app opens and uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {
    private Application app;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        DaoManager.init(app);
        new com.bellaza.q200.main.InvoiceApp(app, null);
    }

    @After
    public void close() {
        DaoManager.mainDaoMaster.getDatabase().close();
        DaoManager.spbmDaoMaster.getDatabase().close();
        // DaoManager and DaoRepository keep their sessions in statics; the next test opens anew.
        DaoManager.instance = null;
        DaoManager.mainDaoMaster = DaoManager.spbmDaoMaster = null;
        DaoManager.mainDbSession = DaoManager.mainSession = DaoManager.daoSession = null;
        DaoManager.spbmDbSession = DaoManager.spbmSession = null;
        DaoRepository.instance = null;
    }

    @Test
    public void bothDatabasesOpen() {
        assertTrue(app.getDatabasePath("bwInvoice").isFile());
        assertTrue(app.getDatabasePath("spbm").isFile());
        assertEquals(DaoMaster.SCHEMA_VERSION, DaoManager.mainDaoMaster.getDatabase().getVersion());
        assertEquals(50, DaoManager.spbmDaoMaster.getDatabase().getVersion());
        assertSame(DaoManager.mainSession, DaoManager.daoSession);
        DaoRepository repo = DaoRepository.getInstance();
        assertEquals(0, repo.queueMsgDao.count());
        assertEquals(0, repo.spbmSelectedItemDao.count());
        assertEquals(0, repo.spbmItemDao.count());
    }

    @Test
    public void savedAccountReadsBack() {
        // As LoginViewModel.saveAccount stores a login, twice for the same phone.
        for (String token : new String[]{"t1", "t2"}) {
            QdbAccount old = DaoRepository.getInstance().findAccount("13800000000");
            if (old == null) old = new QdbAccount();
            old.setPassword("pw");
            old.setAccount("13800000000");
            old.setToken(token);
            old.setRefreshtime(new Date());
            DaoRepository.getInstance().accountDao.insertOrReplace(old);
        }

        // As LoginActivity.loadAccounts lists them.
        List<QdbAccount> accounts = DaoRepository.getInstance().qdbAccountDao.loadAll();
        assertEquals(1, accounts.size());
        assertEquals("13800000000", accounts.get(0).getAccount());
        assertEquals("pw", accounts.get(0).getPassword());
        assertEquals("t2", accounts.get(0).getToken());
        assertNotNull(accounts.get(0).getRefreshtime());
        assertNull(DaoRepository.getInstance().findAccount("13900000000"));
    }

    @Test
    public void catalogueIsCopiedOnceAndSearchable() throws Exception {
        SpbmTaxLoader.initSpbmData();
        SpbmItemDao dao = DaoRepository.getInstance().spbmItemDao;
        List<SpbmItem> items = dao.loadAll();
        assertTrue(items.size() > 5);
        // A row added after the copy survives the next start, which finds version 50.
        SpbmItem extra = new SpbmItem();
        extra.setCatalog_name("测试");
        extra.setCatalog_code("9999999999999999999");
        dao.insert(extra);
        assertEquals(50, SpbmTaxLoader.getLocalVersion());
        SpbmTaxLoader.initSpbmData();
        assertEquals(items.size() + 1, dao.count());

        SpbmItem food = DaoRepository.getInstance().findLeafSpbmItem("餐饮服务");
        assertEquals("3070401000000000000", food.getCatalog_code());
        assertEquals("6%", food.getTax_rate());
        assertEquals("餐饮服务", DaoRepository.getInstance().findSpbmItemByCatalogCode("3070401000000000000").getCatalog_name());
        List<SpbmItem> byKeyword = DaoRepository.getInstance().searchSpbmItemsByKeyword("堂食");
        assertEquals(1, byKeyword.size());
        // The goods screen's name search (CatalogAdapter): leaves whose name contains the text.
        List<SpbmItem> byName = dao.queryBuilder().where(SpbmItemDao.Properties.Chidren.isNull(),
                SpbmItemDao.Properties.Has_sub_catalog.eq("N"), SpbmItemDao.Properties.Catalog_name.like("%麦%")).list();
        assertEquals(1, byName.size());
        assertEquals("小麦", byName.get(0).getCatalog_name());
        // Tree links are indexes into the full list, as SpbmItemAdapter reads them.
        SpbmItem parent = items.get(byName.get(0).getPID().intValue());
        assertEquals("谷物", parent.getCatalog_name());
        assertTrue(parent.getChidren().contains(String.valueOf(items.indexOf(byName.get(0)))));
    }

    @Test
    public void conditionReturnsOnlyMatchingRows() {
        Man_PaymentRecordDao dao = DaoManager.daoSession.getMan_PaymentRecordDao();
        dao.insert(payment("A", 0, 0, "2020-01-01"));
        dao.insert(payment("B", 1, 1, "2099-01-01"));
        dao.insert(payment("C", 1, 0, "2020-01-01"));
        dao.insert(payment("D", 1, 0, "2099-01-01"));
        List<Man_PaymentRecord> pending = dao.queryBuilder().where(Man_PaymentRecordDao.Properties.IsUpload.eq(0)).list();
        assertEquals(1, pending.size());
        assertEquals("A", pending.get(0).getOrderId());

        // Uploaded rows go when also uploaded elsewhere (B) or older than a day (C).
        PaymentDbRepository.getInstance().deleteOldUploadedPayments();
        assertEquals(2, dao.count());
        assertEquals(1, dao.queryBuilder().where(Man_PaymentRecordDao.Properties.OrderId.eq("D")).count());

        Man_Random random = new Man_Random();
        random.setSerialNum(7L);
        random.setRandom("abc");
        random.setValidTime(60);
        random.setAddTime(new Date());
        DaoManager.daoSession.getMan_RandomDao().insertOrReplace(random);
        assertEquals(Long.valueOf(7), PaymentDbRepository.getInstance().findRandom("abc").getSerialNum());
        assertNull(PaymentDbRepository.getInstance().findRandom("xyz"));
    }

    private static Man_PaymentRecord payment(String orderId, int isUpload, int isUploadNN, String createTime) {
        Man_PaymentRecord r = new Man_PaymentRecord();
        r.setOrderId(orderId);
        r.setAmount("1.00");
        r.setIsUpload(isUpload);
        r.setIsUploadNN(isUploadNN);
        r.setCreateTime(createTime);
        return r;
    }
}

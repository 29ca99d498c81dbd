/*
 * Keeps the local spbm database and two in-memory tables current. initSpbmData first replaces the
 * database file with the copy bundled as a raw resource when the table is empty or the recorded
 * version is below 50. It then submits a job to the shared executor that loads every SpbmItem row
 * and builds taxRates from two colon-separated config strings. getLocalVersion supplies the
 * recorded version, and isTaxCode checks a code against a fixed list.
 */
package app.system;

import android.content.res.Resources;
import android.util.Log;

import app.chinese.FileUtil;
import app.data.AppConfig;
import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.einvoice.R;
import com.bellaza.q200.main.InvoiceApp;
import app.state.AppState;
import db.AppUtils;
import app.dao.DaoManager;
import app.dao.DaoRepository;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SpbmTaxLoader {
    /**
     * Stays null until a background load finds at least one row. If the table is empty it remains
     * null, so each later initSpbmData call tries the load again.
     */
    public static ArrayList<SpbmItem> spbmItems;
    /**
     * Maps each entry of the ZZSYHZC list to the rates at the same position in the ZZSSL list. It
     * is cleared and rebuilt on the executor thread each time initSpbmData runs.
     */
    public static HashMap<String, List<String>> taxRates = new HashMap<>();

    public static void initSpbmData() {
        //更新税收数据表
        long count = DaoManager.spbmSession.getSpbmItemDao().queryBuilder().count();

        LogHelper.logInfo("LocalSpbmBB=" + getLocalVersion() + ",SPBM_VERSION=" + 50 + ", qb count:" + count);
        int local = getLocalVersion();
        // The bundled copy is installed when the table has no rows, when no version is recorded
        // (getLocalVersion gives 0), or when the recorded version is below 50.
        if (count == 0 || local == 0 || AppUtils.parseIntSafe(String.valueOf(local)) < 50) {
            String dst = InvoiceApp.getsInstance().getApplicationInfo().dataDir + "/databases/" + "spbm";

            File localSpbm = new File(dst);
            if (!localSpbm.getParentFile().exists()) {
                localSpbm.getParentFile().mkdirs();
            }

            Resources resources = InvoiceApp.getsInstance().getResources();
            InputStream stream = resources.openRawResource(R.raw.spbm);
            // The open spbm database is closed before its file is overwritten and reopened
            // afterwards through DaoManager.reopenSpbm.
            DaoManager.spbmDaoMaster.getDatabase().close();
            try {
                FileUtil.copyStream(stream, localSpbm);
            } catch (IOException e) {
                e.printStackTrace();
            }
            DaoManager.reopenSpbm();
            // Recording 50 means later calls skip the copy as long as the table has rows.
            AppConfig.putValue("localSpbmBB", String.valueOf(50));
        }

        //加载税收数据
        AppState.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (spbmItems == null) {
                    List<SpbmItem> itemList = DaoRepository.getInstance().spbmItemDao.loadAll();
                    spbmItems = itemList.isEmpty() ? null : (ArrayList<SpbmItem>) itemList;
                }

                String taxType = AppConfig.getConfig("ZZSYHZC");
                String taxRate = AppConfig.getConfig("ZZSSL");
                taxRates.clear();

                // If either config value is missing, both are replaced with the built-in defaults
                // and saved, so the two lists always come from the same pair.
                if ((taxType == null) || (taxRate == null)) {
                    taxType = "不征税:免税:先征后退:100%先征后退:50%先征后退:简易征收:即征即退30%:即征即退50%:即征即退70%:即征即退100%: 超税负3%即征即退:稀土产品:超税负8%即征即退:按5%简易征收减按1.5%计征:按5%简易征收:按3%简易征收:超税负12%即征即退:";
                    taxRate = "0%:0%::::5%、4%、3%::::::::1.5%_5%:5%:3%::";
                    AppConfig.putConfig("ZZSYHZC", taxType);
                    AppConfig.putConfig("ZZSSL", taxRate);
                }

                // The -1 limit keeps trailing empty fields, so each list has one slot per
                // position. A position with an empty rate gets no map entry. A rate field holding
                // several values separated by 、 becomes a list; for example, the sixth default
                // entry maps to 5%, 4% and 3%.
                String[] yhs = taxType.split("\\:", -1);
                String[] sls = taxRate.split("\\:", -1);
                // When the two lists differ in length, nothing is added and taxRates stays empty.
                if (yhs.length == sls.length) {
                    for (int i = 0; i < yhs.length; i++) {
                        String[] rates = null;
                        if (sls[i] != null && sls[i].length() > 0) {
                            rates = sls[i].split("、");
                        }

                        if (rates != null && rates.length > 0) {
                            List<String> rateList = new ArrayList<>();
                            Collections.addAll(rateList, rates);
                            taxRates.put(yhs[i], rateList);
                        }
                    }
                }
                List<String> rate_0 = taxRates.get("不征税");
                List<String> rate_x = taxRates.get("简易征收");

            }
        });
    }

    /**
     * Returns the value AppUtils.parseIntSafe gives for the stored localSpbmBB text, or 0 if
     * reading or parsing throws. initSpbmData treats 0 as meaning no recorded version.
     */
    public static int getLocalVersion() {
        int local = 0;
        try {
            String config = AppConfig.getValue("localSpbmBB");
            local = AppUtils.parseIntSafe(config);
        } catch (Exception e) {
            LogHelper.logException(e);
        }

        return local;
    }

    /**
     * Returns true only for an exact match with one of the listed codes. A null code makes the
     * string switch throw; the exception is logged and false is returned.
     */
    public static boolean isTaxCode(String taxCode) {
        try {
            switch (taxCode) {
                case "1070101070300000000":
                case "1070101010400000000":
                case "1070101070200000000":
                case "1070101010300000000":
                case "1070101030200000000":
                case "1070101020200000000":
                case "1070101040100000000":
                case "1070101030400000000":
                case "1070101040300000000":
                case "1070101050200000000":
                case "1070101060100000000":
                case "1070101010100000000":
                case "1070101030100000000":
                case "1070101030300000000":
                case "1070101050100000000":
                case "1070101070100000000":
                case "1070101010200000000":
                case "1070101020100000000":
                case "1070101040200000000":
                case "1070101010500000000":
                case "1070101050300000000":
                    return true;
            }
        } catch (Exception e) {
            LogHelper.logError(Log.getStackTraceString(e));
        }
        return false;
    }
}

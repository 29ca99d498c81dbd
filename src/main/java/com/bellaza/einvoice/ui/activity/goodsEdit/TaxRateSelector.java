/*
 * Keeps a goods-edit form's tax rate, VAT type and preferential-policy choices consistent with one
 * another, and reports each choice change to a listener through its setter. rateOptions holds the
 * offered rates as decimal strings, rateIndex points into it, and selectedRate holds the chosen
 * rate in percent form; vatTypeIndex and yhzcIndex point into vatTypes and yhzcOptions.
 * applySelectedItem resolves a goods code against the catalog, fills the lists and picks the first
 * choices, while selectVatType, selectYhzc and applyRate handle later picks. These methods call
 * one another through applyDefaultRate, ensureRate and selectRateIfAvailable, so changing one
 * choice can cascade into the other two.
 */
package com.bellaza.einvoice.ui.activity.goodsEdit;

import android.text.TextUtils;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SpbmSelectedItem;
import com.bellaza.dbmg.dao.SpbmSelectedItemDao;

import app.common.LogUtils;
import app.dao.DaoRepository;
import app.data.AppConfig;
import app.invoice.SessionState;
import app.system.SpbmTaxLoader;
import util.AppUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TaxRateSelector {
    public TaxRateListener listener;
    /**
     * One-shot flag: only the first selectRateIfAvailable call remaps superseded rates (0.17 or
     * 0.16 to 0.13, 0.11 or 0.10 to 0.09) and then clears it.
     */
    public boolean needsRatioCheck = true;
    /**
     * Position of the chosen rate in rateOptions; it is set only by selectRateIfAvailable and by
     * the first-non-zero scan at the end of applySelectedItem.
     */
    public int rateIndex = 0;
    /**
     * Offered rates as decimal strings such as "0.03", where a zero entered through loadRates
     * becomes "0.00"; the list is sorted ascending by TaxRateComparator after loads, and rateIndex
     * only means something against its current contents.
     */
    public ArrayList rateOptions;
    /**
     * Rows chosen by a catalog tax_rate that has no percent sign: the value is parsed as a whole
     * number and used as the row index, so "2" gives {"0.13","0.17"}; the value must lie between 0
     * and 6.
     */
    public String[][] rateTable = {new String[]{""}, new String[]{"0.17"}, new String[]{"0.13", "0.17"}, new String[]{"0.06", "0.17"}, new String[]{"0.13"}, new String[]{"0.11"}, new String[]{"0.06"}};
    /**
     * Base rates that resetRateOptions reloads; for a special VAT payer, loadRates ignores this
     * list and installs its own fixed set.
     */
    public ArrayList defaultRates;
    /**
     * Rates the current catalog item allows, as decimal strings; refreshRates merges them into
     * rateOptions for non-special payers, and applyDefaultRate falls back to the last entry, which
     * is the highest once applySelectedItem has sorted it.
     */
    public String[] selectedRates;
    /**
     * Chosen rate in percent form, compared elsewhere with "0%"; null or empty means no rate has
     * been chosen, which the end of applySelectedItem checks.
     */
    public String selectedRate = null;
    public String selectedVatType;
    /**
     * The four VAT types, whose positions serve as fixed indices throughout: 0 export and other
     * exemptions, 1 not subject to VAT, 2 ordinary zero rate, 3 normal rate.
     */
    public static String[] vatTypeNames = {"出口免税和其他免税优惠政策", "不征增值税", "普通零税率", "正常税率"};
    public int vatTypeIndex = -1;
    public ArrayList vatTypes = new ArrayList();
    public String yhzcLabel;
    /**
     * Preferential-policy labels; after applySelectedItem, index 0 is the "no policy used" entry,
     * followed by labels parsed from config or from the catalog.
     */
    public ArrayList yhzcOptions = new ArrayList();
    public int yhzcIndex = -1;

    /**
     * Callback for the owning screen: the first three methods fire from the matching setters with
     * the new value and its list index (-1 when absent), onRateOptionsChanged fires when an old
     * rate is remapped, and onSpbmChanged fires after a catalog item is resolved.
     */
    public static interface TaxRateListener {
        public void onVatTypeChanged(String typeName, int index);

        public void onYhzcLabelChanged(String label, int index);

        public void onRateChanged(String value, int index);

        public void onRateOptionsChanged();

        public void onSpbmChanged(String name, String code, String jc);
    }

    /**
     * Builds defaultRates from the payer type: a special VAT payer gets 0, 0.01, 0.03 and 0.05,
     * any other payer 0, 0.03, 0.05, 0.06, 0.09 and 0.13. resetRateOptions then creates
     * rateOptions, which every other method relies on.
     */
    public TaxRateSelector(TaxRateListener listener) {
        this.listener = listener;
        if (SessionState.isSpecialVatPayer()) {
            this.defaultRates = new ArrayList();
            this.defaultRates.add("0");
            if (SessionState.isSpecialVatPayer()) {
                this.defaultRates.add("0.01");
            }
            this.defaultRates.add("0.03");
            this.defaultRates.add("0.05");
        } else {
            this.defaultRates = new ArrayList();
            this.defaultRates.add("0");
            if (SessionState.isSpecialVatPayer()) {
                this.defaultRates.add("0.01");
            }
            this.defaultRates.add("0.03");
            this.defaultRates.add("0.05");
            this.defaultRates.add("0.06");
            this.defaultRates.add("0.09");
            this.defaultRates.add("0.13");
        }
        resetRateOptions();
    }

    /**通过 list 进行加载税率
     * @param currentRatesList
     */
    public final void loadRates(List<String> currentRatesList) {
        // For a special VAT payer the input is ignored and the list is replaced by the fixed set
        // 0.00, 0.01, 0.03, 0.05; for any other payer the entries are merged into the existing
        // rateOptions rather than replacing them.
        if (SessionState.isSpecialVatPayer()) {
            this.rateOptions.clear();
            this.rateOptions.add("0.00");
            if (SessionState.isSpecialVatPayer()) {
                this.rateOptions.add("0.01");
            }
            this.rateOptions.add("0.03");
            this.rateOptions.add("0.05");
            return;
        }
        // Each entry is normalized by roundToScale(…, 3) and stripTrailingZeros2, and any value
        // equal to zero is written as "0.00", so "0" becomes "0.00"; duplicates are detected by
        // exact match on the normalized strings before the list is sorted.
        if (currentRatesList != null) {
            TaxRateComparator comparator = new TaxRateComparator();

            for(int i = 0; i < currentRatesList.size(); ++i) {
                if (((String)currentRatesList.get(i)).length() != 0) {
                    String currentRate = (String)currentRatesList.get(i);

                    if(currentRate != null && !currentRate.isEmpty()) {
                        currentRate = AppUtils.roundToScale(currentRate,3);
                        currentRate = AppUtils.stripTrailingZeros2(currentRate);
                        if(AppUtils.compareDecimal(currentRate,"0")==0){
                            currentRate = "0.00";
                        }
                    } else {
                        currentRate = null;
                    }

                    if (this.rateOptions.indexOf(currentRate) == -1) {
                        this.rateOptions.add(currentRate);
                    }
                }
            }

            Collections.sort(this.rateOptions, comparator);
        }

        // Keeps the list from ending up empty: with no usable input and nothing already present,
        // 0.00 and 0.03 are offered.
        if (this.rateOptions.size() == 0) {
            this.rateOptions.add("0.00");
            this.rateOptions.add("0.03");
        }

    }

    /**从 商品自编码 设置 -- 优惠政策 -- 增值税特殊管理
     * @param selectedItem
     */
    public final void applySelectedItem(SpbmSelectedItem selectedItem) {
        // Resolves a goods code and sets up all three choices. The catalog is searched by name
        // first, then by code. Stored flags on the item decide whether its saved policy, VAT type
        // and ratio are restored or defaults are chosen.
        String[] args;
        SpbmItem spbmItem = null;
        int i2;
        double d;
        boolean vatSpecialManagementOk;
        String[] currentRates;
        int x;

        // Both choices are cleared, so later steps can tell from -1 whether anything has picked
        // them yet.
        this.vatTypeIndex = -1;
        this.yhzcIndex = -1;
        if (this.vatTypes.size() == 0) {
            Collections.addAll(this.vatTypes, vatTypeNames);
        }

        // The policy options are rebuilt on each call, with the "no policy used" entry at index 0.
        this.yhzcOptions.clear();
        this.yhzcOptions.add("未使用优惠政策");
        if (selectedItem != null) {
        	if(!TextUtils.isEmpty(selectedItem.getSpbmName()) ) {
        		spbmItem = DaoRepository.getInstance().findLeafSpbmItem(selectedItem.getSpbmName());
        	}
            // 按名称没有找到时，再按商品编码查找
            if(spbmItem == null){
            	spbmItem = DaoRepository.getInstance().findSpbmItemByCatalogCode(selectedItem.getSpbmCode()+"");
            }
            LogUtils.logDebug("selectedItem.getSpbmCode():"+selectedItem.getSpbmCode()+":"+ selectedItem.getSpbmName()+" "+selectedItem.getSpbmTaxRatio());
            // Only a leaf catalog item (one with no children) is used; any other result discards
            // the whole selection and leads to the 3% fallback below.
            if (spbmItem != null && spbmItem.getChidren() == null) {
                if (selectedItem.getSpbmTaxRatio() == null) {
                    // 用已保存的同编码记录补全
                    DaoRepository repository = DaoRepository.getInstance();
                    String spbmCode = "" + selectedItem.getSpbmCode();
                    QueryBuilder builder = repository.spbmSelectedItemDao.queryBuilder();
                    builder.where(SpbmSelectedItemDao.Properties.SpbmCode.eq("" + spbmCode));
                    SpbmSelectedItem storedItem;
                    if (builder.count() != 0L) {
                        storedItem = (SpbmSelectedItem) builder.list().get(0);
                    } else {
                        storedItem = null;
                    }
                    if (storedItem != null) {
                        selectedItem.setBLsl(storedItem.getBLsl());
                        selectedItem.setBYhzc(storedItem.getBYhzc());
                        selectedItem.setId(storedItem.getId());
                        selectedItem.setISONLINEMATCH(storedItem.getISONLINEMATCH());
                        selectedItem.setLASTSYNCTIME(storedItem.getLASTSYNCTIME());
                        selectedItem.setLsl(storedItem.getLsl());
                        selectedItem.setSpbmTaxRatio(storedItem.getSpbmTaxRatio());
                        selectedItem.setSpbmExplain(storedItem.getSpbmExplain());
                        selectedItem.setYhzc(storedItem.getYhzc());
                    }
                }
                selectedItem.setSpbmName(spbmItem.getCatalog_name());
                // Long.parseLong requires the catalog code to be numeric.
                selectedItem.setSpbmCode(Long.parseLong(spbmItem.getCatalog_code()));
                selectedItem.setSPBMJC(spbmItem.getCatalog_Abbreviation());
            } else {
                selectedItem = null;
            }
        }
        // When no catalog item is usable, the fallback is 3% with no policy and the normal-rate
        // VAT type. applyRate may already move vatTypeIndex from -1 to 3 for this positive rate;
        // the explicit assignment covers the case where it does not.
        if (selectedItem == null || spbmItem == null) {
            applyRate("3%");
            this.yhzcIndex = 0;
            this.vatTypeIndex = 3;
            setYhzcLabel((String) this.yhzcOptions.get(0));
            setSelectedVatType((String) this.vatTypes.get(this.vatTypeIndex));
        } else {
            // A non-empty "PreferentialPolicy" config value replaces the catalog's
            // vat_special_management list. Spaces and line breaks are removed and full-width
            // commas are turned into "、", so "免税，不征税" splits into two labels that are appended
            // after the no-policy entry.
            String vat_special_management = AppConfig.readStringConfig("", "PreferentialPolicy");
            if (TextUtils.isEmpty(vat_special_management)) {
                vat_special_management = spbmItem.getVat_special_management();
            }
            if (vat_special_management != null) {
                String currentRates2 = vat_special_management.replace(" ", "").replace("\r", "").replace("\n", "").replace("，","、");

                if (currentRates2 != null && currentRates2.length() > 0) {
                    args = currentRates2.split("、");
                } else {
                    args = null;
                }
                if (args != null) {
                    String[] vat_special_management_p = args;
                    Collections.addAll(this.yhzcOptions, vat_special_management_p);
                }
            }
            currentRates = null;
            // Catalog tax_rate comes in two forms. Without "%" it is a row index into rateTable,
            // and an empty value gives no rates. With "%" it is a list of whole percentages:
            // "13%,9%" becomes "13、9", is split, and each part divided by 100 and formatted gives
            // "0.13" and "0.09".
            if (spbmItem.getTax_rate() == null || !spbmItem.getTax_rate().contains("%")) {
                if (TextUtils.isEmpty(spbmItem.getTax_rate())) {
                    this.selectedRates = new String[0];
                } else {
                    this.selectedRates = this.rateTable[Integer.valueOf(spbmItem.getTax_rate()).intValue()];
                }
            } else {
                if (spbmItem.getTax_rate() != null && spbmItem.getTax_rate()
                        .length() > 0) {
                    String ratio = spbmItem.getTax_rate().replace("%", "").replace(",","、").replace("，","、");
                    String[] currentRates3 = ratio.split("、");
                    LogUtils.logDebug("ratio:"+ratio+" ratios len:"+ currentRates3.length);
                    i2 = 0;
                    while (i2 < currentRates3.length) {
                        d = (double) Integer.valueOf(currentRates3[i2]).intValue();
                        d /= 100.0d;
                        DecimalFormat df = new DecimalFormat("########0.00");
                        currentRates3[i2] = df.format(d);
                        LogUtils.logDebug("ratio " + i2 + ":" + currentRates3[i2]);
                        i2++;
                    }
                    currentRates = currentRates3;
                }
                this.selectedRates = currentRates;
            }
            // Exchange sort in ascending numeric order, so {"0.13","0.09"} becomes
            // {"0.09","0.13"}; when selectedRates is a row of rateTable, this reorders that row in
            // place.
            currentRates = this.selectedRates;
            int i3 = 0;
            while (i3 < currentRates.length-1) {
                for (int i4 = i3 + 1; i4 < currentRates.length; i4++) {
                    if (Double.valueOf(currentRates[i3]).doubleValue() > Double.valueOf(currentRates[i4]).doubleValue()) {
                        String currentRate2 = currentRates[i3];
                        currentRates[i3] = currentRates[i4];
                        currentRates[i4] = currentRate2;
                    }
                }
                i3++;
            }
            // Rebuilds rateOptions from the defaults plus the item's rates before any rate is
            // looked up.
            refreshRates();
            LogUtils.logDebug("selectedItem.getBYhzc():"+selectedItem.getBYhzc());
            // A stored policy is re-selected only when the item's flag is set and the label still
            // appears in the parsed options; selectYhzc then also recalculates the rate from that
            // label.
            if (selectedItem.getBYhzc() != null && selectedItem.getBYhzc()) {
                LogUtils.logDebug("yhzcPosition:" + this.yhzcIndex);
                if (this.yhzcOptions.indexOf(selectedItem.getYhzc()) != -1) {
                    selectYhzc(this.yhzcOptions.indexOf(selectedItem.getYhzc()));
                }
            }
            if (this.yhzcIndex == -1) {
                this.yhzcIndex = 0;
                setYhzcLabel((String) this.yhzcOptions.get(0));
            }
            // A stored VAT type is matched by exact name against the four types; selectVatType may
            // also change the rate and the policy.
            if (selectedItem.getBLsl() != null && selectedItem.getBLsl()) {
                int i5 = 0;
                while (true) {
                    if (i5 >= 4) {
                        break;
                    }else if (vatTypeNames[i5].equals(selectedItem.getLsl())) {
                        selectVatType(i5);
                        break;
                    } else {
                        i5++;
                    }
                }
            }
            if (this.vatTypeIndex == -1) {
                int vatIndex = 3;
                this.vatTypeIndex = vatIndex;
                setSelectedVatType((String) this.vatTypes.get(vatIndex));
            }
            // A stored ratio that cannot be found in rateOptions is dropped so that a default is
            // chosen below. If this is the first selectRateIfAvailable call, an old rate such as
            // 0.17 can match as 0.13 here.
            if (selectedItem.getSpbmTaxRatio() == null || selectRateIfAvailable(selectedItem.getSpbmTaxRatio())) {
                vatSpecialManagementOk = true;
            } else {
                vatSpecialManagementOk = false;
            }
            if (!vatSpecialManagementOk) {
                selectedItem.setSpbmTaxRatio((String) null);
            }
            // With no stored ratio, a special payer gets 0.03 when it is offered and any other
            // payer gets the policy-driven default; the chosen option is then written back to the
            // item.
            if (selectedItem.getSpbmTaxRatio() == null) {
                if (SessionState.isSpecialVatPayer()) {
                    if (selectRateIfAvailable("0.03")) {
                        applyRate(AppUtils.formatPercent((String) this.rateOptions.get(this.rateIndex)));
                    }
                } else {
                    applyDefaultRate();
                }
                if (this.selectedRate != null) {
                    // x is 1 only for a non-empty selectedRate, so the write-back happens only
                    // when some rate was actually chosen.
                    x = 0;
                    if (this.selectedRate.length() > 0) {
                        x = 1;
                    }
                    if ((x & 1) != 0) {
                        selectedItem.setSpbmTaxRatio((String) this.rateOptions.get(this.rateIndex));
                    }
                }
            } else {
                boolean currentRates4;
                // The stored ratio is checked again, now without remapping. For a special payer
                // whose ratio is not literally offered, 3% is used when 0.03 exists. In every
                // other case the stored ratio is applied, and applyRate falls back to
                // applyDefaultRate when the ratio is missing from the list.
                if (SessionState.isSpecialVatPayer() && !selectRateIfAvailable(selectedItem.getSpbmTaxRatio())
                        && selectRateIfAvailable("0.03")) {
                    applyRate(AppUtils.formatPercent((String) this.rateOptions.get(this.rateIndex)));
                    currentRates4 = false;
                } else {
                    currentRates4 = true;
                }
                if (currentRates4) {
                    applyRate(AppUtils.formatPercent(selectedItem.getSpbmTaxRatio()));
                }
            }
            String spbm_name = selectedItem.getSpbmName();
            String spbm_code = String.valueOf(selectedItem.getSpbmCode());
            String spbm_jc = selectedItem.getSPBMJC();
            if (this.listener != null) {
                this.listener.onSpbmChanged(spbm_name, spbm_code, spbm_jc);
            }
            // Codes starting with "6" are forced to the not-taxed policy, the "not subject to VAT"
            // type and 0%; this happens after the listener has already received the code.
            if (String.valueOf(selectedItem.getSpbmCode()).startsWith("6")) {
                this.yhzcIndex = this.yhzcOptions.indexOf("不征税");
                setYhzcLabel((String) this.yhzcOptions.get(this.yhzcIndex));
                this.vatTypeIndex = 1;
                setSelectedVatType((String) this.vatTypes.get(this.vatTypeIndex));
                applyRate("0%");
            }
        }

        // 仍未选中税率时，取第一个非零税率
        if (TextUtils.isEmpty(this.selectedRate) && this.rateOptions != null) {
            for (int i = 0; i < this.rateOptions.size(); i++) {
                if (Double.parseDouble((String) this.rateOptions.get(i)) != 0.0d) {
                    this.rateIndex = i;
                    setSelectedRate(AppUtils.formatPercent((String) this.rateOptions.get(i)));
                    return;
                }
            }
        }
    }

    /**刷新 rateOptions 集合
     */
    public final void refreshRates(){
        // Returns rateOptions to the defaults and, for non-special payers, merges in the item's
        // non-empty selectedRates. For example, the standard defaults plus {"0.13","0.17"} give
        // 0.00 through 0.13 followed by 0.17, with 0.13 kept once.
        TaxRateComparator comparator = new TaxRateComparator();
        resetRateOptions();
        if(!SessionState.isSpecialVatPayer()){
            if(selectedRates!=null){
                ArrayList<String> selectedValues = new ArrayList<>();
                for(String val:selectedRates){
                    if (val.length() != 0) {
                        selectedValues.add(val);
                    }
                }
                if(selectedValues.size()>0){
                    loadRates(selectedValues);
                }
            }
        }
        Collections.sort(rateOptions,comparator);
    }

    /**
     * Picks the rate that fits the current policy label, then aligns the VAT type with it;
     * yhzcLabel must already be set. The 1.5% reduced-levy label is handled first: rateOptions
     * shrinks to the single option 0.015, 1.5% is selected, and the method returns without
     * refreshing the list.
     */
    public final void applyDefaultRate() {
        ArrayList valToUse2 = new ArrayList();
        if (this.yhzcLabel.equals("按5%简易征收减按1.5%计征")) {
            this.rateOptions.clear();
            this.rateOptions.add("0.015");
            if (selectRateIfAvailable("0.015")) {
                setSelectedRate("1.5%");
                // 1.5% is non-zero, so this only switches the VAT type to normal rate when it was
                // something else.
                if (!(this.vatTypeIndex == 3 || TextUtils.isEmpty(this.selectedRate) || "0%".equals(this.selectedRate))) {
                    this.vatTypeIndex = 3;
                    setSelectedVatType((String)this.vatTypes.get(3));
                    return;
                }
                return;
            }
        }
        refreshRates();
        // Rates for a policy come from SpbmTaxLoader.taxRates, keyed by label; when the exact
        // label is not found and contains "按照", the lookup is retried with "按照" shortened to "按".
        if (SpbmTaxLoader.taxRates != null) {
            List<String> showYhzc = SpbmTaxLoader.taxRates.get(this.yhzcLabel);
            if (!(showYhzc != null || this.yhzcLabel == null || !this.yhzcLabel.contains("按照"))) {
                showYhzc = SpbmTaxLoader.taxRates.get(this.yhzcLabel.replace("按照", "按"));
            }
            LogUtils.logDebug("showYhzc:"+showYhzc);
            if (showYhzc != null && showYhzc.size() > 0) {
                valToUse2 = new ArrayList();
                for (String rate2 : showYhzc) {
                    valToUse2.add(AppUtils.formatPercentNoZero(rate2));
                }
            }
        }
        boolean valToUse1 = false;
        // The policy's rates are merged into the options and the first of them is selected, so
        // their order in taxRates decides the default.
        if (valToUse2.size() > 0) {
            loadRates(valToUse2);
            if (selectRateIfAvailable((String)valToUse2.get(0))) {
                valToUse1 = true;
                setSelectedRate(AppUtils.formatPercent((String)valToUse2.get(0)));
            }
        }
        // The fallback for non-special payers is the item's highest allowed rate, or else the last
        // and highest option. Special payers fall back to 0.03 and keep the previous rate when
        // 0.03 is not offered.
        if (!valToUse1) {//特殊情况
            if (!SessionState.isSpecialVatPayer()) {
                if (this.selectedRates != null) {
                    if (this.selectedRates.length > 0) {
                        valToUse1 = selectRateIfAvailable(this.selectedRates[this.selectedRates.length - 1]);
                        if (valToUse1) {
                            setSelectedRate(AppUtils.formatPercent((String)this.rateOptions.get(this.rateIndex)));
                        }
                    }
                }

                if (!valToUse1) {
                    selectRateIfAvailable((String)this.rateOptions.get(this.rateOptions.size() - 1));
                    setSelectedRate(AppUtils.formatPercent((String)this.rateOptions.get(this.rateIndex)));
                }
            } else if (selectRateIfAvailable("0.03")) {
                setSelectedRate(AppUtils.formatPercent((String)this.rateOptions.get(this.rateIndex)));
            }
        }
        // Aligns the VAT type with the result. A non-zero rate forces normal rate (3). A 0% rate
        // picks 1 when the label mentions "不征税" (not taxed), 0 when it mentions "免税" (exempt), and
        // otherwise 2; "不征税" is tested first.
        if (this.vatTypeIndex != 3 && !TextUtils.isEmpty(this.selectedRate) && !"0%".equals(this.selectedRate)) {
            this.vatTypeIndex = 3;
            setSelectedVatType((String)this.vatTypes.get(3));
        } else if (!TextUtils.isEmpty(this.selectedRate) && "0%".equals(this.selectedRate)) {
            if (this.yhzcLabel.contains("不征税")) {
                this.vatTypeIndex = 1;
            } else if (this.yhzcLabel.contains("免税")) {
                this.vatTypeIndex = 0;
            } else {
                this.vatTypeIndex = 2;
            }
            setSelectedVatType((String)this.vatTypes.get(this.vatTypeIndex));
        }
    }

    /**
     * Looks rateToUse up in rateOptions by numeric comparison, so "0.1" matches "0.10". On success
     * it sets rateIndex and returns true; on failure rateIndex keeps its old value. rateToUse must
     * not be null while needsRatioCheck is set.
     */
    public final boolean selectRateIfAvailable(String rateToUse) {
        boolean needNotifyRateListener = false;
        // 仅首次调用时把旧税率换成列表中已有的现行税率
        if (this.needsRatioCheck) {
            String valToUse = rateToUse;
            Objects.requireNonNull(valToUse);
            if (!valToUse.equals("0.11")) {
                if (valToUse.equals("0.17") && this.rateOptions.contains("0.16")) {
                    valToUse = "0.16";
                }
            } else if (this.rateOptions.contains("0.10")) {
                valToUse = "0.10";
            }
            boolean foundRate = false;
            switch (valToUse) {
                case "0.10":
                case "0.11":
                    if (this.rateOptions.contains("0.09")) {
                        foundRate = true;
                        valToUse = "0.09";
                        break;
                    }
                    break;
                case "0.16":
                case "0.17":
                    if (this.rateOptions.contains("0.13")) {
                        foundRate = true;
                        valToUse = "0.13";
                        break;
                    }
                    break;
            }
            rateToUse = valToUse;
            needNotifyRateListener |= foundRate;
            this.needsRatioCheck = false;
        }
        if (needNotifyRateListener && this.listener != null) {
            this.listener.onRateOptionsChanged();
        }
        int rateCount = this.rateOptions.size();
        for (int i = 0; i < rateCount; i++) {
            if (AppUtils.compareDecimal(rateToUse, (String) this.rateOptions.get(i)) == 0) {
                this.rateIndex = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Reuses the existing list instance when there is one, so holders of the list see the reset
     * contents; rateIndex is left unchanged.
     */
    public final void resetRateOptions() {
        if (this.rateOptions == null) {
            this.rateOptions = new ArrayList();
        } else {
            this.rateOptions.clear();
        }
        loadRates(this.defaultRates);
    }

    /**
     * Handles a VAT type pick. Nothing happens for the current type or while the 1.5% reduced-levy
     * policy is active. Normal rate (3) re-derives the rate from the policy; any other type forces
     * 0%, adding "0.00" to the options when absent. The policy then moves to the first label
     * mentioning exemption or not taxed, or to index 0 for the ordinary zero rate.
     */
    public final void selectVatType(int index) {
        if (this.vatTypeIndex != index) {
            if (this.yhzcLabel.equals("按5%简易征收减按1.5%计征")) {
                return;
            }
            if (index == 3) {
                applyDefaultRate();
            } else {
                if (!selectRateIfAvailable("0.00")) {
                    ArrayList tempRates = new ArrayList();
                    tempRates.add("0.00");
                    loadRates(tempRates);
                }
                ensureRate("0.00");
            }
            // The listener is notified before vatTypeIndex is updated, so during that callback the
            // field still holds the old index; the index passed in comes from vatTypes.
            setSelectedVatType((String) this.vatTypes.get(index));
            this.vatTypeIndex = index;
            // The search stops at the first matching label; if none matches, yhzcIndex and the
            // label stay as they were.
            if (this.selectedVatType.contains("出口免税")) {
                Iterator iterator = this.yhzcOptions.iterator();
                int yhzcCount = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    if (((String) iterator.next()).contains("免税")) {
                        this.yhzcIndex = yhzcCount;
                        setYhzcLabel((String) this.yhzcOptions.get(this.yhzcIndex));
                        break;
                    }
                    yhzcCount++;
                }
            } else if (this.selectedVatType.equals("不征增值税")) {
                Iterator it =  this.yhzcOptions.iterator();
                int yhzcCount  = 0;
                while (true){
                    if(!it.hasNext()) break;
                    if(((String)it.next()).contains("不征税")){
                        this.yhzcIndex = yhzcCount;
                        setYhzcLabel((String) this.yhzcOptions.get(this.yhzcIndex));
                        break;
                    }
                    yhzcCount++;
                }
            } else {
                if (this.selectedVatType.equals("普通零税率")) {
                    int yhzcCount = 0;
                    this.yhzcIndex = yhzcCount;
                    setYhzcLabel((String) this.yhzcOptions.get(this.yhzcIndex));
                }
            }
        }
    }

    /**
     * Selects a rate given in percent form, such as "3%", and keeps the VAT type consistent. 0%
     * while on normal rate switches to ordinary zero rate (2), and a positive rate while on any
     * other type switches to normal rate (3). rate_changed compares the raw argument with
     * selectedRate, so re-applying the current rate leaves the type alone; empty input is ignored.
     */
    public final void applyRate(String rateToUse) {
        if (!TextUtils.isEmpty(rateToUse)) {
            String rateValue = AppUtils.formatPercentNoZero(rateToUse);
            boolean rate_changed = true;
            if (!TextUtils.isEmpty(this.selectedRate) && this.selectedRate.equals(rateToUse)) {
                rate_changed = false;
            }
            if (AppUtils.compareDecimal(rateValue, "0") == 0 && this.vatTypeIndex == 3 && rate_changed) {
                this.vatTypeIndex = 2;
                setSelectedVatType((String) this.vatTypes.get(this.vatTypeIndex));
            } else if (AppUtils.compareDecimal(rateValue, "0") > 0 && this.vatTypeIndex != 3 && rate_changed) {
                this.vatTypeIndex = 3;
                setSelectedVatType((String) this.vatTypes.get(this.vatTypeIndex));
            }
            ensureRate(rateValue);
        }
    }

    /**
     * A new policy label re-derives the rate and VAT type through applyDefaultRate; picking the
     * current index does nothing.
     */
    public final void selectYhzc(int index) {
        if (this.yhzcIndex != index) {
            this.yhzcIndex = index;
            setYhzcLabel((String) this.yhzcOptions.get(index));
            applyDefaultRate();
        }
    }

    public final void setSelectedVatType(String typeName) {
        this.selectedVatType = typeName;
        if (this.listener != null) {
            this.listener.onVatTypeChanged(typeName, this.vatTypes.indexOf(typeName));
        }
    }

    /**
     * Reports the rate together with the current rateIndex, so rateIndex must be set before this
     * is called.
     */
    public final void setSelectedRate(String rate) {
        this.selectedRate = rate;
        if (this.listener != null) {
            this.listener.onRateChanged(rate, this.rateIndex);
        }
    }

    /**
     * Selects rateToUse when it is offered; otherwise falls back to the policy-driven default
     * rather than adding the rate to the list.
     */
    public final void ensureRate(String rateToUse) {
        if (selectRateIfAvailable(rateToUse)) {
            //根据 rateIndex 设置一下 rate的值
            setSelectedRate(AppUtils.formatPercent((String) this.rateOptions.get(this.rateIndex)));
            return;
        }
        applyDefaultRate();
    }

    public final void setYhzcLabel(String yhzcLabel) {
        this.yhzcLabel = yhzcLabel;
        // The reported index comes from indexOf, so a label that is not in yhzcOptions is reported
        // as -1.
        LogUtils.logDebug("setYhzcShowString:" + yhzcLabel);
        if (this.listener != null) {
            this.listener.onYhzcLabelChanged(this.yhzcLabel, this.yhzcOptions.indexOf(this.yhzcLabel));
        }
    }

    /**
     * Orders rate strings numerically after removing any "%", so "0.09" sorts before "0.13". A
     * null on either side counts as equal, and a value that makes compareDecimal throw makes the
     * first argument count as smaller.
     */
    public final class TaxRateComparator implements Comparator {

        @Override
        public final int compare(Object obj, Object obj2) {
            if (obj == null || obj2 == null) {
                return 0;
            }
            try {
                return AppUtils.compareDecimal(((String) obj).replace("%", ""), ((String) obj2).replace("%", ""));
            } catch (Exception e) {
                return -1;
            }
        }
    }
}

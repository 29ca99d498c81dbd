/*
 * Holds the logged-in session as static fields shared across the app, with some values backed by
 * LoginStorage preferences keyed by user, merchant or store. applyMerchants fills the merchant and
 * store fields from the merchant list, and many other methods read those fields. So loginUser must
 * be set before the per-user lookups, and a merchant applied before the per-merchant and per-store
 * ones. clearSession resets the login identity. Derived checks over fdAuthType, vatPayerType and
 * fullEleInfo decide which invoice features apply.
 */
package app.invoice;

import android.text.TextUtils;
import android.util.Log;

import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.FullEleInfoBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.MerchantsBean;
import com.bellaza.einvoice.net.bean.SellerInfoBean;
import com.bellaza.einvoice.net.bean.SpecialInvoiceRealEstateBean;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import app.common.LogUtils;
import app.state.AppState;
import app.session.LoginStorage;
import app.rxadapter.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class SessionState {
    public static ArrayList<MerchantsBean> merchantList;
    public static FullEleInfoBean fullEleInfo;
    public static MerchantBankAndAccountBean bankAccount;
    public static Date lastLoginDate;
    public static InvoiceSettingBean invoiceSetting;
    public static SellerInfoBean sellerInfo;
    /** The order state the order list is filtered by. */
    public static String filterValue;

    public static String getSelectedFullEleAccount() {
        // Prefers the in-memory value and falls back to the preference keyed by user and merchant,
        // so user u1 with merchant m9 reads selectFullEleAccount_u1_m9. A null field inside the
        // key is concatenated as the text null.
        if (selectedFullEleAccount != null && !TextUtils.isEmpty(selectedFullEleAccount)) {
            return selectedFullEleAccount;
        }
        return LoginStorage.getPreference("selectFullEleAccount" + "_" + loginUser + "_" + merchantId);
    }

    public static void setSelectedFullEleAccount(String selectFullEleAccount) {
        // Writes both the field and the preference under the same per-user, per-merchant key, so
        // the choice survives restarts.
        selectedFullEleAccount = selectFullEleAccount;
        LoginStorage.putPreference("selectFullEleAccount" + "_" + loginUser + "_" + merchantId, selectFullEleAccount);
    }

    public static String getSavedMerchantId() {
        // Per-user key for the last chosen merchant id, which applyMerchants reads and writes.
        return LoginStorage.getPreference("selectMerchant_login_" + loginUser);
    }

    public static void saveMerchantLogin(String uuid) {
        LoginStorage.putPreference("selectMerchant_login_" + loginUser, uuid);
    }

    public static void applyMerchants(ArrayList<MerchantsBean> merchants) {
        // Chooses the active merchant from the list and copies its ids into the session. For a
        // null or empty list, only the list is stored and nothing else changes.
        merchantList = merchants;
        if (merchants == null || merchants.size() == 0) {
            return;
        }
        MerchantsBean merchantsBean = null;
        String savedUuid = "";
        // A lone merchant is picked outright and remembered. With several merchants, a remembered
        // id is required; without one, no merchant is applied.
        if (merchantList.size() == 1) {
            merchantsBean = merchantList.get(0);
            saveMerchantLogin(merchantsBean.MerchantID);
        } else {
            String uuid = getSavedMerchantId();
            if (TextUtils.isEmpty(uuid)) {
                return;
            } else {
                savedUuid = uuid;
            }
        }
        // With several merchants this searches for the remembered id. With one, savedUuid is
        // empty, so the search normally finds nothing and the merchant already picked stands.
        Iterator<MerchantsBean> it = merchants.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MerchantsBean bean = it.next();
            if (bean.MerchantID.equals(savedUuid)) {
                merchantsBean = bean;
                break;
            }
        }
        if (merchantsBean == null) {
            // The remembered id matches no merchant in the list, so it is cleared and the session
            // fields keep their previous values.
            saveMerchantLogin("");
            return;
        }
        userId = merchantsBean.UserId;
        merchantId = merchantsBean.MerchantID;
        merchantName = merchantsBean.Name;
        storeId = merchantsBean.MerchantStoreID;
        cipOrgType = merchantsBean.CipOrgType;
        cipMerchantId = merchantsBean.CipMerchantId;
        superiorOrgId = merchantsBean.BelongSuperiorId;
        fdAuthType = merchantsBean.FDAuthType;
        vatPayerType = merchantsBean.VatPayerType;
        authorityTemplateId = merchantsBean.AuthorityTemplateId;
        // These caches are dropped here and read again on next use, so they follow the new store.
        realEstateBean = null;
        bankAccount = null;
        gfBankInfo = null;
        xfBankInfo = null;
        // Looks up the store name for the merchant's store id; if no store matches, storeName
        // keeps its previous value.
        Iterator<MerchantsBean.StoreItemBean> it2 = merchantsBean.StoreList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            MerchantsBean.StoreItemBean storeItem = it2.next();
            if (storeItem.MerchantStoreID.equals(storeId)) {
                storeName = storeItem.Name;
                break;
            }
        }
        // Template id "8" sets the special-template flag, and any other value clears it.
        if ("8".equals(authorityTemplateId)) {
            isSpecialTemplate = true;
        } else {
            isSpecialTemplate = false;
        }
        LogUtils.logDebug("set merchatId:" + merchantId + " merchantName:" + merchantName + " merchantStoreId:" + storeId + " orgId:" + superiorOrgId + " cipOrgId:" + cipMerchantId);
    }

    public static MerchantParam buildMerchantParam() {
        // Returns null unless both merchant and store ids are set, so callers must handle null.
        if (TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(storeId)) {
            return null;
        }
        MerchantParam param = new MerchantParam();
        param.MerchantID = merchantId;
        param.MerchantStoreID = storeId;
        return param;
    }

    public static boolean isMerchantSelected() {
        // Also requires a positive superior org id, which buildMerchantParam does not check.
        return (TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(storeId) || superiorOrgId <= 0) ? false : true;
    }

    public static String gfBankInfo = null;
    public static String xfBankInfo = null;

    public static String getGfBankInfo() {
        // Once read, the value is cached until a merchant is applied or the session is cleared. When nothing is stored, "0" is returned
        // without caching, so storage is read again on the next call.
        if (gfBankInfo == null) {
            gfBankInfo = LoginStorage.getPreference(storeId + "-showGfBankInfo");
        }
        if (gfBankInfo == null) {
            return "0";
        }
        return gfBankInfo;
    }

    public static String getXfBankInfo() {
        // Same caching as getGfBankInfo, under the store's showXfBankInfo key.
        if (xfBankInfo == null) {
            xfBankInfo = LoginStorage.getPreference(storeId + "-showXfBankInfo");
        }
        if (xfBankInfo == null) {
            return "0";
        }
        return xfBankInfo;
    }

    public static SpecialInvoiceRealEstateBean realEstateBean = null;

    public static SpecialInvoiceRealEstateBean getRealEstateBean() {
        // The parsed bean is returned without being kept in realEstateBean. So while the field is
        // unset, each call reads and parses the stored JSON again, and no stored JSON gives null.
        if (realEstateBean != null) {
            return realEstateBean;
        }
        String jsonStr = LoginStorage.getPreference(storeId + "-specialInvoiceRealEstate");
        if (!TextUtils.isEmpty(jsonStr)) {
            return (SpecialInvoiceRealEstateBean) new com.google.gson.Gson().fromJson(jsonStr, SpecialInvoiceRealEstateBean.class);
        }
        return null;
    }

    public static void clearSession() {
        // Resets the login, merchant and store identity and the cached settings, gives the
        // selection lists new empty instances, and clears the shared view models.
        loginSessionId = "";
        loginUser = "";
        merchantId = "";
        merchantName = "";
        storeId = "";
        storeName = "";
        selectedFullEleAccount = "";
        userId = "";
        superiorOrgId = 0;
        cipMerchantId = 0;
        pendingAction = "";
        fullEleInfo = null;
        invoiceSetting = null;
        merchantList = null;
        gfBankInfo = null;
        xfBankInfo = null;
        isSpecialTemplate = false;
        selectedItems = new ArrayList<>();
        fullEleAccounts = new ArrayList<>();
        ShareViewModelProvider.clear();
    }

    public static String loginSessionId;
    public static String loginUser;
    public static String merchantId;
    public static String merchantName;
    public static String storeId;
    public static String storeName;
    public static String selectedFullEleAccount;
    public static ArrayList<String> selectedItems = new ArrayList<>();
    public static ArrayList<FullEleAccountBean> fullEleAccounts = new ArrayList<>();
    public static int fdAuthType = 0;
    public static int cipOrgType = 0;
    public static int cipMerchantId = 0;
    public static int superiorOrgId = 0;
    public static String vatPayerType;
    public static String userId;
    public static String authorityTemplateId;
    public static boolean isSpecialTemplate = false;
    public static String authEndDate;
    public static String pendingAction;
    public static String pendingMerchantKey;
    public static String fullEleAccount;
    public static String sessionToken;
    public static String serialNumber;

    /**
     * Null until the price-mode preference is first read; setPriceMode then keeps it in step with
     * storage.
     */
    public static Boolean priceModeCache = null;

    public static boolean isPriceModeEnabled() {
        if (priceModeCache == null) {
            String value = LoginStorage.getPreference("calPriceMode");
            // A missing or empty preference counts as enabled and is written back as 1, so later
            // reads find it set.
            if (value == null || value.length() == 0) {
                LoginStorage.putPreference("calPriceMode", "1");
                priceModeCache = Boolean.TRUE;
            } else if (value.equals("1")) {
                priceModeCache = Boolean.TRUE;
            } else {
                priceModeCache = Boolean.FALSE;
            }
        }
        return priceModeCache.booleanValue();
    }

    public static void setPriceMode(boolean enabled) {
        LoginStorage.putPreference("calPriceMode", enabled ? "1" : "0");
        priceModeCache = enabled;
    }

    public static boolean isAuthExpired() {
        String dateStr = authEndDate;
        // Uses only the first ten characters as yyyy-MM-dd, so anything after them, such as a
        // time, is ignored. Shorter strings count as not expired.
        if (!TextUtils.isEmpty(dateStr) && dateStr.length() >= 10) {
            String dateStr2 = authEndDate.substring(0, 10);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date endDate = sdf.parse(dateStr2);
                Date now = new Date();
                // The end date parses to the start of that day in the default time zone, so the
                // authorization counts as expired for the whole end day. A parse failure counts as
                // not expired.
                if (endDate != null && now.getTime() >= endDate.getTime()) {
                    return true;
                }
                return false;
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean rejectIfUnauthorized() {
        // Returns true after a toast when fdAuthType is 0, so callers can abort. The toast text
        // differs depending on isAuthExpired.
        if (fdAuthType == 0) {
            String msg = isAuthExpired() ? "授权已过期，不支持该操作" : "未授权，不支持该操作";
            AppUtils.showToast(msg);
            return true;
        }
        return false;
    }

    public static boolean isRealEstateAuthType() {
        return fdAuthType == 614 || fdAuthType == 613;
    }

    public static boolean supportsNewInvoiceFlow() {
        // The AppState.enableAll flag overrides the auth-type check.
        if (AppState.enableAll) {
            return true;
        }
        return fdAuthType >= 603;
    }

    public static boolean hasSpecialInvoiceType(boolean requireNonRealEstate) {
        if (fullEleInfo == null || fullEleInfo.SpecialInvoiceTypes == null || fullEleInfo.SpecialInvoiceTypes.size() == 0) {
            return false;
        }
        if (requireNonRealEstate) {
            // With the flag, only type 101 counts, and only when the auth type is not a
            // real-estate one.
            return !isRealEstateAuthType() && fullEleInfo.SpecialInvoiceTypes.contains(101);
        }
        // Without the flag, 106 alone is enough, while 101 counts only together with a real-estate
        // auth type. For example, types [101] give true with fdAuthType 613 and false with
        // fdAuthType 0.
        return fullEleInfo.SpecialInvoiceTypes.contains(101) || fullEleInfo.SpecialInvoiceTypes.contains(106) ? isRealEstateAuthType() || fullEleInfo.SpecialInvoiceTypes.contains(106) : false;
    }

    public static boolean isSpecialVatPayer() {
        return "2".equals(vatPayerType) || "12".equals(vatPayerType);
    }

    public static boolean isTestMode() {
        String t = LoginStorage.getPreference("testMode");
        Log.i("bw", "isTestMode:" + t);
        // Test mode is on for any stored value other than 0, and a missing value means off.
        return (t == null || t.equals("0")) ? false : true;
    }
}

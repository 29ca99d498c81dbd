/*
 * Holds the device configuration, received as a key-to-string table, and reads typed settings from
 * it with defaults; it also offers thin wrappers over KeyValueStore. Each numeric getter caches
 * its first positive result in a static field that starts at -1, so the table is consulted once
 * per setting. readIntConfig and readStringConfig fall back to the default when the table, key or
 * value is missing, or when reading throws. clearConfigKeys strips a fixed list of keys from the
 * table but leaves the caches untouched.
 */
package app.data;

import android.text.TextUtils;

import com.bellaza.netcomm.stru.func.DeviceConfigStru;

import java.util.Hashtable;

import app.log.AppLog;
import app.store.KeyValueStore;
import db.AppUtils;

public final class AppConfig {

    /**
     * Each cache uses -1 to mean not yet read; a getter refills it only while it holds zero or
     * less.
     */
    public static int cachedDeviceSendUdpPacketMaxLen = -1;
    public static int cachedSwitchToTcpMaxLen = -1;
    public static int cachedMutiFramePackMaxLen = -1;
    public static int cachedMutiFramePackTcpCount = -1;
    public static int cachedDeviceRevUdpPacketMaxLen = -1;
    public static int cachedHeartBeatIntervalS = -1;
    public static int cachedDataUploadIntervalS = -1;
    public static int cachedLogUploadIntervalS = -1;

    public static final String[] CONFIG_KEYS;
    /**
     * While this is null, every reader returns its default; the static block starts it as null.
     */
    public static DeviceConfigStru.DeviceConfigSet deviceConfig;

    public static boolean isDebug;
    public static boolean disabled;
    public static boolean noHardware;

    /** Stored settings (KeyValueStore); the callers use several names for the same read and write. */
    /** The server holds no key for this terminal: the local session key is dropped. */
    public static void deleteLocalKey() {
        DeviceConfig.session.aesKey = null;
    }

    public static String get(String key) {
        return KeyValueStore.get(key);
    }

    public static void put(String key, String value) {
        KeyValueStore.put(key, value);
    }

    public static String getConfig(String key) {
        return get(key);
    }

    public static void putConfig(String key, String value) {
        put(key, value);
    }

    public static String getValue(String key) {
        return get(key);
    }

    public static void setValue(String key, String value) {
        put(key, value);
    }

    public static void putValue(String key, String value) {
        put(key, value);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static void setString(String key, String value) {
        put(key, value);
    }

    public static String getPreference(String key) {
        return get(key);
    }


    /**
     * Example: if no config is loaded on the first call, 300 is cached. Later calls keep returning
     * 300 even after deviceConfig is set, until the cache field is reset to zero or less.
     */
    public static int getDataUploadIntervalS() {
        if (cachedDataUploadIntervalS > 0) return cachedDataUploadIntervalS;
        cachedDataUploadIntervalS = readIntConfig(300, "DataUploadIntervalS", true);
        return cachedDataUploadIntervalS;
    }

    public static int getDeviceRevUdpPacketMaxLen() {

        if (cachedDeviceRevUdpPacketMaxLen > 0) {
            return cachedDeviceRevUdpPacketMaxLen;
        }

        cachedDeviceRevUdpPacketMaxLen = readIntConfig(1300, "DeviceRevUdpPacketMaxLen", true);
        return cachedDeviceRevUdpPacketMaxLen;
    }

    public static int getDeviceSendUdpPacketMaxLen() {
        if (cachedDeviceSendUdpPacketMaxLen > 0) {
            return cachedDeviceSendUdpPacketMaxLen;
        }

        cachedDeviceSendUdpPacketMaxLen = readIntConfig(1300, "DeviceSendUdpPacketMaxLen", true);
        return cachedDeviceSendUdpPacketMaxLen;
    }

    /**
     * positiveOnly decides whether zero is allowed. With true, "0" and "-5" both give defValue;
     * with false, "0" gives 0 and "-5" gives defValue. An empty string counts as missing.
     */
    public static int readIntConfig(int defValue, String key, boolean positiveOnly) {
        try {
            if (deviceConfig == null) return defValue;

            Hashtable<String, String> configTable = deviceConfig.ConfigSets;
            if (configTable == null) return defValue;

            String configValue = configTable.get(key);

            if (configValue == null || configValue.equals("")) return defValue;

            int intValue = AppUtils.parseIntSafe(configValue);
            if (positiveOnly) {
                if (intValue <= 0) return defValue;
            } else {
                if (intValue < 0) return defValue;
            }

            return intValue;

        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
        return defValue;
    }

    public static int getHeartBeatIntervalS() {

        if (cachedHeartBeatIntervalS > 0) {
            return cachedHeartBeatIntervalS;
        }

        cachedHeartBeatIntervalS = readIntConfig(60, "HeartBeatIntervalS", true);
        return cachedHeartBeatIntervalS;
    }

    public static String getItemCatalogVersion() {
        // Not cached: the table is read on every call, so a newly loaded config takes effect at
        // once.
        return readStringConfig("47.0", "ItemCatalogVersion");
    }

    public static int getLogUploadIntervalS() {

        if (cachedLogUploadIntervalS > 0) return cachedLogUploadIntervalS;

        cachedLogUploadIntervalS = readIntConfig(480, "LogUploadIntervalS", true);
        return cachedLogUploadIntervalS;
    }

    public static int getMutiFramePackMaxLen() {

        if (cachedMutiFramePackMaxLen > 0) {
            return cachedMutiFramePackMaxLen;
        }

        cachedMutiFramePackMaxLen = readIntConfig(1400, "MutiFramePackMaxLen", true);
        return cachedMutiFramePackMaxLen;
    }

    public static int getMutiFramePackTcpCount() {

        if (cachedMutiFramePackTcpCount > 0) {
            return cachedMutiFramePackTcpCount;
        }

        cachedMutiFramePackTcpCount = readIntConfig(64512, "MutiFramePackTcpCount", true);
        return cachedMutiFramePackTcpCount;
    }

    public static int getSwitchToTcpMaxLen() {
        // This default is returned before the cache is checked and is not stored, so the value is
        // looked up again once a config table exists.
        if (deviceConfig == null || deviceConfig.ConfigSets == null) return 40960;

        if (cachedSwitchToTcpMaxLen > 0) {
            return cachedSwitchToTcpMaxLen;
        }

        String value = deviceConfig.ConfigSets.get("SwitchToTcpMaxLen");
        // An empty config entry falls back to a stored setting under a different key name.
        if (TextUtils.isEmpty(value)) {
            value = KeyValueStore.get("SwitchToTcpMaxCont");
        }

        if (!TextUtils.isEmpty(value)) {
            // A non-numeric value throws NumberFormatException out of this method. A parsed value
            // of zero or less is returned, but because it is not positive it is looked up again on
            // the next call.
            cachedSwitchToTcpMaxLen = Integer.parseInt(value);
        } else {
            cachedSwitchToTcpMaxLen = 40960;
        }

        return cachedSwitchToTcpMaxLen;
    }

    public static String readStringConfig(String defValue, String key) {
        try {
            if (deviceConfig == null) return defValue;

            Hashtable<String, String> configTable = deviceConfig.ConfigSets;

            if (configTable == null) return defValue;

            String configValue = configTable.get(key);
            if (configValue == null || configValue.equals("")) return defValue;

            return configValue;
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);
        }
        return defValue;
    }

    /**
     * Removes each key in CONFIG_KEYS from the loaded table, and absent keys are simply skipped by
     * Hashtable.remove. Numeric values cached earlier stay in their fields.
     */
    public static void clearConfigKeys() {
        try {
            if (deviceConfig == null || deviceConfig.ConfigSets == null) return;

            for (int i = 0; i < CONFIG_KEYS.length; ++i) {
                deviceConfig.ConfigSets.remove(CONFIG_KEYS[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(e);

        }
    }

    static {
        // These are the keys removed by clearConfigKeys; several of them are also read by the
        // getters above.
        CONFIG_KEYS = new String[]{"UdiskTypeAuthorization", "AssemblyTypeId", "EnableItemCatalogAutoMatch", "EnableInvoiceExpiration", "StartPageWelcomeMsg", "SellerName", "EmailSenderInfo", "ItemCatalogVersion", "BwgfElecInvServUrl", "BwgfElecInvAccessKeyId", "BwgfElecInvChannelCode", "AppLogSettingDefault", "AppLogSetting", "CustomFeatureType", "EnableScanner", "IsGuidePage", "IsForceNewHxLib", "LogUploadIntervalS", "IsDeclareTaxBBH", "DeclareTaxBBH", "DefaultCAPwd", "GoodsUnit1", "GoodsUnit2", "MerchantDeviceId", "PrinterVIdPId", "CustomerServiceTel", "XR_UserId", "XR_UserPwd", "XR_Url", "ide_fcfgId", "tempKey", "PayType", "MCH_ID", "PAY_KEY", "ElectricPlatform", "OffLineInv_TaxId", "OffLineInv_TaxName", "IdentityId", "AppSecret", "StoreId", "OffLineInv_SN", "CommodityCodeList", "ScanDeviceVIdPId", "IsBindUDiskName", "PrinterSettingValues", "PreferentialPolicy", "IsAutoSwitchTaxRate", "DeviceAckAsyncCount", "MutiFramePackMaxLen", "DeviceSendUdpPacketMaxLen", "FileFastUploadPackMaxLen", "UDPReSendMaxTimeInterVal", "SomeBusinessDataAllowUploadFlag", "HeartBeatIntervalS", "SwitchToTcpMaxLen", "MutiFramePackTcpMaxLen", "JspLibLogSwitch", "UsbLogSwitch", "MaxDeviceLogFileTotalSizeMb", "IsLogUplod", "DeviceServiceUrl", "DefaultCommMode", "TaxServerAddrHx", "TaxServerPortHx"};
        deviceConfig = null;

    }

}

/*
 * Groups the message bodies for app-market traffic. There is an event report for one app, a list
 * request that carries the device's invoice context and its installed apps, and a notify body that
 * returns app entries with icon and package files. InvoiceTypeGroups is stored in the list request
 * as its value() int, while the event report keeps the AppEventType constant itself. Every body
 * class is a non-static inner class, so creating one needs an AppMarketStru instance, e.g.
 * outer.new AppMarketEventReport().
 */
package com.bellaza.netcomm.stru.func;

import java.util.List;

/**
 * 应用商城：应用上报、应用更新
 */
public class AppMarketStru {

    /**
     * 事件类型枚举
     */
    public enum AppEventType {
        Unknown(0), Install(1), Upgrade(2),Uninstall(3);

        private int _value;

        AppEventType(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }
    /**
     * 发票类型分组
     */
    public enum InvoiceTypeGroups {
        /**
         * Use value() for the wire number, not ordinal(): Unknown has ordinal 2 but value 255.
         */
        WideInvoice(1), VolumeAndElect(2), Unknown(255);

        private int _value;
        InvoiceTypeGroups(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }
    /**
     * 应用商城：应用事件上报
     */
    public class AppMarketEventReport {
        public int appId = 0;
        public int coreId = 0;
        public int MarketAppId = 0;
        public String PackageName = null;
        public long Ver = 0;
        public String VerStr = null;
        public AppEventType EventType = AppEventType.Unknown;
    }
    /**
     * 应用商城：获取应用列表
     */
    public class AppMarketListReport {
        public int appId = 0;
        public int coreId = 0;
        public int udiskId = 0;
        public String TaxOfficeCode = null;
        /**
         * Starts at 255, the Unknown code, until a caller stores WideInvoice.value() (1) or
         * VolumeAndElect.value() (2).
         */
        public int InvoiceType = InvoiceTypeGroups.Unknown.value();
        public String InvoiceCode = null;
        public List<InstalledApp> InstalledAppList = null;
        public class InstalledApp{
            public int AppId = 0;
            public String PackageName = null;
            public long Ver = 0;
            public String VerStr = null;
        }
    }
    public class AppMarketListNotify {
        public class PublishFile {
            public int PublishFileId;
            public String Url;
            public String StoreFileName;
            /// IconFile：png; ApkFile：apk
            public int Format;
            public int Catalog;
            public String Sha256;
            public int Length;
        }
        public class AppInfo {
            public int AppId;
            public String Name;
            public String PackageName;
            public long Ver;
            public String VerStr;
            public String[] ExclusiveApps;
            public PublishFile IconFile;
            public PublishFile ApkFile;
            public int InstallType;
            public String VerNote;
            public String Discribe;
        }
        public List<AppInfo> AppList;
    }
}

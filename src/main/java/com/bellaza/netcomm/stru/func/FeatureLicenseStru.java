/*
 * Feature-license exchange. The request reports app, core and device IDs with the tax office and
 * invoice context, and the ack returns license grants plus descriptions of the features they
 * cover. This InvoiceTypeGroups is a separate type from the one in AppMarketStru, so the two can't
 * be assigned to each other, but both use the numbers 1, 2 and 255.
 */
package com.bellaza.netcomm.stru.func;

import java.util.List;

/**
 * 功能许可：申请更新、下载更新
 */
public class FeatureLicenseStru {
    /**
     * 发票类型分组枚举
     */
    public enum InvoiceTypeGroups {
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
     * 功能许可上报
     */
    public class FeatureLicenseReq {
        public int appId = 0;
        public int coreId = 0;
        public int udiskId = 0;
        public String TaxOfficeCode = null;
        public int InvoiceType = InvoiceTypeGroups.Unknown.value();
        public String InvoiceCode = null;
    }
    public class FeatureLicenseAck {
        /**
         * Both lists start null, so check them before iterating an ack that was never filled.
         */
        public List<FeatureLicense> LicenseList = null;
        public List<FeatureInfo> FeatureInfoList = null;
    }
    public class FeatureLicense {
        public long LicenseId = 0;
        public int FeatureId = 0;
        public String StartTime = null;
        public String EndTime = null;
        public int CountLimit = 0;
        public String OtherLimit = null;
    }
    public class FeatureInfo {
        public long FeatureId = 0;
        public String FeatureName = null;
        public String FeatureDescribe = null;
    }
}

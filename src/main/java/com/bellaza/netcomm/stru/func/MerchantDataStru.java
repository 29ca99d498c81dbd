/*
 * Message bodies for merchant data. There is a fetch request naming the merchant tax ID and
 * device, and a reply giving a download URL, format and password. There is also a change-history
 * upload whose records each name a table, key, value and ModifyTypes number. Each class sets its
 * defaults in an explicit no-arg constructor. ChangeRecord is nested one level deeper, so it needs
 * a SubmitChangeHistory instance, which in turn needs a MerchantDataStru instance.
 */
package com.bellaza.netcomm.stru.func;

import java.util.List;

/**
 * 协议：商户数据上报
 */

public class MerchantDataStru {
    public class GetMerchantData {
        public String MerchantTaxId;
        public int MerchantDeviceId;
        public GetMerchantData(){
            MerchantTaxId = null;
            MerchantDeviceId = 0;
        }
    }

    public class SendMerchantData {
        public String DownloadUrl;
        public String Format;//Raw,Zip
        public String Password;
        public SendMerchantData(){
            DownloadUrl = null;
            // Defaults to "Zip"; the other listed format is "Raw".
            Format = "Zip";
            Password = null;
        }
    }

    public class SubmitChangeHistory {
        /// <summary>
        /// 对接应用Id
        /// </summary>
        public Integer AppId;

        /// <summary>
        /// App所在核心板的核心板编号
        /// </summary>
        public Integer CoreId;

        /// <summary>
        /// 宿主税号
        /// </summary>
        public String TaxId;

        /// <summary>
        /// 商户设备主键Id
        /// </summary>
        public int MerchantDeviceId;

        /// <summary>
        /// 数据变更记录列表
        /// </summary>
        public List<ChangeRecord> ChangeRecordsList;

        public SubmitChangeHistory(){
            // AppId and CoreId are boxed and start null, while MerchantDeviceId is an int at 0;
            // ChangeRecordsList also starts null.
            AppId = null;
            CoreId = null;
            TaxId = null;
            MerchantDeviceId = 0;
            ChangeRecordsList = null;
        }

        public class ChangeRecord {
            /// <summary>
            /// 表名
            /// </summary>
            public String TableName;
            /// <summary>
            /// 操作类型
            /// </summary>
            public int ModifyType;
            /// <summary>
            /// 数据表版本号
            /// </summary>
            public int DbVersion;
            /// <summary>
            /// 主键
            /// </summary>
            public String Key;
            /// <summary>
            /// 主键值
            /// </summary>
            public String Value;
            /// <summary>
            /// 数据包时间
            /// </summary>
            public String Time;

            public ChangeRecord(){
                ModifyType = ModifyTypes.Insert.value();
                DbVersion = 0;
                TableName = null;
                Key = null;
                Value = null;
                // Time starts as a non-null, zero-length string, unlike the other String fields.
                Time = new String();
            }
        }

    }

    public enum ModifyTypes {
        Insert(0), Update(1), Delete(2);
        private int _value;
        ModifyTypes(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }


}

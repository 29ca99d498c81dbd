/*
 * Defines a commodity search exchange. The request narrows the search by name, manufacturer,
 * certificate number or scanned barcode and carries a RequestToken. The reply echoes that token
 * with a count and a list of Pesticide records, which lets a caller pair each reply with the
 * request it sent. Each class here is a non-static inner class, so building one needs a
 * CommoditySearchStru instance.
 */
package com.bellaza.netcomm.stru.func;

import java.util.List;

/**
 * 协议：商品搜索
 */
public class CommoditySearchStru {
    /**
     * 消息体：请求
     */
    public class CommoditySearchReq {
        /**
         * 宿主税号
         */
        public String MerchantTaxId = null;
        /*
         * 调用方请求标识，同步调用返回时由服务器原样返回
         */
        public int RequestToken = 0;
        /**
         * 商品名称
         */
        public String CommodityName=null;

        /**
         * 生产厂家
         */
        public String ManufacturerName=null;
        /**
         * 证书编号
         */
        public String CertificateCode=null;
        /**
         * 扫描条形码	
         */
        public String ScanCode=null;
    }

    /**
     * 消息体：回复
     */
    public class CommodityMatchResult {
        /*
         * 调用方请求标识，同步调用返回时由服务器原样返回
         */
        public int RequestToken = 0;
        //共返回数量
        public int TotalMatchCount = 0;
        //产品信息列表
        public List<Pesticide> MatchPesticideList = null;
    }
    /**
     * One matched product. Every field is a String with no initializer, so unset fields are null.
     * Date fields are yyyyMMdd text, eight digits of year, month and day, rather than a date type.
     * Number-like codes such as LicenseStatus (1, 2 or 3) are strings too, so compare them with
     * equals, not ==.
     */
    public class Pesticide{
        /*
         * 数据库中对应id
         */
        public String Id;

        //农药名称拼音全拼
        public String PesticidePYFull;
        //农药名称拼音首字母
        public String PesticidePYInitials;

        //农药登记证号  1
        public String CertificateCode;
        //农药名称  2
        public String PesticideName;
        //登记证持有人   3
        public String HolderName;
        //登记证持有人id
        public String HolderId;
        //农药有效期开始；yyyyMMdd   4 
        public String ValidStartDay;
        //农药有效期结束；yyyyMMdd  
        public String ValidLastDay;
        //登记证状态, 1正常,2过期,3停用	5
        public String LicenseStatus;
        //登记证状态, 1正常,2过期,3停用	6
        public String LicenseStatusCode;
        //登记证注册日期;yyyyMMdd	7
        public String RegisterDay;
        //核准日期//yyyyMMdd	8
        public String ApproveDay;

        //生产企业信用码	10
        public String CreditCode;
        //生产批准证号	11
        public String ProductionStandard;
        //质量标准号	12
        public String ProductStandard;

        /**
         * These validity fields, like the content and net-content groups below, are plain nullable
         * strings, and the shown code fixes no format or unit for them.
         */
        public String Indate;
        public String IndateOther;
        public String IndateUnitCode;

        public String TotalContent;
        public String Constituents;
        public String TotalContentUnitCode;

        public String NetContent;
        public String NetContentUnitCode;
        public String  NetContentUnit;

        //每吨药量	22
        public String Dosage;
        //每吨药量	23
        public String DosageCode;
        //每吨药量,多种药量(*分割)	24
        public String Dosageinfos;

        //单独/混配	25
        public String SingleMixCode;

        //农药类别	26
        public String PesticideCategory;
        //农药类别	27
        public String PesticideCategoryCode;

        //用途	28
        public String UseMethod;

        //毒性	29
        public String Toxicity;
        //毒性	30
        public String ToxicityCode;

        //产品性能	31
        public String ProductPerformance;
        public String Instructions;
        public String Attention;
        public String Emergency;
        public String StorageTransportation;

        //临时检验结果字符串-：重大质量问题;	36
        public String TemporaryOfficial;
        //状态值 0初始化,1通过,2不通过	37
        public String Status;

        //商品ID		38
        public String UniqueCode;
        //备注	39
        public String Remark;
    }
}

/*
 * Flat record of one tax-declaration report: taxpayer fields, a result code and message, device
 * identifiers, and two groups of vendor-specific fields prefixed BW_ and HX_. OpBy stores which
 * OpBys case applies as its value() number.
 */
package com.bellaza.netcomm.stru.func;

public class DeclareTaxReportStru {
    public String NSRMC;
    public String NSRSBH;
    public int Type;
    public String ResultCode;
    public String ResultMsg;

    public long Id;//主键非必须
    public String Time;//日期
    public String UdiskId;

    /**
     * Defaults to Manual, value 1; Unknown is 255, not the number after ServerControl's 2.
     */
    public int OpBy = OpBys.Manual.value();

    public String FJH;
    public String UdiskType;
    public String CoreId;
    public String SKSBBH;

    //百望
    public String BW_KPJZRQ;
    public String BW_SCJZRQ;
    public String BW_DQSZ;
    public String BW_FPZL;
    public String BW_ZXBSRQ;
    public String BW_BSQSRQ;
    public String BW_BSZZRQ;

    //航信
    public String HX_SCBSRQ;
    public String HX_SSRQ;
    public String HX_BSZL;
    public String HX_FPZL;
    public String HX_SFDBSQ;
    public String HX_SFDSSQ;
    public String HX_GRFPXX;
    public String HX_THFPXX;
    public String HX_CSQSRQ;


    public enum OpBys {
        DeviceAuto(0), Manual(1), ServerControl(2), Unknown(255);
        private int _value;

        OpBys(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }
}

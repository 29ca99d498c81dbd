/*
 * Holds the data of one tax-control invoice as plain public fields. TaxMsgFpxx carries the header,
 * seller and buyer details and totals. It also holds a list of TaxMsgJyxm line items and a
 * TaxFPKJAddInfo with extra electronic-invoice data. All three are non-static inner classes, so
 * each instance must be created through a TaxMsg object, e.g. msg.new TaxMsgFpxx(), and Java
 * serialization of one also writes that enclosing TaxMsg. Amounts, rates, quantities aside, and
 * dates are kept as strings, and the discount getters of TaxMsgJyxm fall back to the undiscounted
 * field whenever the discounted one is an empty string.
 */
package com.bellaza.netcomm.stru.func;

import java.io.Serializable;
import java.util.List;

/**
 * 税控发票的信息
 */
public class TaxMsg implements Serializable {
    /**
     * Invoice header. Most string fields start as "" so they can be read or concatenated before
     * being filled. listXm, addInfo, redBillNo, thdtype and thdrequest start null and need a null
     * check before use.
     */
    public class TaxMsgFpxx implements Serializable {

        public String fpdm = "";				//发票代码
        public String fphm = "";				//发票号码
        public String fpzt = "";				//发票状态
        public String scbz = "";
        public String kprq = "";				//开票日期
        public String kpsj = "";				//开票时间
        public String skm = "";					//税控码
        public String jym = "";					//校验码

        public String fplxdm = "";			//发票类型代码
        public String sksbbh = "";			//税控设备编号
        public String skdwmc = "";
        public String xhdwdm = "";			//销货单位
        public String xhdwmc = "";			//销货单位名称
        public String xhdwdzdh = "";		//销货单位地址电话
        public String xhdwyhzh = "";		//销货单位银行账号
        public String ghdwdzdh = "";		//购货地址电话
        public String ghdwyhzh = "";		//购货银行帐号
        public String ghdwdm = "";			//购货税号
        public String ghdwmc = "";			//购货单位名称
        public String hjje = "";			//合计金额
        public String hjse = "";			//合计税额
        public String jshj = "";			//价税合计
        public String bz = "";				//备注

        /**
         * Null until a caller assigns a list, so code iterating the items must check for null
         * first.
         */
        public List<TaxMsgJyxm> listXm;		//商品明细

        public String skr = "";				//收款人

        public String fhr = "";				//复核人

        public String kpr = "";				//开票人

        public String yfpdm = "";			//原发票代码

        public String yfphm = "";			//原发票号码

        public String zfrq = "";			//作废日期

        public String zfr = "";				//作废人

        public String ykfsje = "";
        public String qmz = "";				//签名信息

        public boolean bQDXM = false;
        public TaxFPKJAddInfo addInfo;		//电子开票附加信息
        public String redBillNo;
        public String zhsl = "";						//组合税率
        /**
         * Starts null rather than "" like its neighbours, so an unset value is distinguishable
         * from an empty one.
         */
        public String thdtype = null; 					//退货单
        public String thdrequest = null;				//退货单申请
        public String ghdwyx = "";						//购货单位电子邮箱
    }

    /**
     * Invoice line item. Unlike the header, it offers getters and setters next to its public
     * fields, and each setter simply overwrites its field. Every string field except spbmjc starts
     * as "".
     */
    public class TaxMsgJyxm implements Serializable {

        public String jyxm = "";				//商品名称
        public String dj = "";					//单价
        public String je = "";					//金额
        public String sl = "";					//税率
        public String zsl = "";					//征收率
        public String se = "";					//税额
        public String hsdj = "";				//含税单价
        public String hsje = "";				//含税金额
        public String splb = "";				//商品类别
        public String standars = "";			//商品规格
        public String unit = "";				//商品单位
        public String discountTax = "";
        public String discountMoneyHs = "";     //折扣金额(含税)
        public String discountMoney = "";       //折扣金额
        public String discountRatio = "";       //折扣率
        public String seWithDiscount = "";      //折扣后税额
        public String priceWithDiscountAndTax = ""; //折扣后含税单价
        public String moneyWithDiscountAndTax = ""; //折扣后含税金额
        public String priceWithDiscount = "";   //折扣后单价
        public String moneyWithDiscount = "";   //折扣后金额
        public String fphxz = "";               //发票行性质
        /**
         * Quantity is the only numeric field of the item and defaults to 0.0; amounts such as je
         * stay strings and need parsing before any arithmetic.
         */
        public double skl = 0.0D;               //商品数量
        /**
         * The only private field, and it starts null rather than "", so getSpbmjc returns null
         * until setSpbmjc has been called.
         */
        private String spbmjc;        //简称
        public String requstitem = "";              //清单明细

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getDiscountMoneyHs() {
            return discountMoneyHs;
        }

        public String getDiscountRatio() {
            return discountRatio;
        }

        public String getDiscountTax() {
            return discountTax;
        }

        public String getDj() {
            return dj;
        }

        public String getFphxz() {
            return fphxz;
        }

        public String getHsdj() {
            return hsdj;
        }

        public String getHsje() {
            return hsje;
        }

        public String getJe() {
            return je;
        }

        public String getJyxm() {
            return jyxm;
        }

        /**
         * 如果折扣后的金额没有的话直接返回正常的金额，相应的如果取折扣价的话都是一样的
         */
        public String getMoneyWithDiscount() {
            // An empty moneyWithDiscount is treated as absent. With moneyWithDiscount "" and je
            // "100.00" this returns "100.00"; once moneyWithDiscount is "90.00" it returns
            // "90.00". If moneyWithDiscount was set to null, length() throws NullPointerException,
            // so clear it with "" instead.
            if (moneyWithDiscount.length() > 0) {
                return moneyWithDiscount;
            }
            return je;
        }

        public String getMoneyWithDiscountAndTax() {
            // Same fallback with tax included: an empty moneyWithDiscountAndTax yields hsje
            // instead.
            if (moneyWithDiscountAndTax.length() > 0) {
                return moneyWithDiscountAndTax;
            }
            return hsje;
        }

        public String getPriceWithDiscount() {
            // Falls back to the undiscounted unit price dj, so dj "10.00" with priceWithDiscount
            // "" gives "10.00".
            if (priceWithDiscount.length() > 0) {
                return priceWithDiscount;
            }
            return dj;
        }

        public String getPriceWithDiscountAndTax() {
            // Falls back to the tax-inclusive unit price hsdj when priceWithDiscountAndTax is
            // empty.
            if (priceWithDiscountAndTax.length() > 0) {
                return priceWithDiscountAndTax;
            }
            return hsdj;
        }

        public String getRequstitem() {
            return requstitem;
        }

        public String getSe() {
            return se;
        }

        public String getSeWithDiscount() {
            // Falls back to the undiscounted tax se when seWithDiscount is empty. Like the other
            // fallback getters, it throws NullPointerException if the field was set to null.
            if (seWithDiscount.length() > 0) {
                return seWithDiscount;
            }
            return se;
        }

        public double getSkl() {
            return skl;
        }

        public String getSl() {
            return sl;
        }

        public String getSpbmjc() {
            return spbmjc;
        }

        public String getSplb() {
            return splb;
        }

        public String getStandars() {
            return standars;
        }

        public String getUnit() {
            return unit;
        }

        public String getZsl() {
            return zsl;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public void setDiscountMoneyHs(String discountMoneyHs) {
            this.discountMoneyHs = discountMoneyHs;
        }

        public void setDiscountRatio(String discountRatio) {
            this.discountRatio = discountRatio;
        }

        public void setDiscountTax(String discountTax) {
            this.discountTax = discountTax;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public void setFphxz(String fphxz) {
            this.fphxz = fphxz;
        }

        public void setHsdj(String hsdj) {
            this.hsdj = hsdj;
        }

        public void setHsje(String hsje) {
            this.hsje = hsje;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public void setJyxm(String jyxm) {
            this.jyxm = jyxm;
        }

        /**
         * Passing "" restores the fallback to je in getMoneyWithDiscount; passing null makes that
         * getter throw.
         */
        public void setMoneyWithDiscount(String moneyWithDiscount) {
            this.moneyWithDiscount = moneyWithDiscount;
        }

        public void setMoneyWithDiscountAndTax(String moneyWithDiscountAndTax) {
            this.moneyWithDiscountAndTax = moneyWithDiscountAndTax;
        }

        public void setPriceWithDiscount(String priceWithDiscount) {
            this.priceWithDiscount = priceWithDiscount;
        }

        public void setPriceWithDiscountAndTax(String priceWithDiscountAndTax) {
            this.priceWithDiscountAndTax = priceWithDiscountAndTax;
        }

        public void setRequstitem(String requstitem) {
            this.requstitem = requstitem;
        }

        public void setSe(String se) {
            this.se = se;
        }

        public void setSeWithDiscount(String seWithDiscount) {
            this.seWithDiscount = seWithDiscount;
        }

        public void setSkl(double skl) {
            this.skl = skl;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }

        public void setSpbmjc(String spbmjc) {
            this.spbmjc = spbmjc;
        }

        public void setSplb(String splb) {
            this.splb = splb;
        }

        public void setStandars(String standars) {
            this.standars = standars;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setZsl(String zsl) {
            this.zsl = zsl;
        }

        @Override
        public String toString() {
            // Builds a one-line debug string with string fields quoted and skl unquoted. spbmjc
            // and requstitem are left out, so two items differing only in those print alike.
            return "TaxMsgJyxm{" +
                    "jyxm='" + jyxm + '\'' +
                    ", dj='" + dj + '\'' +
                    ", je='" + je + '\'' +
                    ", sl='" + sl + '\'' +
                    ", zsl='" + zsl + '\'' +
                    ", se='" + se + '\'' +
                    ", hsdj='" + hsdj + '\'' +
                    ", hsje='" + hsje + '\'' +
                    ", splb='" + splb + '\'' +
                    ", standars='" + standars + '\'' +
                    ", unit='" + unit + '\'' +
                    ", discountTax='" + discountTax + '\'' +
                    ", discountMoneyHs='" + discountMoneyHs + '\'' +
                    ", discountMoney='" + discountMoney + '\'' +
                    ", discountRatio='" + discountRatio + '\'' +
                    ", seWithDiscount='" + seWithDiscount + '\'' +
                    ", priceWithDiscountAndTax='" + priceWithDiscountAndTax + '\'' +
                    ", moneyWithDiscountAndTax='" + moneyWithDiscountAndTax + '\'' +
                    ", priceWithDiscount='" + priceWithDiscount + '\'' +
                    ", moneyWithDiscount='" + moneyWithDiscount + '\'' +
                    ", fphxz='" + fphxz + '\'' +
                    ", skl=" + skl +
                    '}';
        }
    }

    /**
     * Like the two classes above, this one implements Serializable. All fields start
     * null except GF_ScanType, which starts at 0, and unset strings print as "null" in toString.
     */
    public class TaxFPKJAddInfo implements Serializable {
        public String XF_Bank;
        public String XF_BankAccount;
        public String XF_Tel;
        public String XF_Address;
        /**
         * Primitive int, so an unset value cannot be told apart from an explicit 0.
         */
        public int GF_ScanType;
        public String GF_ScanStr;
        public String GF_Bank;
        public String GF_BankAccount;
        public String GF_Tel;
        public String GF_Address;
        public String DZP_UserEmail;
        public String DZP_UserPhone;
        public String DZP_InvoiceFileUrl;
        public String JSKPdm;

        @Override
        public String toString() {
            return "TaxFPKJAddInfo{" +
                    "XF_Bank='" + XF_Bank + '\'' +
                    ", XF_BankAccount='" + XF_BankAccount + '\'' +
                    ", XF_Tel='" + XF_Tel + '\'' +
                    ", XF_Address='" + XF_Address + '\'' +
                    ", GF_ScanType=" + GF_ScanType +
                    ", GF_ScanStr='" + GF_ScanStr + '\'' +
                    ", GF_Bank='" + GF_Bank + '\'' +
                    ", GF_BankAccount='" + GF_BankAccount + '\'' +
                    ", GF_Tel='" + GF_Tel + '\'' +
                    ", GF_Address='" + GF_Address + '\'' +
                    ", DZP_UserEmail='" + DZP_UserEmail + '\'' +
                    ", DZP_UserPhone='" + DZP_UserPhone + '\'' +
                    ", DZP_InvoiceFileUrl='" + DZP_InvoiceFileUrl + '\'' +
                    ", JSKPdm='" + JSKPdm + '\'' +
                    '}';
        }
    }
}

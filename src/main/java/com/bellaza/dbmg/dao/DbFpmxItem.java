/*
 * Holds one record of about forty values in a plain mutable object whose only job is to store and
 * return them. Callers fill it through the 42-argument constructor or through the setters, then
 * read it back through the matching getters. Every accessor reads or writes exactly one field,
 * with no checks, copies or conversions. Most values are kept as strings, and only id and SCTIME
 * are Long and bQDXM is Boolean, so any parsing or formatting is left to callers. toString renders
 * most fields for logging but leaves out SCXLH and SCTIME.
 */
package com.bellaza.dbmg.dao;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical field values are
 * still unequal and hash apart. Sets or maps of these records therefore compare by identity unless
 * keyed on a field such as id.
 */
public class DbFpmxItem {
    /**
     * Long wrapper, so it stays null until assigned; the no-argument constructor leaves it null,
     * and only the one-argument and full constructors set it at creation.
     */
    private Long id;
    private String fpdm;
    private String fphm;
    private String fpzl;
    //请求上传所用的发票流水号
    private String syh;
    //上传标志
    private String scbz;
    //开票日期
    private String kprq;
    //开票时间
    private String kpsj;
    //税控码
    private String skm;
    //密文区
    private String mmq;
    //二维码
    private String ewm;
    //设备编号
    private String sbbh;
    /**
     * These upper-case fields keep their exact spelling in accessor names (getXHDWDM, setHJJE),
     * while the lower-case fields above get a capitalised first letter (getFpdm), so search by
     * exact case when renaming.
     */
    private String XHDWDM;
    private String XHDWMC;
    private String XHDZDH;
    private String XHYHZH;
    private String GHDWDM;
    private String GHDWMC;
    private String GHDZDH;
    private String GHYHZH;
    private String HJJE;
    private String HJSE;
    private String JSHJ;
    private String BZ;
    private String KPR;
    private String SKR;
    private String FHR;
    private String FPZT;
    private String YFPDM;
    private String YFPHM;
    private String ZFR;
    private String ZFSJ;
    private String SIGN;
    private String BMBBH;
    //用来存放放查询返回的mx数据
    private String mx;
    //用来存放要冲红的红字金额总和
    private String hzje;
    //用来存放数据上传时候的错误提示信息
    private String scErr;
    //用来存放红字发票的信息确认单号信息
    private String redBillNo;
    //用来存放FJH
    private String FJH;
    //标记是否有清单项目
    private Boolean bQDXM;
    //上传时所用的设备系列号
    private String SCXLH;
    //上传相关的时间记录
    private Long SCTIME;

    /**
     * The string lists 40 of the 42 fields in declaration order; SCXLH and SCTIME are not
     * included, so log lines built from it never show them.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes but id and bQDXM are not, so a null string
        // prints as fpdm='null', the same as a field holding the four characters null; for example
        // new DbFpmxItem(7L).toString() begins DbFpmxItem{id=7, fpdm='null'.
        return "DbFpmxItem{" +
                "id=" + id +
                ", fpdm='" + fpdm + '\'' +
                ", fphm='" + fphm + '\'' +
                ", fpzl='" + fpzl + '\'' +
                ", syh='" + syh + '\'' +
                ", scbz='" + scbz + '\'' +
                ", kprq='" + kprq + '\'' +
                ", kpsj='" + kpsj + '\'' +
                ", skm='" + skm + '\'' +
                ", mmq='" + mmq + '\'' +
                ", ewm='" + ewm + '\'' +
                ", sbbh='" + sbbh + '\'' +
                ", XHDWDM='" + XHDWDM + '\'' +
                ", XHDWMC='" + XHDWMC + '\'' +
                ", XHDZDH='" + XHDZDH + '\'' +
                ", XHYHZH='" + XHYHZH + '\'' +
                ", GHDWDM='" + GHDWDM + '\'' +
                ", GHDWMC='" + GHDWMC + '\'' +
                ", GHDZDH='" + GHDZDH + '\'' +
                ", GHYHZH='" + GHYHZH + '\'' +
                ", HJJE='" + HJJE + '\'' +
                ", HJSE='" + HJSE + '\'' +
                ", JSHJ='" + JSHJ + '\'' +
                ", BZ='" + BZ + '\'' +
                ", KPR='" + KPR + '\'' +
                ", SKR='" + SKR + '\'' +
                ", FHR='" + FHR + '\'' +
                ", FPZT='" + FPZT + '\'' +
                ", YFPDM='" + YFPDM + '\'' +
                ", YFPHM='" + YFPHM + '\'' +
                ", ZFR='" + ZFR + '\'' +
                ", ZFSJ='" + ZFSJ + '\'' +
                ", SIGN='" + SIGN + '\'' +
                ", BMBBH='" + BMBBH + '\'' +
                ", mx='" + mx + '\'' +
                ", hzje='" + hzje + '\'' +
                ", scErr='" + scErr + '\'' +
                ", redBillNo='" + redBillNo + '\'' +
                ", FJH='" + FJH + '\'' +
                ", bQDXM=" + bQDXM +
                '}';
    }

    /**
     * Leaves every field null, and no getter substitutes a default, so each getter returns null
     * until its matching setter runs.
     */
    public DbFpmxItem() {
    }

    /**
     * Sets only id and leaves the other 41 fields null.
     */
    public DbFpmxItem(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and follow the field declaration order exactly, and 39 of the 42
     * are String; swapping any two string arguments, such as fpdm and fphm, still compiles and
     * silently stores each value in the other field.
     */
    public DbFpmxItem(Long id, String fpdm, String fphm, String fpzl, String syh, String scbz, String kprq, String kpsj, String skm, String mmq, String ewm, String sbbh, String XHDWDM, String XHDWMC, String XHDZDH, String XHYHZH, String GHDWDM, String GHDWMC, String GHDZDH, String GHYHZH, String HJJE, String HJSE, String JSHJ, String BZ, String KPR, String SKR, String FHR, String FPZT, String YFPDM, String YFPHM, String ZFR, String ZFSJ, String SIGN, String BMBBH, String mx, String hzje, String scErr, String redBillNo,String FJH,Boolean bQDXM,String SCXLH,Long SCTIME) {
        // Each parameter is stored as given, including null; nothing is trimmed, parsed or
        // validated, so a malformed value surfaces only where a caller later interprets it.
        this.id = id;
        this.fpdm = fpdm;
        this.fphm = fphm;
        this.fpzl = fpzl;
        this.syh = syh;
        this.scbz = scbz;
        this.kprq = kprq;
        this.kpsj = kpsj;
        this.skm = skm;
        this.mmq = mmq;
        this.ewm = ewm;
        this.sbbh = sbbh;
        this.XHDWDM = XHDWDM;
        this.XHDWMC = XHDWMC;
        this.XHDZDH = XHDZDH;
        this.XHYHZH = XHYHZH;
        this.GHDWDM = GHDWDM;
        this.GHDWMC = GHDWMC;
        this.GHDZDH = GHDZDH;
        this.GHYHZH = GHYHZH;
        this.HJJE = HJJE;
        this.HJSE = HJSE;
        this.JSHJ = JSHJ;
        this.BZ = BZ;
        this.KPR = KPR;
        this.SKR = SKR;
        this.FHR = FHR;
        this.FPZT = FPZT;
        this.YFPDM = YFPDM;
        this.YFPHM = YFPHM;
        this.ZFR = ZFR;
        this.ZFSJ = ZFSJ;
        this.SIGN = SIGN;
        this.BMBBH = BMBBH;
        this.mx = mx;
        this.hzje = hzje;
        this.scErr = scErr;
        this.redBillNo= redBillNo;
        this.FJH= FJH;
        this.bQDXM=bQDXM;
        this.SCXLH= SCXLH;
        this.SCTIME= SCTIME;



    }

    public String getBMBBH() {
        return this.BMBBH;
    }
    /**
     * Returns the Boolean wrapper, which is null on any object built without it; unboxing it
     * directly, as in if (item.getBQDXM()), throws NullPointerException, so
     * Boolean.TRUE.equals(item.getBQDXM()) is the form that treats unset as false.
     */
    public Boolean getBQDXM() {
        return this.bQDXM;
    }

    public String getBZ() {
        return this.BZ;
    }

    public String getEwm() {
        return this.ewm;
    }

    public String getFHR() {
        return this.FHR;
    }

    public String getFJH() {
        return this.FJH;
    }
    public String getFPZT() {
        return this.FPZT;
    }

    public String getFpdm() {
        return this.fpdm;
    }

    public String getFphm() {
        return this.fphm;
    }

    public String getFpzl() {
        return this.fpzl;
    }

    public String getGHDWDM() {
        return this.GHDWDM;
    }

    public String getGHDWMC() {
        return this.GHDWMC;
    }

    public String getGHDZDH() {
        return this.GHDZDH;
    }

    public String getGHYHZH() {
        return this.GHYHZH;
    }

    /**
     * Returned as the raw string, so any arithmetic needs a parse by the caller, and an empty or
     * null value fails at that parse rather than here.
     */
    public String getHJJE() {
        return this.HJJE;
    }

    public String getHJSE() {
        return this.HJSE;
    }

    /**
     * Although described as a sum, this is a String; code that accumulates amounts into it must
     * parse, add and format back before calling setHzje.
     */
    public String getHzje() {
        return this.hzje;
    }

    public Long getId() {
        return this.id;
    }

    public String getJSHJ() {
        return this.JSHJ;
    }

    public String getKPR() {
        return this.KPR;
    }

    public String getKprq() {
        return this.kprq;
    }

    public String getKpsj() {
        return this.kpsj;
    }

    public String getMmq() {
        return this.mmq;
    }

    public String getMx() {
        return this.mx;
    }

    public String getRedBillNo() {
        return this.redBillNo;
    }
    /**
     * Long wrapper that may be null, and it is absent from toString, so read it directly when
     * checking upload timing while debugging.
     */
    public Long getSCTIME() {
        return this.SCTIME;
    }

    public String getSCXLH() {
        return this.SCXLH;
    }

    public String getSIGN() {
        return this.SIGN;
    }

    public String getSKR() {
        return this.SKR;
    }

    public String getSbbh() {
        return this.sbbh;
    }

    public String getScErr() {
        return this.scErr;
    }

    public String getScbz() {
        return this.scbz;
    }

    public String getSkm() {
        return this.skm;
    }

    public String getSyh() {
        return this.syh;
    }

    public String getXHDWDM() {
        return this.XHDWDM;
    }

    public String getXHDWMC() {
        return this.XHDWMC;
    }

    public String getXHDZDH() {
        return this.XHDZDH;
    }

    public String getXHYHZH() {
        return this.XHYHZH;
    }

    public String getYFPDM() {
        return this.YFPDM;
    }

    public String getYFPHM() {
        return this.YFPHM;
    }

    public String getZFR() {
        return this.ZFR;
    }

    public String getZFSJ() {
        return this.ZFSJ;
    }

    /**
     * Setters store the argument as given, with no check on length, format or null.
     */
    public void setBMBBH(String BMBBH) {
        this.BMBBH = BMBBH;
    }
    /**
     * Takes the wrapper, so passing null returns the flag to unset rather than false. Under the
     * JavaBeans naming rule, a name whose first two letters are capitals keeps them, so this
     * accessor pair defines a property named BQDXM, not bQDXM.
     */
    public void setBQDXM(Boolean bQDXM) {
        this.bQDXM = bQDXM;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public void setFHR(String FHR) {
        this.FHR = FHR;
    }

    public void setFJH(String FJH) {
        this.FJH = FJH;
    }

    public void setFPZT(String FPZT) {
        this.FPZT = FPZT;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }

    public void setGHDWDM(String GHDWDM) {
        this.GHDWDM = GHDWDM;
    }

    public void setGHDWMC(String GHDWMC) {
        this.GHDWMC = GHDWMC;
    }

    public void setGHDZDH(String GHDZDH) {
        this.GHDZDH = GHDZDH;
    }

    public void setGHYHZH(String GHYHZH) {
        this.GHYHZH = GHYHZH;
    }

    public void setHJJE(String HJJE) {
        this.HJJE = HJJE;
    }

    public void setHJSE(String HJSE) {
        this.HJSE = HJSE;
    }

    public void setHzje(String hzje) {
        this.hzje = hzje;
    }

    /**
     * Changing id on an instance already held in a collection does not move or rehash it, because
     * hashing and equality use object identity.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setJSHJ(String JSHJ) {
        this.JSHJ = JSHJ;
    }

    public void setKPR(String KPR) {
        this.KPR = KPR;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public void setKpsj(String kpsj) {
        this.kpsj = kpsj;
    }

    public void setMmq(String mmq) {
        this.mmq = mmq;
    }

    public void setMx(String mx) {
        this.mx = mx;
    }

    public void setRedBillNo(String redBillNo) {
        this.redBillNo = redBillNo;
    }

    /**
     * Stores the Long unchanged; no unit or epoch is enforced here, so every writer and reader
     * must produce and interpret the number the same way.
     */
    public void setSCTIME(Long SCTIME) {
        this.SCTIME = SCTIME;
    }

    public void setSCXLH(String SCXLH) {
        this.SCXLH = SCXLH;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    public void setSKR(String SKR) {
        this.SKR = SKR;
    }

    public void setSbbh(String sbbh) {
        this.sbbh = sbbh;
    }

    public void setScErr(String scErr) {
        this.scErr = scErr;
    }

    public void setScbz(String scbz) {
        this.scbz = scbz;
    }

    public void setSkm(String skm) {
        this.skm = skm;
    }

    public void setSyh(String syh) {
        this.syh = syh;
    }

    public void setXHDWDM(String XHDWDM) {
        this.XHDWDM = XHDWDM;
    }

    public void setXHDWMC(String XHDWMC) {
        this.XHDWMC = XHDWMC;
    }

    public void setXHDZDH(String XHDZDH) {
        this.XHDZDH = XHDZDH;
    }

    public void setXHYHZH(String XHYHZH) {
        this.XHYHZH = XHYHZH;
    }

    public void setYFPDM(String YFPDM) {
        this.YFPDM = YFPDM;
    }

    public void setYFPHM(String YFPHM) {
        this.YFPHM = YFPHM;
    }

    public void setZFR(String ZFR) {
        this.ZFR = ZFR;
    }

    /**
     * Like every setter, this overwrites one independent field unconditionally, so calling the
     * setters in any order gives the same final state.
     */
    public void setZFSJ(String ZFSJ) {
        this.ZFSJ = ZFSJ;
    }
}

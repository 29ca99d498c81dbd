package com.bellaza.einvoice.net.bean;

/**
 * Same settings as InvoiceSettingBean, plus store IDs and switches. Money limits stay strings.
 */
public class InvoiceSettingParam {
    public String printReceiptsTitle;//"连锁店", // 打印小票的标题
    public String PrintRemarks;
    public String redInvoiceEmail;// 红票发送的邮箱地址
    public String receiptsQrValidDate;//0, // 二维码有效日期  0 至少一年   1 一年
    public String monthInvoiceWarningMoney;//"1000",  // 月开票限额
    public String quarterInvoiceWarningMoney;//"2000",  // 季开票限额
    public String yearInvoiceWarningMoney;//"3000", // 年开票限额
    public String MerchantID;// 门店的编码
    public String MerchantStoreID;// 门店的id
    /**
     * The int flags below use 1 for yes and 0 for no, and all default to off.
     */
    public int IsShowInvReqRemark = 0;// int（0否，1是）
    public boolean IsUseCustom = false;// bool 是否启用默认发票开头
    public boolean IsUseDefaultInv = false;// bool是否使用自定义发票开头
    public int IsElecAutoRetry = 0;// int 电子发票开具失败是否重试（1：是，0：否）
    public int IsPaperAutoRetry = 0;// int 纸票开具失败是否重试（1：是，0：否）

}

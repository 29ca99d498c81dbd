/*
 * Holds one merchant's registration data: company and store details, the device serial, type and
 * passwords, the payer type and per-invoice-type limits. The same class also carries the result
 * fields IsSucceeded, Msg and HtmlToUser.
 */
package com.bellaza.netcomm.stru.func;

public class RegElecPlatformInfoStru {
	public String MerchantTaxId=null;
    public String MerchantName=null;
    public String MerchantAddress=null;
    public String MerchantPhone=null;
    public String MerchantBank=null;
    public String MerchantBankAccount=null;
    public String Payee=null;
    public String Reviewer=null;
    public String Drawee=null;
    public String StoreSign=null;
    public String StoreAddress=null;
    public String StoreContact=null;
    public String StorePhoneNumber=null;
    public String UdiskSn=null;
    public Integer UdiskType=null;
    public String UdiskPassword=null;
    public String CaPassword=null;
    public Integer VatPayerType=null;
    /**
     * These limits are kept as text, so any numeric check must parse them first.
     */
    public String SingleLimitForSpecialInv=null;
    public String SingleLimitForOrdinaryInv=null;
    public String SingleLimitForVolumeInv=null;
    public String SingleLimitForElecInv=null;
    public String ConfigPassword=null;
    public boolean IsSucceeded=false;
    public String Msg=null;
    public String HtmlToUser=null;
}

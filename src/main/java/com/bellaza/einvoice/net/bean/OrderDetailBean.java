/*
 * Holds the full detail of one invoice order as plain public fields, with nested types for its
 * control state, its trade detail and line items, and its issued invoices and their files. The two
 * helper methods read only integer codes: isEnableRetry checks RetryMode inside InvoiceCtrlState,
 * and isCanceldTrade checks InvoiceStrategy on the order itself. Every nested type is a non-static
 * inner class that implements Serializable, so each instance is tied to an enclosing
 * OrderDetailBean and is serialized along with it.
 */
package com.bellaza.einvoice.net.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    /**
     * The order amount is kept as a double, while the amounts inside TradedetailModel and
     * ItemListModel are kept as strings.
     */
    public double Orderamount;
    public String OwnOrderid;
    public int InvoiceStrategy;
    /**
     * This is an int, while TradedetailModel has a String field with the same name; the two fields
     * are independent.
     */
    public int IsPurchaserNaturalPerson;
    public int TradeDetailState;
    /**
     * This is a String here, while each InvoiceSModel holds its own Invoicestate as an int.
     */
    public String Invoicestate;
    /**
     * Must be non-null before isEnableRetry is called, because that method reads RetryMode from it
     * without checking.
     */
    public InvoiceCtrlStateModel InvoiceCtrlState;
    public String IssueStateUpdateTime;
    public String Createtime;
    public String Issuedeadline;
    public String Issuetime;
    public String OrderCreator;
    public String QrCode;
    public TradedetailModel Tradedetail;
    public List<InvoiceSModel> InvoiceS;
    public String MerName;
    public String StoreName;
    public String Code;
    public String IssueRESMsg;
    public String IssueRESCode;
    public String UdiskSn;
    public String ThirdOrderNumber;
    public String PreviewUrl;

    /**
     * Returns true only when RetryMode is 1, 4 or 5. For example, RetryMode 4 gives true and
     * RetryMode 2 gives false. A null InvoiceCtrlState makes this throw NullPointerException.
     */
    public boolean isEnableRetry(){
        return InvoiceCtrlState.RetryMode == 1 || InvoiceCtrlState.RetryMode == 4 || InvoiceCtrlState.RetryMode == 5;
    }

    /**
     * Returns true only when InvoiceStrategy is 101, 102, 103 or 200. For example, 102 gives true,
     * while 104 gives false, and so does 0, the default for an unset int.
     */
    public boolean isCanceldTrade(){
        return InvoiceStrategy == 101 || InvoiceStrategy == 102 || InvoiceStrategy == 103||InvoiceStrategy ==200;
    }

    public class InvoiceCtrlStateModel implements Serializable{
        public int RetryMode;
        public int TradeState;
    }

    /**
     * Holds the trade detail as a mix of String, int and Integer fields. The Integer fields can be
     * null, while the int fields default to 0.
     */
    public class TradedetailModel implements Serializable{
        public String CustomerAmount;
        public String NoFollow;
        public int InvoiceTypeIdParsed;
        public String Drawee;
        public String InvoiceCode;
        public String InvoiceNum;
        public String IsCheckPurchaser;
        public int InvoiceType;
        public String SpecialInvoiceType;
        public String TargetDeviceId;
        /**
         * This is an int here, while ItemListModel keeps its per-item TaxExcludingAmount as a
         * String.
         */
        public int TaxExcludingAmount;
        public String DoNotPush;
        public String IsCommissionRebate;
        public String CustomerRemark;
        public String Remarks;
        public String LoginPassword;
        public String LoginName;
        public String PurchaserBankAndAccount;
        public String PurchaserTaxID;
        public String PurchaserAddr;
        public String TotalTax;
        public String PurchaserBank;
        public String PurchaserMobile;
        public String PurchaserCardNum;
        public String FullDigitalInvoiceNum;
        public String Operator;
        public String OperatorTaxID;
        public String OperatorIDType;
        public String OperatorIDNumber;
        public String OperatorNationality;
        public String PurchaserName;
        /**
         * Differs from PurchaserTaxID above only in letter case; they are two separate fields.
         */
        public String PurchaserTaxId;
        public List<ItemListModel> ItemList;
        public String PurchaserAddrAndPhone;
        public String RequestTrackId;
        public String PurchaserEmail;
        public String Payee;
        public String MerchantTaxID;
        public String DeviceSnVerify;
        public String MerchantName;
        /**
         * A boxed Integer, so an unset value stays null rather than 0, and unboxing it without a
         * check throws.
         */
        public Integer IsShowMerchantBankInfo;
        public String MerchantBankAndAccount;
        public String Reviewer;
        public Integer IsShowPurchaserBankInfo;
        public String MerchantPhone;
        public String CatalogVer;
        public String RequestValidTimeS;
        public String OriginInvoiceNum;
        public String MerchantAddrAndPhone;
        public int LevyingType;
        public String PurchaserAccount;
        public String PurchaserFptAcc;
        public String MerchantAddress;
        public String MerchantNote;
        public String EtaxLoginName;
        public String NegSpclInvSellerTaxID;
        public String TaxRateReason;
        public String NegOrdInvReason;
        public String PurchaserPhone;
        public String NegSpclInvSellerName;
        public String NegSpecialInvoicePermitNum;
        public String MerchantBankAccount;
        public String MerchantBank;
        public String TotalAmountTaxExcluded;
        public String TotalAmount;
        public int IssueType;
        public int ListFlag;
        public String OriginInvoiceCode;
        public String OriginInvoiceMonth;
        public String NegSpclInvType;
        public String SummaryTaxRate;
        /**
         * SpecialInvoiceRealEstateBean.checkValid reports the first required field missing from
         * this block.
         */
        public SpecialInvoiceRealEstateBean RealEstateInfo;
        public String IsPurchaserNaturalPerson;
    }

    /**
     * One line item of the trade. Every value, including quantity, price and tax rate, is text, so
     * it must be parsed before any arithmetic.
     */
    public class ItemListModel implements Serializable{
        public String DiscountTax;
        public String Amount;
        public String HasPreferentialPolicy;
        public String CatalogCode;
        public String CatalogName;
        public String Specifications;
        public String UnitPrice;
        public String EntryType;
        public String IsRefinedOil;
        public String CatalogShortName;
        public String Unit;
        public String ItemName;
        public String Tax;
        public String TaxRate;
        public String AmountTaxExcluded;
        public String CleanItemName;
        public String CustomCatalogCode;
        public String DiscountAmountTaxExcluded;
        public String PreferentialPolicy;
        public String DiscountAmount;
        public String TaxFreeType;
        public String TaxFreeTypeStr;
        public String UnitPriceTaxExcluded;
        public String Quantity;
        public String TaxExcludingAmount;
    }

    public class InvoiceSModel implements Serializable{
        public int Invoicestate;
        public String amount;
        public String Invoicecode;
        public String Code;
        public int Invoicetype;
        public int index;
        public String Invoicenum;
        public List<FileListModel> FileList;
        public String Invalistate;
    }

    public class FileListModel implements Serializable{
        public String ContentType;
        public int FileType;
        public String InvoiceData;
        public String Code;
        public String FileName;
    }
}

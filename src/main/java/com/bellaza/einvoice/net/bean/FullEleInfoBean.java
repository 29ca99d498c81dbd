/*
 * Store invoicing details: tax ID, remaining credit as text, special invoice types, accounts, and
 * address and bank lists. AcountBean is an inner, not static, class, so building one needs an
 * enclosing FullEleInfoBean.
 */
package com.bellaza.einvoice.net.bean;

import java.util.List;

public class FullEleInfoBean {

    public int MerBeloCipOrgId;
    public String TaxId;
    public String RemainCreditLimit;
    public List<Integer> SpecialInvoiceTypes;

    public List<AcountBean> AccountList;
    public List<MerchantAddressAndPhoneBean> MerchantAddressAndPhoneList;
    public List<MerchantBankAndAccountBean> MerchantBankAndAccountList;

    public class AcountBean {

        public String Account;
        public String CipOrgId;
        public String Name;
        public String RealName;
        public int IsDefault;
    }
}

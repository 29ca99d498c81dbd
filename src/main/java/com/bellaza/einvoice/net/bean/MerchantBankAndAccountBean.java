/*
 * Merchant contact and bank record whose bank and account fields may carry a suffix starting at
 * the first ◆. The get methods strip that suffix and the set methods re-attach it.
 */
package com.bellaza.einvoice.net.bean;

public class MerchantBankAndAccountBean {
    public String MerchantAddress;
    public String MerchantPhone;

    public String MerchantBank;
    public String MerchantBankAccount;

    /**
     * Leaves MerchantBank unchanged and returns bankName plus the stored suffix. For example, a
     * stored "A◆x" with "B" gives "B◆x", while no ◆ or a null field gives just "B".
     */
    public String setBank(String bankName) {
        if (MerchantBank == null) {
            return bankName;
        } else {
            int i = MerchantBank.indexOf("◆");
            return i == -1 ?  bankName : bankName + MerchantBank.substring(i);
        }
    }

    public String setMerchantBankAccount(String bankAccount) {
        if (MerchantBankAccount == null) {
            return bankAccount;
        } else {
            int i = MerchantBankAccount.indexOf("◆");
            return i == -1 ?  bankAccount : bankAccount + MerchantBankAccount.substring(i);
        }
    }

    /**
     * Returns null when the field is null; "12◆x" gives "12", and a value without ◆ comes back
     * whole.
     */
    public String getCrvBankAccountSet(){
        if (MerchantBankAccount == null) {
            return null;
        } else {
            int i = MerchantBankAccount.indexOf("◆");
            return  i != -1 ? MerchantBankAccount.substring(0, i) : MerchantBankAccount;
        }
    }

    public String getCrvBankSet() {
        if (MerchantBank == null) {
            return null;
        } else {
            int i = MerchantBank.indexOf("◆");
            return i != -1 ? MerchantBank.substring(0, i) : MerchantBank;
        }
    }
}

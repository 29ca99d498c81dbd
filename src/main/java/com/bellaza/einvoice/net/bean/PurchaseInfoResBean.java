/*
 * Pairs a display label with one purchaser record holding name, code, tax number, address,
 * telephone and bank details.
 */
package com.bellaza.einvoice.net.bean;

public class PurchaseInfoResBean {
    
    public String label;
    public PurchaseInfoBean value;
    
    /**
     * A static nested class, so it can be created without an enclosing PurchaseInfoResBean.
     */
    public static class PurchaseInfoBean {
        
        public String name;
        
        public String code;
        
        public String taxNo;
        
        public String address;
        
        public String telephone;
        
        public String buyerBankNum;
        
        public String buyerBankAcc;
    }
}

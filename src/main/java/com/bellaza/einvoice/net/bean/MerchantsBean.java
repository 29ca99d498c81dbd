/*
 * Merchant entry with its store list and authority details. StoreItemBean is an inner, not static,
 * class, so each one needs an enclosing MerchantsBean, and its own StoreList is a string rather
 * than a list.
 */
package com.bellaza.einvoice.net.bean;

import java.util.List;

public class MerchantsBean {

    public int Id;
    public String Name;
    public String Type;
    public List<StoreItemBean> StoreList;

    public int CipMerchantId;// 门店CIP商户ID
    public int BelongSuperiorId;// 所属运营商CIP数据权限ID
    public String UserId;// 当前用户CIP数据权限ID
    public int CipOrgType;// CIP组织机构类别 50 ：VAT供应商、60：供应商、70：联营商、80：员工。100:普通会员 610:超轻松
    public String MerchantID;// 收银组织机构ID
    public String MerchantStoreID;// 收银组织机构ID
    public String VatPayerType;// 纳税人类别 （1：一般纳税人2：小规模纳税人
    public String AuthorityTemplateId;// 权限模板ID 8：管理员模板 32：操作人员模板
    public int FDAuthType;// 全电授权状态 0：未授权 1：为授权

    /**
     * The only field in this class given a default, false.
     */
    public boolean isChecked =false;

    public class StoreItemBean {
        public int Id;
        public int MerchantType;//(商家/供应商0，运营商1)
        public int CipMerchantId;
        public String MerchantID;
        public String MerchantStoreID;
        public String TaxId;
        public String Name;
        public String StoreList;
    }
}

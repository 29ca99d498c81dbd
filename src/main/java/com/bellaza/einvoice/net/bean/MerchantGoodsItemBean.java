package com.bellaza.einvoice.net.bean;

//由于包装是一样的 名字只好最大公约数简了
public class MerchantGoodsItemBean {
    public String ItemName;//商家检验码
    /**
     * Boxed and null by default; the server assigns it.
     */
    public Long ItemId = null;//商家编码(服务端自增)
    public String MerchantID; // 门店编号
    public String MerchantStoreID; // 门店ID

    public String CatalogShortName; // 商品目录别名
    public String CatalogName; // 商品目录全称
    public String CatalogCode; // 商品目录号
    public String TaxRate; // 营改增税率
    public String PreferentialPolicy; // 优惠政策标识
    /**
     * An int code from 5 to 10.
     */
    public int TaxFreeType; // 5-免税,6-不征税,7-普通零税率,8-超低零税率,9-普通百分比,10-超低百分比
    public String Unit;// 与服务器的名称冲突
    public String UnitPrice;// 与服务器的名称冲突
    public String Quantity;// 与服务器的名称冲突
    public String Amount;// 与服务器的名称冲突
    public String Specifications;// 与服务器的名称冲突
    public String GoodUnitPrice;// 与服务器的名称冲突
    public String GoodNum;// 与服务器的名称冲突
    public String GoodAmount;// 与服务器的名称冲突
    /**
     * Several IDs joined by commas, for example "3,7,12".
     */
    public String ItemIds; // 逗号分隔的ID串

    public boolean IsDefaultGood;//是否为缺省商品
    public boolean IsCommonGood;//是否为常用商品
    public int HasSubCatalog; // direct  是叶子节点 =0   -- false
    /**
     * Both modes are strings and default to "0".
     */
    public String CursorMode = "0";   // 开票期间的光标控制模式(0：开票时商品自动尾部定位，1：不移动,2：开票时商品自动头部定位)
    public String PriceMode ="0";   //开票期间的商品单价模式(0：开票最后条目模式，1：商品列表最后条目)

}

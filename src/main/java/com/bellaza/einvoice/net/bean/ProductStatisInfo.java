/*
 * Holds one product statistics row as a node for the adapter library's node tree, with the invoice
 * kind stored as a byte.
 */
package com.bellaza.einvoice.net.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class ProductStatisInfo extends BaseNode {
    public String CatalogCode;// 商品编码
    public String InvoiceNumber;// 发票号码
    public String Unit;// 单位
    public String Quantity;// 数量
    public String AmountTaxExcluded;// 金额
    public String Tax;// 税额
    public byte InvoiceKind;// 票种


    @Override
    public List<BaseNode> getChildNode() {
        // Returns null, so this node declares no child nodes.
        return null;
    }
}

/*
 * Expandable tree node for per-product invoice statistics, with ProductInfos as its children.
 */
package com.bellaza.einvoice.net.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票商品统计bean
 */
public class InvoiceProductStatisBean extends BaseExpandNode {
    public String CatalogCode;// 目录编码


    public String name;//品名
    public String Quantity;//数量
    public String AmountTaxExcluded;//不含税金额
    public String Tax;//税额
    public List<ProductStatisInfo> ProductInfos;//二级展示


    @Override
    public List<BaseNode> getChildNode() {//三级展示
        if (ProductInfos == null) {
            return null;
        }
        return new ArrayList<>(ProductInfos);
    }
}

/*
 * Holds one catalog entry: item name, short name, category name and category code.
 */
package com.bellaza.einvoice.net.bean;

public class SpbmBean {
    public String ItemName ;//项目名称
    public String CatalogShortName ;//商品和服务简称
    public String CatalogName ;//商品和服务分类名称
    public String CatalogCode ;//商品和服务分类编码
}

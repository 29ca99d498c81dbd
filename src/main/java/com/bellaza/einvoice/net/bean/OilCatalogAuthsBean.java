/*
 * Paged result: a total count plus rows of oil catalog authorisation entries. The entry class is
 * static and Serializable, so entries stand alone without an outer instance.
 */
package com.bellaza.einvoice.net.bean;

import java.io.Serializable;
import java.util.List;

//{
//  "total": 1,
//  "rows": [ 发票列表 ]
//}
public class OilCatalogAuthsBean {
    public int total;
    public List<OilCatalogAuthBean> rows;

    public static class OilCatalogAuthBean implements Serializable {
        public String IsAuthorised; // 1:授权，0:未授权
        public String CategoryName; // 种类
        public String CatalogName; // 油气项目
        public String CatalogCode; // 油气编码
        public String CatalogShortName; // 简称
    }
}

/*
 * Holds the offered tax rate options and the default rate, all as strings; the sample shows the
 * list also contains a non-numeric option, so not every entry parses as a number.
 */
package com.bellaza.einvoice.net.bean;

import java.util.List;

public class TaxRateBean {
    /*{"TaxRatelist":["0","0.01","0.03","0.06","0.09","0.13","0.17","简易计税"],"SelectMaxTaxRate":"0.17"}*/

    public List<String> TaxRatelist;//税率列表
    public String SelectMaxTaxRate;//默认税率
}

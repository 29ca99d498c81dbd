/*
 * Package-private empty class with only a public no-argument constructor.
 */
package com.bellaza.einvoice.net.bean;

class FullEleAccountRealBean {

    public FullEleAccountRealBean() {
    }
}

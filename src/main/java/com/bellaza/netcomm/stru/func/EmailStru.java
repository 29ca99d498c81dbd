/*
 * Body of a send-email request: recipient, subject, body, attachment name, device and taxpayer
 * identifiers, and an EmailType number.
 */
package com.bellaza.netcomm.stru.func;

/**
 * 协议：发送Email
 */
public class EmailStru {
    /**
     * 消息体：发送Email
     */
    public String UserEmail;
    public String Title;
    public String Body;
    public String FileName;
    public String UDiskNo;
    /**
     * Defaults to HZTJ, value 1; CGL is 2.
     */
    public int    Type = EmailType.HZTJ.value();
    public String TaxId;
    public String SN;

    public enum EmailType {
        HZTJ(1), CGL(2);

        private int _value;

        EmailType(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }
}

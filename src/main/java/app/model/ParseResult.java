package app.model;

import java.io.Serializable;

/** The outcome of an encode, decode or parse step: success, error text and the value it gave. */
public class ParseResult implements Serializable {
    public boolean isSuccess;
    public String errMsg;
    /** The encoded bytes or decoded text. */
    public Object data;
    /** The raw value of a TLV. */
    public Object value;
    /** The sync index a broadcast result answers (SyncManager). */
    public int index;
    /** The checked file's SHA-256 value (FotaManager). */
    public int sha256;
}

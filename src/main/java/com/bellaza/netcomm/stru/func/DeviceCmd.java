/*
 * Holds one device command: ID, operation, payload text, protocol fields and a sync flag.
 */
package com.bellaza.netcomm.stru.func;

import java.util.Date;

public class DeviceCmd{
    public long RequestId;
    public String OpType;
    public String Data;
    public int ProtocolVer;
    public int ProtocolType;
    public boolean IsSync;
    /**
     * Set to the creation time; transient, so serializers that honor the modifier leave it out.
     */
    public transient Date addTime = new Date();
}

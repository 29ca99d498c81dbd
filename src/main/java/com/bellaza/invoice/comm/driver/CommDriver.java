/*
 * Contract for a driver that returns its communication object and the communication types it
 * supports.
 */
package com.bellaza.invoice.comm.driver;

import java.util.List;

import app.usb.comm.CommBase;
import app.usb.comm.CommType;

public interface CommDriver {

    public CommBase getCommAbility();
    public List<CommType> getSupportCommType();
}

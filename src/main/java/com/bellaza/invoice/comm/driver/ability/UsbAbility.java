/*
 * Opens a USB link to one configured device and moves raw byte packets over it for the CommBase
 * layer. open lists the attached devices through UsbManager and hands each to setupDevice, which
 * matches the vendor and product id, and optionally the interface class, subclass and protocol,
 * from the UsbCommDevice. It picks an IN and an OUT endpoint, bulk first with interrupt as
 * fallback, asks for permission if needed, then opens and claims the interface and sets
 * isConnected. sendData, sendDataBlock and recvDataLock run transfers on the chosen endpoints and
 * so need a successful open first; close releases the connection so open can run again.
 */
package com.bellaza.invoice.comm.driver.ability;

import device.UsbCommDevice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import db.AppUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import app.usb.comm.CommBase;

import lombok.SneakyThrows;

public class UsbAbility extends CommBase {
    private UsbCommDevice mDev;
    private Context mContext;
    public UsbDevice usbDevice;
    public UsbInterface usbInterface;
    public UsbEndpoint inEndPoint;
    public UsbEndpoint outEndPoint;
    /**
     * Open connection, non-null from a successful setupDevice until close; recvDataLock returns
     * null while it is null.
     */
    public UsbDeviceConnection deviceConnection;
    /**
     * Native file descriptor of deviceConnection, recorded after the interface is claimed.
     */
    public int usbId;
    /**
     * Read length for recvDataLock: set to the interrupt IN endpoint's max packet size in the
     * fallback path, otherwise left at 0, which recvDataLock turns into 8192.
     */
    private int rcvSize = 0;
    /**
     * Set once an OUT (bGetOutPoint) or IN (bGetInPoint) endpoint is chosen; the interrupt
     * fallback only fills a direction whose flag is still false.
     */
    public boolean bGetOutPoint = false;
    public boolean bGetInPoint = false;

    private UsbAbility() {
    }

    /**
     * The context is used for UsbManager and the permission intent, and dev supplies the ids that
     * setupDevice matches against.
     */
    public UsbAbility(Context ctx, UsbCommDevice dev) {
        mContext = ctx;
        mDev = dev;
    }

    /**
     * Returns at once when already connected. Any exception from setupDevice, such as missing ids
     * or a permission request, ends the device loop and leaves open unchecked through
     * SneakyThrows.
     */
    @Override
    @SneakyThrows
    public void open() {
        AppUtils.logDebug("usb comm open");
        if (isConnected) {
            return;
        }
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        AppUtils.logDebug("getDeviceList:" + deviceList.size());
        // An empty list fails instead of returning quietly, so the caller learns that no USB
        // device is attached.
        if (deviceList.size() <= 0) {
            throw new IOException("no device detect");
        }
        Collection<UsbDevice> values = deviceList.values();
        // Devices whose ids don't match are skipped inside setupDevice.
        for (UsbDevice usbDevice : values) {
            setupDevice(usbDevice);
        }
    }

    /**
     * The ids are compared as decimal strings: a device with vendor id 1155 matches only if
     * mDev.vendorId is "1155". Throws when mDev or either id is null, even for a device that would
     * not match.
     */
    @SneakyThrows
    public void setupDevice(UsbDevice usbDevice) {
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        int productId = usbDevice.getProductId();
        int vendorId = usbDevice.getVendorId();
        if (null == mDev || null == mDev.productId || null == mDev.vendorId) {
            throw new IOException("dev id err");
        }
        AppUtils.logDebug("procId:" + productId + " vendorId:" + vendorId + " ,dec pid:" + mDev.productId + " ,dev vid:" + mDev.vendorId);
        if (mDev.productId.equals("" + productId)
                && (mDev.vendorId.equals("" + vendorId))) {
            int interfaceCount = usbDevice.getInterfaceCount();
            AppUtils.logDebug("interfaceCount:" + interfaceCount);
            for (int i = 0; i < interfaceCount; i++) {
                usbInterface = usbDevice.getInterface(i);
                AppUtils.logDebug("i:" + i + " getInterfaceClass:" + usbInterface.getInterfaceClass() + " getInterfaceSubclass:" + usbInterface.getInterfaceSubclass() + " getInterfaceProtocol:" + usbInterface.getInterfaceProtocol());
                // With interfaceClass null every interface matches; subclass and protocol are
                // checked only when interfaceClass is set and they are non-null. For example,
                // class "7", subclass null and protocol "2" accepts any class-7 interface with
                // protocol 2.
                if (
                        (null == mDev.interfaceClass || mDev.interfaceClass.equals("" + usbInterface.getInterfaceClass()))
                                && (null == mDev.interfaceClass || null == mDev.interfaceSubclass || mDev.interfaceSubclass.equals("" + usbInterface.getInterfaceSubclass()))
                                && (null == mDev.interfaceClass || null == mDev.interfaceProtocol || mDev.interfaceProtocol.equals("" + usbInterface.getInterfaceProtocol()))
                ) {
                    this.usbDevice = usbDevice;
                    String tempDeviceName = usbDevice.getDeviceName();
                    int endpointCount = usbInterface.getEndpointCount();
                    AppUtils.logDebug("setup device:" + tempDeviceName + " endpointCount:" + endpointCount);
                    for (int j = 0; j < endpointCount; ++j) {
                        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);
                        AppUtils.logDebug("endpoint.getType:" + usbEndpoint.getType() + " " + usbEndpoint.getDirection());
                        // Bulk endpoints are taken first; a later bulk endpoint of the same
                        // direction replaces an earlier one.
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                            if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                                outEndPoint = usbEndpoint;
                                bGetOutPoint = true;
                            } else {
                                inEndPoint = usbEndpoint;
                                bGetInPoint = true;
                            }
                        }
                    }
                    // fall back to interrupt endpoints when bulk ones are missing
                    if (!bGetInPoint || !bGetOutPoint) {
                        for (int j = 0; j < endpointCount; ++j) {
                            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);
                            AppUtils.logDebug("endpoint.getType:" + usbEndpoint.getType() + " " + usbEndpoint.getDirection());
                            if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                                if (!bGetOutPoint && usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                                    outEndPoint = usbEndpoint;
                                    bGetOutPoint = true;
                                } else if (!bGetInPoint && usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                                    inEndPoint = usbEndpoint;
                                    // Only this path sets rcvSize, so reads on an interrupt IN
                                    // endpoint ask for at most one packet, e.g. 64 bytes for a
                                    // 64-byte endpoint.
                                    rcvSize = inEndPoint.getMaxPacketSize();
                                    bGetInPoint = true;
                                }
                            }
                        }
                    }
                    if (outEndPoint == null || inEndPoint == null) {
                        throw new IOException("Not all needed endpoints found!");
                    }
                    // Without permission the request goes out as a broadcast and open fails;
                    // nothing here waits for the answer, so open must be called again once
                    // permission is granted.
                    if (!usbManager.hasPermission(usbDevice)) {
                        Intent intent = new Intent("com.crestv.invoice.USB_PERMISSION");
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
                        usbManager.requestPermission(usbDevice, pendingIntent);
                        throw new IOException("need permission");
                    }
                    deviceConnection = usbManager.openDevice(usbDevice);
                    AppUtils.logDebug("usbInterface:" + usbInterface + " deviceConnection:" + deviceConnection);
                    // Passing true as the force flag lets the claim detach a kernel driver bound
                    // to the interface.
                    deviceConnection.claimInterface(usbInterface, true);
                    usbId = deviceConnection.getFileDescriptor();
                    AppUtils.logDebug("begin init:" + tempDeviceName + " out:" + outEndPoint.getAddress() + " out max size:" + outEndPoint.getMaxPacketSize() + " in max size:" + inEndPoint.getMaxPacketSize() + " in:" + inEndPoint.getAddress() + " venId:" + usbDevice.getVendorId() + " proId:" + usbDevice.getProductId());
                    // Returning stops the interface loop at the first interface that connects.
                    isConnected = true;
                    return;
                }
            }
        }
    }


    @Override
    public void close() throws IOException {
        // Fails when open never succeeded or close already ran.
        if (deviceConnection == null)
            throw new IOException("Already closed");
        deviceConnection.close();
        // Clearing the flag lets a later open reconnect instead of returning early.
        isConnected = false;
        deviceConnection = null;
    }

    @Override
    public byte[] recvDataLock(int timeout) {
        final int littleSz = 8192;
        byte[] rcvData = null;
        if (deviceConnection != null) {
            int rcvLen = 0;
            byte[] buffer = new byte[littleSz];
            // A value of 0 means no interrupt IN size was recorded, so up to the whole 8192-byte
            // buffer is requested.
            if (rcvSize == 0) {
                rcvSize = littleSz;
            }
            rcvLen = deviceConnection.bulkTransfer(inEndPoint, buffer, rcvSize, timeout);

            // A timeout or error gives a non-positive length and the method returns null;
            // otherwise the bytes are copied into an array of exactly rcvLen.
            if (rcvLen > 0) {
                rcvData = new byte[rcvLen];
                System.arraycopy(buffer, 0, rcvData, 0, rcvLen);
            }
        }
        return rcvData;
    }


    @Override
    public int sendData(byte[] byteBuf) {
        // Uses a fixed 100 ms timeout.
        return sendDataBlock(byteBuf, 100);
    }

    @Override
    public int sendDataBlock(byte[] byteBuf, final int timeout) {

        // Returns the byte count from bulkTransfer, a negative value on failure, or -1 when open
        // has not succeeded.
        if (isConnected) {
            return deviceConnection.bulkTransfer(outEndPoint, byteBuf, byteBuf.length, timeout);
        } else {
            return -1;
        }
    }

}

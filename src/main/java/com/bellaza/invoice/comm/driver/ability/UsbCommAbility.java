/*
 * Opens a USB link to one configured device using only bulk endpoints and moves raw byte packets
 * over it for the CommBase layer. open passes each attached device to setupDevice, which matches
 * the configured ids and optional interface class, subclass and protocol, takes a bulk IN and a
 * bulk OUT endpoint from a matching interface, requests permission if it is missing, then opens
 * and claims the interface and sets isConnected. Transfers run on those endpoints, so sendData,
 * sendDataBlock and recvDataLock need a successful open; close drops the connection so open can
 * run again.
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

public class UsbCommAbility extends CommBase {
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

    private UsbCommAbility() {
    }

    public UsbCommAbility(Context ctx, UsbCommDevice dev) {
        mContext = ctx;
        mDev = dev;
    }

    @Override
    public void open() throws IOException {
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
        for (UsbDevice usbDevice : values) {
            setupDevice(usbDevice);
        }
    }

    /**
     * The ids are compared as decimal strings: a device with product id 22336 matches only if
     * mDev.productId is "22336". Throws when mDev or either id is null, even for a device that
     * would not match.
     */
    @SneakyThrows
    public void setupDevice(UsbDevice usbDevice) {
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        int productId = usbDevice.getProductId();
        int vendorId = usbDevice.getVendorId();
        if (null == mDev || null == mDev.productId || null == mDev.vendorId) {
            throw new IOException("dev id err");
        }
        AppUtils.logDebug("procId:" + productId + " vendorId:" + vendorId);
        if (mDev.productId.equals("" + productId)
                && (mDev.vendorId.equals("" + vendorId))) {
            int interfaceCount = usbDevice.getInterfaceCount();
            AppUtils.logDebug("interfaceCount:" + interfaceCount);
            // The !isConnected condition stops the scan after the first interface that connects,
            // without returning.
            for (int i = 0; i < interfaceCount && !isConnected; i++) {
                usbInterface = usbDevice.getInterface(i);
                AppUtils.logDebug("i:" + i + " getInterfaceClass:" + usbInterface.getInterfaceClass() + " getInterfaceSubclass:" + usbInterface.getInterfaceSubclass() + " getInterfaceProtocol:" + usbInterface.getInterfaceProtocol());
                // With interfaceClass null every interface matches; subclass and protocol are
                // checked only when interfaceClass is set and they are non-null, so class "7" with
                // subclass null accepts any subclass.
                if (
                        (null == mDev.interfaceClass || mDev.interfaceClass.equals("" + usbInterface.getInterfaceClass()))
                                && (null == mDev.interfaceClass || null == mDev.interfaceSubclass || mDev.interfaceSubclass.equals("" + usbInterface.getInterfaceSubclass()))
                                && (null == mDev.interfaceClass || null == mDev.interfaceProtocol || mDev.interfaceProtocol.equals("" + usbInterface.getInterfaceProtocol()))
                ) {
                    this.usbDevice = usbDevice;
                    String tempDeviceName = usbDevice.getDeviceName();
                    int endpointCount = usbInterface.getEndpointCount();
                    AppUtils.logDebug("setup device:" + tempDeviceName + " endpointCount:" + endpointCount);
                    inEndPoint = null;
                    outEndPoint = null;
                    for (int j=0; j < endpointCount; ++j) {
                        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(j);
                        AppUtils.logDebug("endpoint.getType:" + usbEndpoint.getType() + " " + usbEndpoint.getDirection());
                        // Interrupt and other endpoint types are ignored, so an interface with
                        // only interrupt endpoints fails the check below.
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                            if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            	outEndPoint = usbEndpoint;
                            }else{
                            	inEndPoint = usbEndpoint;
                            }
                        }
                    }
                    // The endpoint fields are cleared for each interface, so only a pair found on
                    // this interface satisfies this check.
                    if (outEndPoint == null || inEndPoint == null) {
                        // The exception ends the scan, so later interfaces of this device are not
                        // tried.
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
                    AppUtils.logDebug("begin init:" + tempDeviceName + " out:" + outEndPoint.getAddress() + " out max size:" + outEndPoint.getMaxPacketSize() + " in max size:"+inEndPoint.getMaxPacketSize() + " in:" +  inEndPoint.getAddress()+ " venId:" + usbDevice.getVendorId() + " proId:" + usbDevice.getProductId());
                    isConnected = true;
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

            // Always requests up to the full 8192-byte buffer, whatever the endpoint's packet
            // size; a non-positive result from a timeout or error makes the method return null.
            rcvLen = deviceConnection.bulkTransfer(inEndPoint, buffer, littleSz, timeout);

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
        }else {
            return -1;
        }
    }

}

/*
 * Driver for a USB HID device that follows the CDC driver's pattern. The constructor casts the
 * request to a UsbCommDevice and builds one inner ability, which getCommAbility returns. Open logs
 * a message, runs the parent open and checks that an interface and a device were found. It sends
 * no control requests. Close releases the interface before the parent close runs.
 */
package com.bellaza.invoice.comm.driver;

import device.CommRequest;
import device.UsbCommDevice;

import android.content.Context;

import app.usb.comm.CommBase;
import app.usb.comm.CommType;

import com.bellaza.invoice.comm.driver.ability.UsbAbility;

import db.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UsbHidDriver implements CommDriver {

    public Context mContext;

    public UsbCommDevice mDev;
    public UsbHidAbility mComm;

    public static final int DEFAULT_READ_BUFFER_SIZE = 16*1024;
    public static final int DEFAULT_WRITE_BUFFER_SIZE = 16*1024;



    public UsbHidDriver(Context context, CommRequest dev) {
        // A request that is not a UsbCommDevice causes a ClassCastException.
        mDev = (UsbCommDevice)dev;
        mContext = context;
        mComm =  new UsbHidAbility(mContext,mDev );
    }



    @Override
    public CommBase getCommAbility() {
        return mComm;
    }

    @Override
    public List<CommType> getSupportCommType() {
        // This is a fresh single-entry list holding USB_HID.
        List<CommType> types = new ArrayList<>();
        types.add(CommType.USB_HID);
        return types;
    }


    public class UsbHidAbility extends UsbAbility {
        public UsbHidAbility(Context context, UsbCommDevice dev) {
            super(context, dev);
        }

        @Override
        public void close() throws IOException {
            // Without a connection, close throws an IOException instead of releasing anything.
            if (deviceConnection == null) {
                throw new IOException("Already closed");
            }
            deviceConnection.releaseInterface(usbInterface);
            super.close();
        }

        @Override
        public void open() {
            AppUtils.logDebug("hidpos open");
            try {
                super.open();

                if (usbInterface == null || usbDevice == null) {
                    // The error text is the same as in the CDC driver, even though this ability is
                    // for HID.
                    throw new IOException("not find cdc usb");
                }
            } catch (IOException e) {
                // Lets the checked IOException escape an open that declares no throws clause.
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception from a method that declares none
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

}

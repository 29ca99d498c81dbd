/*
 * Driver for a USB CDC serial device. The constructor builds one inner ability bound to the
 * device, and getCommAbility returns that same object on every call. Opening it runs the parent's
 * USB open, checks that an interface and a device were found, sends the line coding, and then
 * raises DTR. Closing it releases the interface before the parent close runs.
 */
package com.bellaza.invoice.comm.driver;

import device.CommRequest;
import device.UsbCommDevice;

import android.content.Context;
import android.hardware.usb.UsbConstants;

import app.usb.comm.CommBase;
import app.usb.comm.CommType;

import com.bellaza.invoice.comm.driver.ability.UsbAbility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UsbCdcDriver implements CommDriver {

    public Context mContext;

    public UsbCommDevice mDev;
    public UsbSerialCommAbility mComm;

    public static final int DEFAULT_READ_BUFFER_SIZE = 16*1024;
    public static final int DEFAULT_WRITE_BUFFER_SIZE = 16*1024;



    public UsbCdcDriver(Context context, CommRequest dev) {
        // The request must be a UsbCommDevice; any other type fails here with a
        // ClassCastException.
        mDev = (UsbCommDevice)dev;
        mContext = context;
        mComm =  new UsbSerialCommAbility(mContext,mDev );
    }



    @Override
    public CommBase getCommAbility() {
        return mComm;
    }

    @Override
    public List<CommType> getSupportCommType() {
        // A new list is built on each call, and it holds USB_CDC alone.
        List<CommType> types = new ArrayList<>();
        types.add(CommType.USB_CDC);
        return types;
    }


    public class UsbSerialCommAbility extends UsbAbility {
        /**
         * CDC class request codes, passed as the request argument of send_acm_control.
         */
        public int SET_LINE_CODING = 0x20;
        public int GET_LINE_CODING = 0x21;
        public int SET_CONTROL_LINE_STATE = 0x22;
        public int SEND_BREAK = 0x23;

        public UsbSerialCommAbility(Context context, UsbCommDevice dev) {
            super(context, dev);
        }

        @Override
        public void close() throws IOException {
            // With no connection held, close throws an IOException instead of releasing anything.
            if (deviceConnection == null) {
                throw new IOException("Already closed");
            }
            deviceConnection.releaseInterface(usbInterface);
            super.close();
        }

        @Override
        public void open() {
            try {
                super.open();

                if (usbInterface == null || usbDevice == null) {
                    throw new IOException("not find cdc usb");
                }

                // The line coding is sent before the control-line state. Both results are ignored,
                // so a failed transfer does not stop open.
                set_acm_param();
                set_acm_dtr(true, false);
            } catch (IOException e) {
                // Lets the checked IOException leave open even though open declares no throws
                // clause.
                throw sneakyThrow(e);
            }
        }


        public int send_acm_control(int request, int value, byte data[]) {
            int dataLength = data != null ? data.length : 0;
            // The request type combines class with interface recipient, and the direction bit is
            // clear, so this is host-to-device. The index is 0, and the timeout is 100 ms. The
            // call returns the number of bytes moved, or a negative value on failure.
            int result = deviceConnection.controlTransfer(
                    UsbConstants.USB_TYPE_CLASS | 0x01, request, value,
                    0, data, dataLength, 100);
            return result;
        }


        public int set_acm_dtr(boolean dtr, boolean rts) {
            // DTR is bit 0 and RTS is bit 1, so open's call with (true, false) sends 1.
            int value = (dtr ? 1 : 0) | (rts ? 2 : 0);
            return send_acm_control(SET_CONTROL_LINE_STATE, value, null);
        }

        public int set_acm_param() {
            // Seven bytes in CDC line-coding order: a four-byte little-endian rate field, then
            // stop bits, parity and data bits.
            byte[] msg = {
                    (byte) 0x00, (byte) 0xc2, (byte) 0x01, (byte) 0x00,
                    (byte) 0x00,// 1 Stop bit
                    (byte) 0x00,// None Parity
                    (byte) 8// 8 Data Bit
            };
            return send_acm_control(SET_LINE_CODING, 0, msg);
        }

        // Rethrows a checked exception from a method that declares none
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the checked exception is thrown as is. The
            // RuntimeException return type lets callers write throw, but the method never returns.
            throw (T) thrown;
        }


    }

}

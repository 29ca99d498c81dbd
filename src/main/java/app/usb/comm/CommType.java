/*
 * Channel kinds, each with a string code used as the driver lookup key.
 */
package app.usb.comm;

public enum CommType {
    USB_FTDI("usb_ftdi"),  // ftdi芯片
    USB_PL2303("usb_pl_2303"),
    USB_CDC("usb_cdc"), // 通用cdc芯片
    USB_HID("usb_hid");

    public String code;

    CommType(String c) {
        code = c;
    }
}

package device;

/**
 * A USB device to open, matched by product and vendor id as decimal text. A null interfaceClass
 * accepts any interface of the device.
 */
public class UsbCommDevice extends CommRequest {
    public String productId;
    public String vendorId;
    public String interfaceClass;
    public String interfaceSubclass;
    public String interfaceProtocol;

    public UsbCommDevice(String productId, String vendorId) {
        this.productId = productId;
        this.vendorId = vendorId;
    }
}

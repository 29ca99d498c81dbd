package device;

import app.usb.comm.CommType;

/** What DriverManager.createComm opens: the comm type picks the driver. */
public class CommRequest {
    public CommType type;
}

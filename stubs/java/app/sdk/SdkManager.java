// Stand-in for the POS vendor SDK's device manager that hands out the built-in printer
// (only on the vendor's POS hardware). Off that hardware no printer is bound: getPrinter() gives
// whatever was set in printer, null by default.
package app.sdk;

import com.brirara.apiservice.aidl.printer.UPrinter;

public final class SdkManager {
    public static final SdkManager INSTANCE = new SdkManager();

    public UPrinter printer;

    public UPrinter getPrinter() {
        return printer;
    }
}

/*
 * Shows a new-update step on whatever thread runs it, which is the main thread when UpdateListener
 * posts it: it builds a DelegateClickHolder on the current activity and passes it the index,
 * version and target file, only printing any exception.
 */
package app.startup;

import com.bellaza.einvoice.app.EInvoiceApplication;

import java.io.File;

import ui.password.DelegateClickHolder;

public final class DownloadTask implements Runnable {
    public final int index;
    public final String version;
    public final String filePath;

    public DownloadTask(int index, String version, String filePath) {
        this.index = index;
        this.version = version;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        try {
            DelegateClickHolder self = new DelegateClickHolder(EInvoiceApplication.currentActivity.get());
            // index + "" yields the decimal text of the int, e.g. 2 becomes "2".
            self.download(index + "", version, new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reports a failed update by posting a KeyQueryTask of kind 0 to the main thread, which closes the
 * service's dialog and toasts the info text.
 */
package app.startup;

import com.bellaza.einvoice.main.MainService;

import app.common.MainThreadPoster;
import app.update.UpdateListener;

public final class UpgradeHelper implements UpdateListener {

    @Override
    public final void onFailed(String info) {
        MainThreadPoster.getInstance().post(new KeyQueryTask(this, info, 0));
    }

    public final MainService service;

    public UpgradeHelper(MainService service) {
        this.service = service;
    }

}

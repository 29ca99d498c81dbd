/*
 * Boolean observer for the account list screen whose behaviour depends on type: 0 shows the
 * loading dialog for true and dismisses it for false, and any other type reloads the accounts and
 * ignores the value.
 */
package app.oil.listener;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;

public final class FullEleAccountListObserver implements Observer<Boolean> {

    public final int type;

    public final FullEleAccountListActivity activity;

    public FullEleAccountListObserver(FullEleAccountListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean it) {
        switch (type) {
            case 0:
                FullEleAccountListActivity activity = this.activity;
                // A null value fails when unboxed here, so the loading LiveData must post only
                // true or false.
                if (it) {
                    activity.showLoadingDialog();
                } else {
                    activity.dismissLoadingDialog();
                }
                break;
            default:
                FullEleAccountListActivity activity1 = this.activity;
                activity1.loadAccounts();
                break;
        }
    }
}

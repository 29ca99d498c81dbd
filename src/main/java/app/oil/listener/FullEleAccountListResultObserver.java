/*
 * Boolean observer for results of actions on the row at selectedPosition. Type 0 handles the
 * default-account result by marking that row as the default and pushing the list to the adapter.
 * Any other type handles a delete result by removing the row from both the activity list and the
 * adapter data.
 */
package app.oil.listener;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;

import app.invoice.SessionState;

public final class FullEleAccountListResultObserver implements Observer<Boolean> {

    public final int type;

    public final FullEleAccountListActivity activity;

    public FullEleAccountListResultObserver(FullEleAccountListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isSetDefault) {
        switch (type) {
            case 0:
                FullEleAccountListActivity activity = this.activity;
                // Only the row at selectedPosition gets 1 and becomes the session's account. Every
                // other row gets 0.
                if (isSetDefault) {
                    int index = 0;
                    for (FullEleAccountBean bean : activity.accounts) {
                        if (activity.selectedPosition == index) {
                            bean.IsDefaultAccount = 1;
                            SessionState.selectedFullEleAccount = bean.Account;
                        } else {
                            bean.IsDefaultAccount = 0;
                        }

                        index++;
                    }

                    // For example, with three rows and selectedPosition 1 the flags become 0, 1,
                    // 0; if selectedPosition matches no index, every row ends up with 0 and the
                    // session account is left unchanged.
                    activity.adapter.setList(activity.accounts);
                }
                break;
            default:
                FullEleAccountListActivity activity1 = this.activity;
                int position = activity1.selectedPosition;
                // -1 means no row is selected; the Boolean value is not read in this branch, so
                // only selectedPosition decides.
                if (position != -1) {
                    activity1.showToast("删除成功");
                    // Both activity.accounts and the adapter's data lose the entry at position,
                    // and each remove throws IndexOutOfBoundsException if position is past that
                    // list's end.
                    activity1.accounts.remove(position);
                    activity1.adapter.getData().remove(position);
                    activity1.adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}

/*
 * Feeds the account list screen, with the value's meaning set by type: 0 expects a LoadState and
 * drives the adapter's load-more footer, and any other type expects a list of account beans and
 * replaces the screen's data.
 */
package app.oil.listener;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;

import java.util.List;

import loadmore.LoadState;

public final class FullEleAccountListStateObserver implements Observer<Object> {

    public final int type;

    public final FullEleAccountListActivity activity;

    public FullEleAccountListStateObserver(FullEleAccountListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object it) {
        switch (type) {
            case 0:
                FullEleAccountListActivity activity = this.activity;
                LoadState state = (LoadState) it;
                // Only Fail, End and Loading change the footer; any other state, or null, leaves
                // it untouched.
                if (state == LoadState.Fail) {
                    activity.adapter.getLoadMoreModule().loadMoreFail();
                } else if (state == LoadState.End) {
                    activity.adapter.getLoadMoreModule().loadMoreEnd();
                } else if (state == LoadState.Loading) {
                    activity.adapter.getLoadMoreModule().loadMoreToLoading();
                }
                break;
            default:
                FullEleAccountListActivity activity1 = this.activity;

                // The cast is unchecked, so a list holding the wrong element type only fails
                // later, when a row is read as FullEleAccountBean.
                List<FullEleAccountBean> it1 = (List<FullEleAccountBean>) it;
                // The list is cleared and refilled in place, so any holder of this same list
                // object sees the new contents; a null value makes addAll throw.
                activity1.accounts.clear();
                activity1.accounts.addAll(it1);
                activity1.adapter.setList(activity1.accounts);
                break;
        }
    }
}

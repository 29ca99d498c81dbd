/*
 * Consumes the result of the account-list request for FullEleAccountViewModel. Type 0 filters the
 * returned accounts against SessionState and rebuilds the shared selection lists, while any other
 * type prints the Throwable. The SessionState collections are cleared and refilled on each
 * successful response, so other readers of them see the change at once.
 */
package app.invoice;

import android.text.TextUtils;

import app.common.LogUtils;
import io.reactivex.functions.Consumer;
import app.rxadapter.AppUtils;
import app.ui.base.BaseViewModel;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class EleAccountListCallback implements Consumer {
    public final int type;
    public final FullEleAccountViewModel viewModel;

    public EleAccountListCallback(FullEleAccountViewModel viewModel, int i) {
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        if (this.type != 0) {
            BaseViewModel baseViewModel = this.viewModel;
            Throwable th = (Throwable) obj;
            baseViewModel.hideLoading();
            th.printStackTrace();
            return;
        }
        FullEleAccountViewModel fullEleAccountViewModel = this.viewModel;
        BaseResponse baseResponse = (BaseResponse) obj;
        Objects.requireNonNull(fullEleAccountViewModel);
        LogUtils.logDebug("getFullEleAccountList response:" + baseResponse);
        // A null response is treated as finished verification: verified becomes true and no
        // account list is posted.
        if (baseResponse == null) {
            fullEleAccountViewModel.verified.postValue(true);
        } else {
            if (baseResponse.getErrCode() == 0) {
                List list = (List) baseResponse.getObj();
                // Both shared lists are cleared before filtering so one response never appends to
                // entries from an earlier one. This happens even when the returned list is null.
                SessionState.selectedItems.clear();
                SessionState.fullEleAccounts.clear();
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        FullEleAccountBean fullEleAccountBean = (FullEleAccountBean) iterator.next();
                        // Accounts of another org are removed from the list itself, so the posted
                        // list holds only entries whose CipOrgId equals superiorOrgId as text. For
                        // example, superiorOrgId 42 keeps CipOrgId "42". Of those, only entries
                        // with VerifyState 100 also go into the shared lists, while the others
                        // stay only in the posted list.
                        if (!fullEleAccountBean.CipOrgId.equals("" + SessionState.superiorOrgId)) {
                            iterator.remove();
                        } else if (fullEleAccountBean.VerifyState == 100) {
                            SessionState.fullEleAccounts.add(fullEleAccountBean);
                            SessionState.selectedItems.add(fullEleAccountBean.Account);
                        }
                    }
                }
                fullEleAccountViewModel.accounts.postValue(list);
            } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                fullEleAccountViewModel.count.postValue(0);
                AppUtils.showToast(baseResponse.getErrMsg());
                fullEleAccountViewModel.verified.postValue(true);
            }
        }
        fullEleAccountViewModel.hideLoading();
    }
}

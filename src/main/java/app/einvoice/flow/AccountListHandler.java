/*
 * Kotlin-style callback pair for the home screen's account list. The no-argument invoke asks the
 * view model to load merchant bank data for SessionState.serialNumber. The one-argument invoke
 * receives the loaded account list and, when it is non-empty, picks one account into
 * SessionState.selectedFullEleAccount. The current selection is kept if it is still listed;
 * otherwise the login user's account, then a default-flagged account, then the first entry is
 * chosen. The choice is then published to the shared view model's selectedAccount.
 */
package app.einvoice.flow;

import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.MerchantParam;

import java.util.List;

import app.common.LogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.invoice.SessionState;

public final class AccountListHandler
    extends Lambda
    implements Function1,
        Function0 {

    public final HomeFragment owner;

    public AccountListHandler(HomeFragment paramHomeFragment) {
        super(1);
        this.owner = paramHomeFragment;
    }

    @Override
    public final Object invoke() {
        owner.getViewModel()
            .loadMerchantBank(SessionState.serialNumber);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object paramObj) {
        List accountList = (List) paramObj;
        // A successful result zeroes this failure counter in the fragment's map, so later failures
        // count up from zero again.
        owner.merchantIndexMap.put("fullEleAccountFailLiveData", 0);
        
        if (accountList != null && !accountList.isEmpty()) {
            // When nothing is selected yet, the login user becomes the name to look for in the
            // second pass.
            String lastAccount = SessionState.getSelectedFullEleAccount();
            if (lastAccount == null) {
                lastAccount = SessionState.loginUser;
            }

            boolean matchFound = false;
            if (SessionState.getSelectedFullEleAccount() != null) {
                for (Object obj : accountList) {
                    FullEleAccountBean accountBean = (FullEleAccountBean) obj;
                    if (accountBean.Account.equals(SessionState.getSelectedFullEleAccount())) {
                        LogUtils.logDebug(
                            "set fullEleAccount" + accountBean.Account
                        );
                        SessionState.selectedFullEleAccount =
                            accountBean.Account;
                        matchFound = true;
                        break;
                    }
                }
            }

            // Reached when no selection existed or the old one is no longer listed. In the latter
            // case lastAccount holds that same unlisted value, so only the IsDefaultAccount flag
            // can choose. Example: with accounts A, B(default) and C(default), loginUser C and no
            // selection, B is set, then C matches and breaks, giving C. With loginUser X, the last
            // default seen, C, wins.
            if (!matchFound) {
                for (Object obj : accountList) {
                    FullEleAccountBean accountBean = (FullEleAccountBean) obj;
                    if (accountBean.Account.equals(lastAccount)) {
                        SessionState.selectedFullEleAccount =
                            accountBean.Account;
                        break;
                    } else if (1 == accountBean.IsDefaultAccount) {
                        SessionState.selectedFullEleAccount =
                            accountBean.Account;
                    }
                }

                String currentH =
                    SessionState.selectedFullEleAccount;
                // Last resort when neither a match nor a default flag set anything: take the first
                // account.
                if (currentH == null
                        || TextUtils.isEmpty(currentH)) {
                    if (accountList.size() > 0) {
                        SessionState.selectedFullEleAccount =
                            ((FullEleAccountBean)
                                    accountList.get(0))
                                .Account;
                    }
                }
            }

            MerchantParam merchantParam = new MerchantParam();
            merchantParam.MerchantID =
                SessionState.merchantId;
            merchantParam.MerchantStoreID =
                SessionState.storeId;
            merchantParam.Account =
                SessionState.selectedFullEleAccount;

            // The shared view model's selectedAccount carries the choice to anything observing it.
            owner.getFullEleShareViewModel()
                .selectedAccount.setValue(SessionState.selectedFullEleAccount);
        }
        return Unit.INSTANCE;
    }
}

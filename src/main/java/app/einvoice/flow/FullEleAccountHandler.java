/*
 * Callback pair for loading account info on the home screen. The no-argument invoke sends the view
 * model a GetFullEleAccountParam built from SessionState.superiorOrgId and pendingAction. The
 * one-argument invoke takes the resulting list, zeroes its failure counter, applies the list to
 * SessionState and lets the fragment re-check the merchant selection.
 */
package app.einvoice.flow;

import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;

import java.util.ArrayList;

import app.common.LogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.invoice.SessionState;

public final class FullEleAccountHandler extends Lambda
    implements Function1,
        Function0 {

    public final HomeFragment owner;

    public FullEleAccountHandler(HomeFragment paramHomeFragment) {
        super(1);
        this.owner = paramHomeFragment;
    }

    @Override
    public final Object invoke() {
        GetFullEleAccountParam param = new GetFullEleAccountParam();
        param.CipOrgId = SessionState.superiorOrgId;
        param.TaxId = SessionState.pendingAction;
        owner.getViewModel().loadAccounts(param);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object paramObj) {
        ArrayList accountList = (ArrayList) paramObj;
        LogUtils.logDebug("userInfosLiveData:" + accountList);
        // Zeroing this counter on success means later failures count up from zero again.
        owner.merchantIndexMap.put("userInfosFailLiveData", 0);
        // applyMerchants must run before checkMerchantSelection so the check sees the new list.
        SessionState.applyMerchants(accountList);
        owner.checkMerchantSelection();
        return Unit.INSTANCE;
    }
}

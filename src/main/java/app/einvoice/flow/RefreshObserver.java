/*
 * Handles a refreshed merchant list on the settings screen. It applies the list to SessionState,
 * shows a success toast and redraws the account info. When a merchant is selected, it also pushes
 * the user id and tax number to the shared view model and reloads the full account info.
 */
package app.einvoice.flow;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.invoice.SessionState;
import app.rxadapter.AppUtils;

public final class RefreshObserver extends Lambda
    implements Function1 {

    public final SettingFragment fragment;

    public RefreshObserver(SettingFragment paramSettingFragment) {
        super(1);
        this.fragment = paramSettingFragment;
    }

    @Override
    public final Object invoke(Object paramObj) {
        ArrayList list = (ArrayList) paramObj;
        // Read before applyMerchants overwrites SessionState.userId, so a change can be detected
        // afterwards.
        String oldTaxId = SessionState.userId;
        SessionState.applyMerchants(list);
        AppUtils.showToast("刷新成功");
        int state = SettingFragment.initialState;
        fragment.updateMerchantInfo();
        if (SessionState.isMerchantSelected()) {
            // setValue notifies observers even for an equal value, so the user id is pushed only
            // when it changed.
            if (!Intrinsics.areEqual(oldTaxId, SessionState.userId)) {
                fragment.getFullEleShareViewModel().currentUserId.setValue(SessionState.userId);
            }
            fragment.getFullEleShareViewModel().taxNo.setValue(SessionState.pendingAction);
            fragment.getViewModel().refreshFullEleInfo();
        }
        return Unit.INSTANCE;
    }
}

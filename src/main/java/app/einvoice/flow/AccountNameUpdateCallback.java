package app.einvoice.flow;

import app.callback.Callback1;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.result.VoidResult;
import app.invoice.SessionState;
import app.lambda.CallbackBase;

public final class AccountNameUpdateCallback extends CallbackBase implements Callback1 {

    public final HomeFragment owner;

    public AccountNameUpdateCallback(HomeFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final Object call(Object obj) {
        String text = (String) obj;

        // If the shown merchant name differs from the session and a merchant is selected, the
        // cached account is dropped and full-ele info reloaded.
        if (!Intrinsics.areEqual(owner.getBinding().merchantNameText.getText(), SessionState.merchantName)
                && SessionState.isMerchantSelected()) {
            SessionState.selectedFullEleAccount = null;
            owner.firstResume = true;
            owner.getViewModel().loadFullEleInfo();
        }

        // The name is written after the comparison, so the check sees the previously shown name.
        owner.getBinding().merchantNameText.setText(SessionState.merchantName);
        owner.getBinding().roleText.setText(SessionState.isSpecialTemplate ? "管理员" : "开票员");
        return VoidResult.INSTANCE;
    }
}

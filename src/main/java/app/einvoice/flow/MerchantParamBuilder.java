/*
 * Singleton no-argument callback that fills a new MerchantParam with SessionState's merchant id,
 * store id and selected account, then returns Unit. One shared INSTANCE suffices because the class
 * holds no fields.
 */
package app.einvoice.flow;

import com.bellaza.einvoice.net.bean.MerchantParam;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.invoice.SessionState;

public final class MerchantParamBuilder extends Lambda implements Function0 {
    public static final MerchantParamBuilder INSTANCE = new MerchantParamBuilder();

    public MerchantParamBuilder() {
        super(0);
    }

    @Override
    public final Object invoke() {
        MerchantParam param = new MerchantParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.Account = SessionState.selectedFullEleAccount;
        return Unit.INSTANCE;
    }
}

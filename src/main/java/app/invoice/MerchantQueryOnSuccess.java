package app.invoice;

import app.log.AppLog;
import io.reactivex.functions.Consumer;

/** Success handler of the merchant query that the home page sends with the device SN: logs the reply. */
public final class MerchantQueryOnSuccess implements Consumer {
    public static final MerchantQueryOnSuccess INSTANCE = new MerchantQueryOnSuccess();

    @Override
    public final void accept(Object value) {
        AppLog.info("queryMerchantInfo response:" + value);
    }
}

package app.invoice;

import io.reactivex.functions.Consumer;

/** Error handler of the merchant query that the home page sends with the device SN: prints the error. */
public final class MerchantQueryOnError implements Consumer {
    public static final MerchantQueryOnError INSTANCE = new MerchantQueryOnError();

    @Override
    public final void accept(Object value) {
        ((Throwable) value).printStackTrace();
    }
}

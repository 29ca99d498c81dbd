/*
 * Kotlin single-argument function object that, when invoked, queues a new KeyQueryTask built from
 * the stored PurchaserSearchHelper, invoice number and the fixed argument 1 through the
 * MainThreadPoster singleton, then returns Unit.
 */
package app.invoice.issue;

import app.common.MainThreadPoster;
import app.startup.KeyQueryTask;

/**
 * 回调：通过 MainThreadPoster 投递 KeyQueryTask。
 */
public final class BankQueryCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final PurchaserSearchHelper owner;
    public final String invoiceNo;

    public BankQueryCallback(PurchaserSearchHelper owner, String invoiceNo) {
        super(1);
        this.owner = owner;
        this.invoiceNo = invoiceNo;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast accepts only an Integer or null; any other argument type throws
        // ClassCastException.
        Integer statusCode = (Integer) o;
        MainThreadPoster.getInstance().post(new KeyQueryTask(owner, invoiceNo, 1));
        return kotlin.Unit.INSTANCE;
    }
}

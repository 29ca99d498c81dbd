/*
 * Ignores its argument and asks the fragment's order model to refresh, then returns Unit.
 */
package app.invoice.issue;

public final class RefreshInvoiceLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment owner;

    public RefreshInvoiceLambda(InvoiceIssueFragment issueFragment) {
        super(1);
        this.owner = issueFragment;
    }

    @Override
    public final Object invoke(Object value) {
        this.owner.getOrderModel().refresh();
        return kotlin.Unit.INSTANCE;
    }
}

package app.invoice.issue;

public final class RefreshInvoiceLambda extends x9.c_2 implements w9.b_2 {
    public final IssueFragment owner;

    public RefreshInvoiceLambda(IssueFragment issueFragment) {
        super();
        this.owner = issueFragment;
    }

    @Override
    public final Object e(Object value) {
        // Any emitted value triggers a refresh and is otherwise ignored.
        this.owner.getOrderModel().refresh();
        return o9.h.a;
    }
}

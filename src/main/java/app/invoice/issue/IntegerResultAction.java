/*
 * Ignores its Integer argument and posts a DeferredStartupTask for the fragment, with mode 4,
 * through the main thread poster.
 */
package app.invoice.issue;

import app.common.MainThreadPoster;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.startup.DeferredStartupTask;

public final class IntegerResultAction extends Lambda implements Function1 {

    public final InvoiceIssueFragment fragment;

    public IntegerResultAction(InvoiceIssueFragment issueFragment) {
        super(1);
        this.fragment = issueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer result = (Integer) obj;
        MainThreadPoster.getInstance().post(new DeferredStartupTask(this.fragment, 4));
        return Unit.INSTANCE;
    }
}

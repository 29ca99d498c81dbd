/*
 * Runs when PreviewUrlLambda's one-second timer fires on the io thread. It ignores the timer's
 * value and posts MultiTask type 5 for the fragment to the main thread.
 */
package app.invoice.issue;

import app.common.MainThreadPoster;
import app.startup.MultiTask;

public final class RetryPreviewLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment owner;

    public RetryPreviewLambda(InvoiceIssueFragment issueFragment) {
        super(1);
        this.owner = issueFragment;
    }

    @Override
    public final Object invoke(Object value) {
        MainThreadPoster.getInstance().post(new MultiTask(this.owner, 5));
        return kotlin.Unit.INSTANCE;
    }
}

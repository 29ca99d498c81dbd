package app.invoice.issue;

import app.common.MainThreadPoster;
import app.coroutine.result.VoidResult;
import app.functions.UnaryFunction;
import app.lambda.LambdaBase;
import app.startup.DeferredStartupTask;

/**
 * Runs when an Integer result arrives. The value itself is ignored.
 */
public final class IntegerResultAction extends LambdaBase implements UnaryFunction {

    public final InvoiceIssueFragment fragment;

    public IntegerResultAction(InvoiceIssueFragment issueFragment) {
        this.fragment = issueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer result = (Integer) obj;
        // Handing the follow-up to the main thread lets it touch views whatever thread delivered
        // the result.
        MainThreadPoster.getInstance().post(new DeferredStartupTask(this.fragment, 4));
        return VoidResult.INSTANCE;
    }
}

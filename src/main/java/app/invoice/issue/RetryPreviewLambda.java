package app.invoice.issue;

import app.common.MainThreadPoster;
import app.startup.MultiTask;

public final class RetryPreviewLambda extends x9.c_2 implements w9.b_2 {
    public final IssueFragment owner;

    public RetryPreviewLambda(IssueFragment issueFragment) {
        super();
        this.owner = issueFragment;
    }

    @Override
    public final Object e(Object value) {
        // Hands the retry to MainThreadPoster instead of running it inside this callback.
        MainThreadPoster.getInstance().post(new MultiTask(this.owner, 5));
        return o9.h.a;
    }
}

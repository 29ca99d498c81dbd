package app.invoice.issue;

import com.bellaza.einvoice.net.bean.MerchantParam;

import app.common.MainThreadPoster;
import app.coroutine.result.VoidResult;
import app.functions.UnaryFunction;
import app.lambda.LambdaBase;

/**
 * Carries the merchant through to the deferred task. The Integer result is ignored.
 */
public final class MerchantResultAction extends LambdaBase implements UnaryFunction {

    public final MerchantParam merchant;

    public final InvoiceIssueFragment fragment;

    public MerchantResultAction(MerchantParam purchaser, InvoiceIssueFragment issueFragment) {
        this.merchant = purchaser;
        this.fragment = issueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer result = (Integer) obj;
        // Posted to the main thread; mode 1 chooses the task's branch.
        MainThreadPoster.getInstance().post(new DeferredTask(this.merchant, this.fragment, 1));
        return VoidResult.INSTANCE;
    }
}

/*
 * Carries a purchaser MerchantParam and the fragment. When invoked, it ignores the Integer result
 * and posts a DeferredTask, built from both with mode 1, through the main thread poster.
 */
package app.invoice.issue;

import com.bellaza.einvoice.net.bean.MerchantParam;

import app.common.MainThreadPoster;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MerchantResultAction extends Lambda implements Function1 {

    /**
     * Held only so it can be passed to the posted task.
     */
    public final MerchantParam merchant;

    public final InvoiceIssueFragment fragment;

    public MerchantResultAction(MerchantParam purchaser, InvoiceIssueFragment issueFragment) {
        super(1);
        this.merchant = purchaser;
        this.fragment = issueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer result = (Integer) obj;
        MainThreadPoster.getInstance().post(new DeferredTask(this.merchant, this.fragment, 1));
        return Unit.INSTANCE;
    }
}

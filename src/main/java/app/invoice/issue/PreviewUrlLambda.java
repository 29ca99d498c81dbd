/*
 * Handles one polling result for the issued order. A non-empty preview URL stops the preview
 * polling, zeroes the fragment's pendingBankFlag and shows the QR code dialog. An empty URL
 * decrements pendingBankFlag. While the counter stays above zero a retry is scheduled one second
 * later through RetryPreviewLambda; otherwise the preview is stopped.
 */
package app.invoice.issue;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.ui.base.BaseActivity;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.common.LogUtils;
import app.goods.LiveDataCallback;
import app.dialog.IssuedQrCodeDialog;

import java.util.concurrent.TimeUnit;

public final class PreviewUrlLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment owner;

    public PreviewUrlLambda(InvoiceIssueFragment issueFragment) {
        super(1);
        this.owner = issueFragment;
    }

    @Override
    public final Object invoke(Object value) {
        OrderDetailBean orderDetailBean = (OrderDetailBean) value;
        try {
            if (!TextUtils.isEmpty(orderDetailBean.PreviewUrl)) {
                this.owner.getOrderModel().stopPreview();
                // Zeroing the counter means any later empty result takes it below zero, which
                // stops polling instead of retrying.
                this.owner.pendingBankFlag = 0;
                new IssuedQrCodeDialog((BaseActivity) this.owner.requireActivity(), orderDetailBean).show();
            } else {
                InvoiceIssueFragment issueFragment = this.owner;
                // Poll again after one second while retries are left
                if (--issueFragment.pendingBankFlag > 0) {
                    // The timer emits once after one second on the io scheduler. Its subscription
                    // is disposed at the fragment's ON_DESTROY, so no retry runs for a destroyed
                    // fragment.
                    io.reactivex.Observable timer = io.reactivex.Observable.just(1).delay(1L, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.io());
                    com.uber.autodispose.ObservableSubscribeProxy subscribeProxy = (com.uber.autodispose.ObservableSubscribeProxy) ((com.uber.autodispose.AutoDisposeConverter) com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.owner,
                            Lifecycle.Event.ON_DESTROY))).apply(timer);
                    RetryPreviewLambda retryPreviewLambda = new RetryPreviewLambda(this.owner);
                    // RetryPreviewLambda runs on the io thread when the timer fires, and it posts
                    // the actual retry to the main thread.
                    subscribeProxy.subscribe(new LiveDataCallback(retryPreviewLambda, 13));
                } else {
                    issueFragment.getOrderModel().stopPreview();
                }
                LogUtils.logDebug("previewUrl is empty");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return kotlin.Unit.INSTANCE;
    }
}

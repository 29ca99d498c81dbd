package app.invoice.issue;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.ui.base.BaseActivity;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.common.LogUtils;
import consumer.ResultConsumer;
import app.dialog.IssuedQrCodeDialog;

import java.util.concurrent.TimeUnit;

public final class PreviewUrlLambda extends x9.c_2 implements w9.b_2 {
    public final IssueFragment owner;

    public PreviewUrlLambda(IssueFragment issueFragment) {
        super();
        this.owner = issueFragment;
    }

    @Override
    public final Object e(Object value) {
        OrderDetailBean orderDetailBean = (OrderDetailBean) value;
        try {
            // A preview URL ends the polling. The retry counter is zeroed and the issued QR code
            // dialog is shown.
            if (!TextUtils.isEmpty(orderDetailBean.PreviewUrl)) {
                this.owner.getOrderModel().stopPreview();
                this.owner.pendingBankFlag = 0;
                new IssuedQrCodeDialog((BaseActivity) this.owner.f0(), orderDetailBean).show();
            } else {
                IssueFragment issueFragment = this.owner;
                // Poll again after one second while retries are left
                if (--issueFragment.pendingBankFlag > 0) {
                    v8.f_2 timer = v8.f_2.n(1).i(1L, TimeUnit.SECONDS).o(m9.a_2.b);
                    // The timer is bound to the fragment's ON_DESTROY, so no retry fires after the
                    // fragment is gone.
                    p8.i_2 subscribeProxy = (p8.i_2) ((p8.d_2) db.f_2.c(AndroidLifecycleScopeProvider.from(this.owner,
                            Lifecycle.Event.ON_DESTROY))).a(timer);
                    RetryPreviewLambda retryPreviewLambda = new RetryPreviewLambda(this.owner);
                    subscribeProxy.f(new ResultConsumer(retryPreviewLambda, 13));
                } else {
                    issueFragment.getOrderModel().stopPreview();
                }
                LogUtils.logDebug("previewUrl is empty");
            }
        } catch (Exception exception) {
            // Any failure is only printed, so the callback always completes.
            exception.printStackTrace();
        }
        return o9.h.a;
    }
}

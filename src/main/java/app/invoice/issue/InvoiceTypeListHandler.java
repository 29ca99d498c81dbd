package app.invoice.issue;

import android.text.TextUtils;

import app.invoice.IssueModeStore;
import app.invoice.SessionState;
import app.session.LoginStorage;

import com.bellaza.einvoice.net.bean.InvoiceTypeBean;

import java.util.List;

public final class InvoiceTypeListHandler extends x9.c_2 implements w9.b_2 {
    public final IssueFragment host;

    @Override
    public final Object e(Object obj) {
        // An empty list changes nothing. Id "12" enables qdppRadio, Id "11" enables qdzpRadio, and
        // either one enables submit. Radios are never disabled here.
        List<InvoiceTypeBean> list = (List) obj;
        if (list.size() > 0) {
            for (InvoiceTypeBean invoiceTypeBean : list) {
                if (invoiceTypeBean.Id.equals("12")) {
                    host.getBinding().goodsBinding.qdppRadio.setEnabled(true);
                    host.getBinding().invoiceBinding.submitButton.setEnabled(true);
                } else if (invoiceTypeBean.Id.equals("11")) {
                    host.getBinding().goodsBinding.qdzpRadio.setEnabled(true);
                    host.getBinding().invoiceBinding.submitButton.setEnabled(true);
                }
            }

            // When both radios are enabled, the per-store preference picks one. An empty
            // preference becomes true through the setter, and only "1" reads as true. When only
            // one radio is enabled, that radio is checked.
            if (host.getBinding().goodsBinding.qdppRadio.isEnabled() && host.getBinding().goodsBinding.qdzpRadio.isEnabled()) {
                IssueModeStore issueModeStore = IssueModeStore.INSTANCE;
                if (issueModeStore.singleModeFullEleNormalIssue == null) {
                    String preference = LoginStorage.getPreference(SessionState.storeId + "-singleModeFullEleNormalIssue");

                    if (TextUtils.isEmpty(preference)) {
                        issueModeStore.setSingleModeFullEleNormalIssue(true);
                    } else {
                        issueModeStore.singleModeFullEleNormalIssue = preference.equals("1");
                    }
                }

                if (!issueModeStore.singleModeFullEleNormalIssue) {
                    host.getBinding().goodsBinding.qdzpRadio.setChecked(true);
                } else {
                    host.getBinding().goodsBinding.qdppRadio.setChecked(true);
                }
            } else if (!host.getBinding().goodsBinding.qdppRadio.isEnabled()) {
                if (host.getBinding().goodsBinding.qdzpRadio.isEnabled()) {
                    host.getBinding().goodsBinding.qdzpRadio.setChecked(true);
                }
            } else {
                host.getBinding().goodsBinding.qdppRadio.setChecked(true);
            }

            InvoiceIssueController multIssueHelper = host.getMultIssueHelper();

            // With both buttons enabled, performClick runs the chosen button's click listener.
            // With only one enabled, setChecked is used, which does not run a click listener.
            if (multIssueHelper.binding.fullEleNormalButton.isEnabled() && multIssueHelper.binding.fullEleSpecialButton.isEnabled()) {
                IssueModeStore issueModeStore2 = IssueModeStore.INSTANCE;

                if (issueModeStore2.fullEleNormalIssue == null) {
                    String preference = LoginStorage.getPreference(SessionState.storeId + "-fullEleNormalIssue");

                    if (TextUtils.isEmpty(preference)) {
                        issueModeStore2.setFullEleNormalIssue(true);
                    } else {
                        issueModeStore2.fullEleNormalIssue = preference.equals("1");
                    }
                }

                if (issueModeStore2.fullEleNormalIssue) {
                    multIssueHelper.binding.fullEleNormalButton.performClick();
                } else {
                    multIssueHelper.binding.fullEleSpecialButton.performClick();
                }
            } else if (multIssueHelper.binding.fullEleNormalButton.isEnabled()) {
                multIssueHelper.binding.fullEleNormalButton.setChecked(true);
            } else if (multIssueHelper.binding.fullEleSpecialButton.isEnabled()) {
                multIssueHelper.binding.fullEleSpecialButton.setChecked(true);
            }
        }

        return o9.h.a;
    }

    public InvoiceTypeListHandler(IssueFragment issueFragment) {
        super();
        this.host = issueFragment;
    }
}

/*
 * Enables and preselects the two full electronic invoice type radios from a list of invoice types.
 * Ids "12" and "11" enable the single layout's two radios and the multi layout's QR button. The
 * single layout then checks one radio, using a per-store cached preference when both are enabled,
 * and the multi layout does the same with its own radios and preference.
 */
package app.invoice.issue;

import android.text.TextUtils;

import app.invoice.IssueModeStore;
import app.invoice.SessionState;
import app.session.LoginStorage;

import com.bellaza.einvoice.net.bean.InvoiceTypeBean;

import java.util.List;

public final class InvoiceTypeListHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final InvoiceIssueFragment host;

    @Override
    public final Object invoke(Object obj) {
        List<InvoiceTypeBean> list = (List) obj;
        // An empty list changes nothing; this handler only ever turns enabling on, never off.
        if (list.size() > 0) {
            for (InvoiceTypeBean invoiceTypeBean : list) {
                // Ids other than 12 and 11 are ignored.
                if (invoiceTypeBean.Id.equals("12")) {
                    host.getBinding().lSingle.qdppRadio.setEnabled(true);
                    host.getBinding().lMulty.generateQrButton.setEnabled(true);
                } else if (invoiceTypeBean.Id.equals("11")) {
                    host.getBinding().lSingle.qdzpRadio.setEnabled(true);
                    host.getBinding().lMulty.generateQrButton.setEnabled(true);
                }
            }

            if (host.getBinding().lSingle.qdppRadio.isEnabled() && host.getBinding().lSingle.qdzpRadio.isEnabled()) {
                IssueModeStore issueModeStore = IssueModeStore.INSTANCE;
                // The preference is read only when the cached value is null; an empty value
                // defaults to true, and otherwise it is true only for "1". True checks qdppRadio
                // and false checks qdzpRadio.
                if (issueModeStore.singleModeFullEleNormalIssue == null) {
                    String preference = LoginStorage.getPreference(SessionState.storeId + "-singleModeFullEleNormalIssue");

                    if (TextUtils.isEmpty(preference)) {
                        issueModeStore.setSingleModeFullEleNormalIssue(true);
                    } else {
                        issueModeStore.singleModeFullEleNormalIssue = preference.equals("1");
                    }
                }

                if (!issueModeStore.singleModeFullEleNormalIssue) {
                    host.getBinding().lSingle.qdzpRadio.setChecked(true);
                } else {
                    host.getBinding().lSingle.qdppRadio.setChecked(true);
                }
            } else if (!host.getBinding().lSingle.qdppRadio.isEnabled()) {
                if (host.getBinding().lSingle.qdzpRadio.isEnabled()) {
                    host.getBinding().lSingle.qdzpRadio.setChecked(true);
                }
            } else {
                host.getBinding().lSingle.qdppRadio.setChecked(true);
            }

            InvoiceIssueController multIssueHelper = host.getMultIssueHelper();

            // This handler does not enable the multi layout's radios; their current enabled state
            // decides which path runs.
            if (multIssueHelper.binding.qdppRadio.isEnabled() && multIssueHelper.binding.qdzpRadio.isEnabled()) {
                IssueModeStore issueModeStore2 = IssueModeStore.INSTANCE;

                if (issueModeStore2.fullEleNormalIssue == null) {
                    String preference = LoginStorage.getPreference(SessionState.storeId + "-fullEleNormalIssue");

                    if (TextUtils.isEmpty(preference)) {
                        issueModeStore2.setFullEleNormalIssue(true);
                    } else {
                        issueModeStore2.fullEleNormalIssue = preference.equals("1");
                    }
                }

                // Unlike the single layout, this path uses performClick, which also runs each
                // radio's click listener, while the single-radio fallbacks below only call
                // setChecked.
                if (issueModeStore2.fullEleNormalIssue) {
                    multIssueHelper.binding.qdppRadio.performClick();
                } else {
                    multIssueHelper.binding.qdzpRadio.performClick();
                }
            } else if (multIssueHelper.binding.qdppRadio.isEnabled()) {
                multIssueHelper.binding.qdppRadio.setChecked(true);
            } else if (multIssueHelper.binding.qdzpRadio.isEnabled()) {
                multIssueHelper.binding.qdzpRadio.setChecked(true);
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    public InvoiceTypeListHandler(InvoiceIssueFragment issueFragment) {
        super(1);
        this.host = issueFragment;
    }
}

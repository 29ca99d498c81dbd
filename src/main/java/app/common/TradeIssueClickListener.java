/*
 * Handles a dialog button on the order detail screen: with a callback present it either queries
 * the trade issue whose id the red-result response carries or refreshes the activity, then it
 * dismisses the dialog, also when there is no callback.
 */
package app.common;

import android.text.TextUtils;
import android.view.View;

import app.dialog.ConfirmDialog;
import app.order.listeners.OrderIssueHandler;

import com.bellaza.einvoice.net.bean.RedResultBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

public final class TradeIssueClickListener implements View.OnClickListener {

    public final DialogUtils.DialogCallback callback;
    public final RedResultBean response;
    public final ConfirmDialog dialog;

    public TradeIssueClickListener(DialogUtils.DialogCallback callback, RedResultBean response, ConfirmDialog dialog) {
        this.callback = callback;
        this.response = response;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            String tradeIssueId = response.TradeIssueId;
            // The callback must be an OrderIssueHandler, or the cast throws ClassCastException;
            // its activity supplies the view model used below.
            OrderDetailActivity activity = ((OrderIssueHandler) callback).activity;
            // A null or empty id falls back to refresh(true).
            if (!TextUtils.isEmpty(tradeIssueId)) {
                activity.tradeIssueRequested = true;
                activity.viewModel.queryTradeIssue(tradeIssueId);
            } else {
                activity.refresh(true);
            }
        }
        dialog.dismiss();
    }
}

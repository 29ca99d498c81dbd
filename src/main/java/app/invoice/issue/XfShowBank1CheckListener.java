/*
 * Check-change listener that logs the new state and hands it to the owning fragment's
 * saveXfBankInfo as 1 when checked and 0 when unchecked.
 */
package app.invoice.issue;

import android.widget.CompoundButton;

import app.common.LogUtils;

/**
 * `cbXfShowbank1` 的选中状态改变监听器。
 */
public final class XfShowBank1CheckListener implements CompoundButton.OnCheckedChangeListener {

    public final InvoiceIssueFragment owner;

    public XfShowBank1CheckListener(InvoiceIssueFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 记录日志，并将选中状态（1/0）交给 saveXfBankInfo
        LogUtils.logDebug("cbXfShowbank1 isChecked:" + isChecked);
        owner.saveXfBankInfo(isChecked ? 1 : 0);
    }
}

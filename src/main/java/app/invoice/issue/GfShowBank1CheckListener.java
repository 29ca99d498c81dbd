/*
 * Check-change listener that logs the new state and forwards it to the owning fragment's
 * saveGfBankInfo as an int, 1 when checked and 0 when unchecked.
 */
package app.invoice.issue;

import android.widget.CompoundButton;

import app.common.LogUtils;

/**
 * `cbGfShowbank1` 的选中状态改变监听器。
 */
public final class GfShowBank1CheckListener implements CompoundButton.OnCheckedChangeListener {

    public final InvoiceIssueFragment owner;

    public GfShowBank1CheckListener(InvoiceIssueFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 记录日志，并将选中状态（1/0）交给 saveGfBankInfo
        LogUtils.logDebug("cbGfShowbank1 isChecked:" + isChecked);
        owner.saveGfBankInfo(isChecked ? 1 : 0);
    }
}

/*
 * Logs each check change and passes it to the owning fragment's saveGfBankInfo as 1 for checked or
 * 0 for unchecked, the same mapping the other Gf listener uses.
 */
package app.invoice.issue;

import android.widget.CompoundButton;

import app.common.LogUtils;

/**
 * `cbGfShowbank2` 的选中状态改变监听器。
 */
public final class GfShowBank2CheckListener implements CompoundButton.OnCheckedChangeListener {

    public final InvoiceIssueFragment owner;

    public GfShowBank2CheckListener(InvoiceIssueFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 记录日志，并将选中状态（1/0）交给 saveGfBankInfo
        LogUtils.logDebug("cbGfShowbank2 isChecked:" + isChecked);
        owner.saveGfBankInfo(isChecked ? 1 : 0);
    }
}

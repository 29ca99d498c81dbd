/*
 * Logs each check change and forwards it to the owning fragment's saveXfBankInfo as 1 for checked
 * or 0 for unchecked, the same mapping the other Xf listener uses.
 */
package app.invoice.issue;

import android.widget.CompoundButton;

import app.common.LogUtils;

/**
 * `cbXfShowbank2` 的选中状态改变监听器。
 */
public final class XfShowBank2CheckListener implements CompoundButton.OnCheckedChangeListener {

    public final InvoiceIssueFragment owner;

    public XfShowBank2CheckListener(InvoiceIssueFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 记录日志，并将选中状态（1/0）交给 saveXfBankInfo
        LogUtils.logDebug("cbXfShowbank2 isChecked:" + isChecked);
        owner.saveXfBankInfo(isChecked ? 1 : 0);
    }
}

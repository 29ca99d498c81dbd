package app.invoice.issue;

import app.common.DialogUtils;

/**
 * 回调：将传入的文本交给 DialogUtils.showCertDialog 显示。
 */
public final class CopyTextFunction extends x9.c_2 implements w9.b_2 {

    public final IssueFragment owner;

    public CopyTextFunction(IssueFragment owner) {
        this.owner = owner;
    }

    /**
     * The argument must be a String or null, or the cast throws. The text is shown in the cert
     * dialog.
     */
    @Override
    public final Object e(Object o) {
        String text = (String) o;
        DialogUtils.showCertDialog(owner.getHostContext(), text);
        return o9.h.a;
    }
}

/*
 * Single-argument function object that casts its input to a String and shows it with
 * DialogUtils.showCertDialog on the owning fragment's host context, returning Unit.
 */
package app.invoice.issue;

import app.common.DialogUtils;

/**
 * 回调：将传入的文本交给 DialogUtils.showCertDialog 显示。
 */
public final class CopyTextFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final InvoiceIssueFragment owner;

    public CopyTextFunction(InvoiceIssueFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        String text = (String) o;
        DialogUtils.showCertDialog(owner.getHostContext(), text);
        return kotlin.Unit.INSTANCE;
    }
}

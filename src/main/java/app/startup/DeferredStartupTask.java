package app.startup;

import app.log.AppLog;

/**
 * Work posted after a component has started. Kind 0 (MainService.onCreate, beside StartupTask,
 * which starts the device-management session): the network time sync, which retries until the
 * time host answers. The other kinds belong to the screens that post them.
 */
public final class DeferredStartupTask implements Runnable {
    public final Object host;
    public final int kind;

    public DeferredStartupTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                NetTimeSync.instance.run();
                break;
            case 2:
                // ShowTradeResultActivity after its print task: the loading dialog shown before it ends.
                ((app.ui.base.BaseActivity) host).dismissLoadingDialog();
                break;
            case 3:
                // BluDiscoveryActivity once its started scan has finished: the title no longer says it is scanning.
                ((com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity.DiscoveryFinishedReceiver) host).activity.titleView.setText("请选择蓝牙打印设备");
                break;
            case 4:
                // InvoiceIssueFragment after "开具成功": the issued invoice's order detail is polled until its
                // preview is there (PreviewUrlLambda), which opens IssuedQrCodeDialog.
                app.invoice.issue.InvoiceIssueFragment issued = (app.invoice.issue.InvoiceIssueFragment) host;
                issued.pendingBankFlag = 10;
                app.invoice.issue.InvoiceIssueFragment.fetchTradeIssue(issued, issued.merchantHint);
                break;
            default:
                AppLog.warn("DeferredStartupTask: kind " + kind + " is not handled here");
                break;
        }
    }
}

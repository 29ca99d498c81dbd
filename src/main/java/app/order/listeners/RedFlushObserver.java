/*
 * Reacts to red flush outcomes for OrderDetailActivity. As an activity result callback, it
 * refreshes the order when the launched screen returns OK. As a LiveData observer, type 0 shows a
 * "冲红失败" dialog for a failed RedResultBean and offers a retry through TradeIssueClickListener when
 * the error concerns the chosen reason. Any other type reports a failed retry and ends loading.
 */
package app.order.listeners;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.click.TaggedClickListener;
import app.common.TradeIssueClickListener;
import app.dialog.ConfirmDialog;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.RedResultBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

public final class RedFlushObserver implements Observer, ActivityResultCallback {

    public final int type;
    public final OrderDetailActivity activity;


    @Override
    public void onActivityResult(Object value) {
        OrderDetailActivity activity = this.activity;
        ActivityResult result = (ActivityResult)value;
        // -1 is Activity.RESULT_OK. Any other result code, including cancel, leaves the order as
        // it is.
        if (result.getResultCode() == -1) {
            activity.refreshOrder();
        }

    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0:
                RedResultBean data = (RedResultBean)value;
                // redFlushing is cleared first, so the flag is already reset whichever dialog
                // branch follows.
                this.activity.redFlushing = false;
                OrderIssueHandler handler = new OrderIssueHandler(this.activity, 3);
                ConfirmDialog dialog = new ConfirmDialog(this.activity);
                dialog.setTitle("冲红失败");
                // A retry is offered only when NegFailType is "2" and the error names the reason
                // choice. DebitCommonError must be non-null for contains.
                if ("2".equals(data.NegFailType) && data.DebitCommonError.contains("开具红字发票原因不能选择")) {
                    dialog.setOkText("重新冲红");
                    dialog.okClickListener = new TradeIssueClickListener(handler, data, dialog);
                    // Cuts the text from "请查询订单号" onward. index > 0 keeps the text whole when the
                    // marker is absent (-1) or at position 0.
                    int index = data.DebitCommonError.indexOf("请查询订单号");
                    if (index > 0) {
                        data.DebitCommonError = data.DebitCommonError.substring(0, index);
                    }

                    if (data.DebitCommonError.contains("税控操作失败:N:确认单")) {
                        // The check includes the trailing "单", but the replacement removes only up
                        // to "确认". For example, "税控操作失败:N:确认单X" becomes "单X".
                        data.DebitCommonError = data.DebitCommonError.replace("税控操作失败:N:确认", "");
                    }

                    // The span starts at the trimmed error's length, so both edits above must
                    // finish first. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    SpannableStringBuilder builder = new SpannableStringBuilder(data.DebitCommonError
                            + "\r\n请重新选择冲红原因，再次冲红");
                    // Highlight the 16 appended hint characters in red
                    builder.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.color_red)),
                            data.DebitCommonError.length(), data.DebitCommonError.length() + 16, 33);
                    // Gravity 3 is Gravity.LEFT, which left-aligns the multi-line message.
                    dialog.messageView.setGravity(3);
                    dialog.messageView.setText(builder);
                } else {
                    // For other failures, the dialog gets TaggedClickListener tag 16, shows the
                    // plain error text, and calls hideButtons.
                    dialog.okClickListener = new TaggedClickListener(dialog, 16);
                    dialog.setMessage(data.DebitCommonError);
                    dialog.hideButtons();
                }

                dialog.show();
                return;
            default:
                // The Boolean itself is never read, so any change ends loading, marks the issue
                // failed and shows "重试失败".
                Boolean result = (Boolean)value;
                this.activity.dismissLoading();
                this.activity.onIssueFailed();
                AppUtils.showToast("重试失败");
                return;
        }

    }

    public RedFlushObserver(OrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}

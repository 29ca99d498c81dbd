/*
 * Pair of callbacks for the order query screen. One takes an account picked in
 * AccountSelectDialog, stores it as the fragment's currentAccount and retries the invoice with it.
 * The other takes the date range activity's result, stores the begin and end dates, shows them in
 * the subtitle and reloads the order list.
 */
package app.einvoice.flow;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Date;

import app.common.LogUtils;
import app.dialog.AccountSelectDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DateRangeResultHandler implements ActivityResultCallback<ActivityResult>, AccountSelectDialog.AccountSelectListener {

    public final OrderQueryFragment owner;

    public DateRangeResultHandler(OrderQueryFragment paramOrderQueryFragment) {
        this.owner = paramOrderQueryFragment;
    }

    // AccountSelectListener 接口方法
    @Override
    public final void onAccountSelected(String paramString) {
        OrderQueryFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(paramString, "it");
        fragment.currentAccount = paramString;
        // currentAccount is set before the retry because SettingsResultHandler later retries with
        // that same field.
        fragment.retryInvoice(paramString);
    }

    // ActivityResultCallback 接口方法
    @Override
    public final void onActivityResult(ActivityResult paramObject) {
        OrderQueryFragment fragment = owner;
        ActivityResult result = (ActivityResult) paramObject;
        
        // 静态字段引用 DEFAULT_KIND
        int kind = OrderQueryFragment.DEFAULT_KIND;
        
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent data = result.getData();
        // Only the presence of data matters here; the result code is not checked. A result without
        // data leaves the dates and the list untouched.
        if (data != null) {
            // A missing extra reads as 0, which becomes the epoch in the Date below.
            long beginTime = data.getLongExtra("beginDate", 0L);
            long endTime = data.getLongExtra("endDate", 0L);
            
            fragment.beginDate = new Date(beginTime);
            fragment.endDate = new Date(endTime);
            
            // The subtitle reads as begin 至 end, each date formatted with the fragment's
            // dateFormat.
            fragment.getBinding().subtitleText.setText(
                fragment.dateFormat.format(fragment.beginDate) + " 至 " + fragment.dateFormat.format(fragment.endDate)
            );
            
            LogUtils.logDebug("refreshData1");
            fragment.refreshOrders(false);
        }
    }
}

/*
 * Updates the service end time view of a SettingFragment. Non-empty text is shown with a prefix,
 * while empty or null text hides the view. Either way, the merchant info is refreshed and a debug
 * line is logged.
 */
package app.einvoice.flow;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.common.LogUtils;

/** 服务到期时间显示 */
public final class ServiceEndTimeObserver extends Lambda implements Function1 {
    public final SettingFragment fragment;

    @Override
    public final Object invoke(Object value) {
        final String text = (String) value;
        if(!TextUtils.isEmpty(text)) {
            // Only the first 10 characters are kept, so text of the form yyyy-MM-dd HH:mm:ss is
            // shown as its yyyy-MM-dd part.
            fragment.getBinding().tvEndTime.setText("到期时间  " +
                    ("" + text.substring(0, 10)));
            fragment.getBinding().tvEndTime.setVisibility(0);
        }
        else {
            // 4 is View.INVISIBLE, so the view keeps its layout space. The 0 used above is
            // View.VISIBLE.
            fragment.getBinding().tvEndTime.setVisibility(4);
        }
        fragment.updateMerchantInfo();
        LogUtils.logDebug("set fullElecServiceEndTime");
        return Unit.INSTANCE;
    }
    
    public ServiceEndTimeObserver(SettingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    
}

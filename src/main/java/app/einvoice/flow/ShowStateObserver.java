/*
 * Maps a Boolean loading state to the host activity's loading dialog: true shows it and false
 * dismisses it.
 */
package app.einvoice.flow;

import app.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowStateObserver extends Lambda implements Function1 {
    public final SettingFragment fragment;

    @Override
    public final Object invoke(Object value) {
        // Unboxing throws if null is emitted.
        boolean booleanValue = (Boolean) value;
        // requireActivity throws when the fragment is detached, and the cast throws
        // ClassCastException unless the host extends BaseActivity.
        BaseActivity activity = (BaseActivity) fragment.requireActivity();
        if(booleanValue) {
            activity.showLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
        }
        return Unit.INSTANCE;
    }
    
    public ShowStateObserver(SettingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    
}

/*
 * Handles taps on three menu rows of a SettingFragment, chosen by the action code given at
 * construction. Action 0 opens AboutActivity and action 1 opens ModifyPwdActivity, both after an
 * isFastClick debounce. Any other value skips the debounce and only turns on the view model's
 * loading flag.
 */
package app.einvoice.flow;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;
import com.bellaza.einvoice.ui.activity.set.AboutActivity;

public final class AccountMenuClickListener implements View.OnClickListener {
    public final int action;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View view) {
        final SettingFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int initialState = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if(!fragment.isFastClick()) {
                    fragment.startActivity(new Intent(fragment.getContext(),
                            AboutActivity.class));
                }
                break;
            case 1:
                initialState = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if(!fragment.isFastClick()) {
                    Intent intent = new Intent(fragment.getContext(),
                            ModifyPwdActivity.class);
                    // The boolean travels under the exact key isModify, so the receiving screen
                    // has to read that same key.
                    intent.putExtra("isModify", true);
                    fragment.startActivity(intent);
                }
                break;
            default:
                initialState = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no fast-click guard on this path, every tap sets loading to true again.
                fragment.getViewModel().setLoading(true);
                break;
        }
    }

    public AccountMenuClickListener(SettingFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }
}

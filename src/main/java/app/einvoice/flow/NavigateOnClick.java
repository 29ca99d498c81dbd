/*
 * Click listener for SettingFragment whose mode picks the target screen: 0 opens
 * OilStatisQueryActivity and any other value opens GoodsManagerActivity. Each branch first calls
 * host.isFastClick() and does nothing when it returns true, so a rapid repeat tap does not start a
 * second activity.
 */
package app.einvoice.flow;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

public final class NavigateOnClick implements View.OnClickListener {

    /**
     * Selects the branch in onClick; only 0 is told apart from all other values.
     */
    public final int mode;

    public final SettingFragment host;

    public NavigateOnClick(SettingFragment settingFragment, int i) {
        this.mode = i;
        this.host = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SettingFragment host = this.host;
                int i = SettingFragment.initialState;
                // Throws if the fragment given to the constructor was null, before any navigation
                // is tried.
                Intrinsics.checkNotNullParameter(host, "this$0");
                if (!host.isFastClick()) {
                    host.startActivity(new Intent(host.getContext(), OilStatisQueryActivity.class));
                    return;
                }
                return;
            default:
                SettingFragment host2 = this.host;
                int i2 = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(host2, "this$0");
                if (!host2.isFastClick()) {
                    host2.startActivity(new Intent(host2.getContext(), GoodsManagerActivity.class));
                    return;
                }
                return;
        }
    }
}

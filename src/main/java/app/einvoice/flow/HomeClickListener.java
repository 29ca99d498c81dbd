/*
 * Click listener for two HomeFragment controls, selected by the action code. Action 0 opens
 * BluDiscoveryActivity after an isRapidClick check, and any other value starts verification
 * through startVerify without that check.
 */
package app.einvoice.flow;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        final HomeFragment homeFragment = this.fragment;
        switch (action) {
            case 0:
                int defaultState = HomeFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                if(!homeFragment.isRapidClick()) {
                    // requireContext throws when the fragment isn't attached, so this tap must
                    // arrive while the fragment is attached to its host.
                    homeFragment.startActivity(new Intent(homeFragment.requireContext(),
                            BluDiscoveryActivity.class));
                }
                break;
            default:
                defaultState = HomeFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // There is no rapid-click guard here, so each tap calls startVerify.
                homeFragment.startVerify();
                break;
        }
    }

    public HomeClickListener(HomeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }
}

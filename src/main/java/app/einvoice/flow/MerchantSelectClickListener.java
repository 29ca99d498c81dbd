/*
 * Click listener for a HomeFragment, selected by the action code. Action 0 opens
 * MerchantSelectActivity after an isRapidClick check, and any other value calls startVerify
 * directly. It acts like HomeClickListener except for the activity that action 0 opens.
 */
package app.einvoice.flow;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;

public final class MerchantSelectClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        final HomeFragment homeFragment = this.fragment;
        switch (action) {
            case 0:
                int defaultState = HomeFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // When isRapidClick returns true, the tap is dropped and no activity starts.
                if(!homeFragment.isRapidClick()) {
                    homeFragment.startActivity(new Intent(homeFragment.requireContext(),
                            MerchantSelectActivity.class));
                }
                break;
            default:
                defaultState = HomeFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Every action other than 0 takes this path, and there is no rapid-click check on
                // it.
                homeFragment.startVerify();
                break;
        }
    }

    public MerchantSelectClickListener(HomeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }
}

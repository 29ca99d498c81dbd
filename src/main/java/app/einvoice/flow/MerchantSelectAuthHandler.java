/*
 * Serves a HomeFragment both as an activity-result callback and as a verify-dialog listener. Any
 * returned result makes the fragment run checkMerchantSelection again. A successful verification
 * opens FullEleAuthActivity carrying the fragment's currentFullEleAccount.
 */
package app.einvoice.flow;

import android.content.Intent;

import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import app.dialog.AccountVerifyDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MerchantSelectAuthHandler 
        implements androidx.activity.result.ActivityResultCallback, AccountVerifyDialog.VerifyListener {
    public final HomeFragment fragment;

    @Override
    public final void onActivityResult(Object obj) {
        HomeFragment fragment = this.fragment;
        // The result is cast, but neither its result code nor its data is read, so a cancelled
        // launch triggers the same re-check.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int defaultState = HomeFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.checkMerchantSelection();
    }

    @Override
    public final void onVerified(boolean unlock) {
        final HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // When unlock is false, nothing happens.
        if(unlock) {
            fragment.startActivity(new Intent(fragment.getContext(),
                    FullEleAuthActivity.class).putExtra("account", fragment.currentFullEleAccount));
        }
    }

    public MerchantSelectAuthHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    
}

/*
 * Click listener for SettingFragment with three behaviours chosen by mode: 0 opens
 * OilStockActivity, 1 opens MerchantInfoActivity, and any other value logs the user out. Both
 * navigation branches do nothing when isFastClick() reports a repeat tap. The logout branch has no
 * such check and runs on every tap.
 */
package app.einvoice.flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.invoice.SessionState;
import app.session.LoginStorage;

import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;

public final class NavigateOnClickWithHost implements View.OnClickListener {
    public final int mode;
    public NavigateOnClickWithHost(SettingFragment settingFragment, int i) {
        this.mode = i;
        this.host = settingFragment;
    }

    public final SettingFragment host;
    @Override
    public final void onClick(View view) {
        switch (mode) {
          case 0:
              SettingFragment host = this.host;
              int i = SettingFragment.initialState;
              Intrinsics.checkNotNullParameter(host, "this$0");
              if (!host.isFastClick()) {
                  host.startActivity(new Intent(host.getContext(), OilStockActivity.class));
                  return;
              }
              return;
          case 1:
              SettingFragment host2 = this.host;
              int i2 = SettingFragment.initialState;
              Intrinsics.checkNotNullParameter(host2, "this$0");
              if (!host2.isFastClick()) {
                  host2.startActivity(new Intent(host2.getContext(), MerchantInfoActivity.class));
                  return;
              }
              return;
            default:
                SettingFragment host3 = this.host;
                int i3 = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(host3, "this$0");

                // Blanks the saved loginAccount preference and clears SessionState before
                // LoginActivity is started, so the login screen opens with an empty stored account
                // and no session values.
                LoginStorage.putPreference("loginAccount", "");

                SessionState.clearSession();

                // Sets MainActivity's static loggedOut flag before the login screen is launched.
                MainActivity.loggedOut = true;
                host3.startActivity(new Intent(host3.getContext(), LoginActivity.class));

                // Finishing the host activity removes the settings screen from the back stack.
                // getActivity() returns null once the fragment is detached, which is why each call
                // is checked.
                Activity activity = host3.getActivity();
                if (activity != null)
                    activity.finish();

                Activity activity2 = host3.getActivity();
                // Passing 0 for both animations switches off the transition for this finish.
                if (activity2 != null)
                    activity2.overridePendingTransition(0, 0);
        }
    }

  }

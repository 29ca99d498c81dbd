/*
 * Two shared, stateless instances navigate through ARouter to the /Main/MainActivity route.
 * monthFailTab sends position 2 with monthFail 1, and homeTab sends position 1. Any action other
 * than 0 behaves like homeTab.
 */
package app.einvoice.flow;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class HomeTabClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Static instances hold no view or fragment, so one object can be set on many views.
     */
    public final static HomeTabClickListener monthFailTab =
            new HomeTabClickListener(0);
    public final static HomeTabClickListener homeTab =
            new HomeTabClickListener(1);

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Reading DEFAULT_STATE has no effect on where navigation goes.
                int defaultState = HomeFragment.DEFAULT_STATE;
                // ARouter resolves the target from this path string, and the int extras travel
                // under the keys position and monthFail.
                ARouter.getInstance()
                        .build("/Main/MainActivity")
                        .withInt("position", 2)
                        .withInt("monthFail", 1)
                        .navigation();
                break;
            default:
                defaultState = HomeFragment.DEFAULT_STATE;
                ARouter.getInstance()
                        .build("/Main/MainActivity")
                        .withInt("position", 1)
                        .navigation();
                break;
        }
    }

    public HomeTabClickListener(int i) {
        this.action = i;
    }
}

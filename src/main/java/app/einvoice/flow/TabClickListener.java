/*
 * Three shared instances dispatch on the action code. Action 0 navigates through ARouter to
 * /Main/MainActivity with position 2 and monthFail 1, and action 1 navigates there with position
 * 1. Action 2, or any other value, only reads SettingFragment.initialState and does not navigate.
 */
package app.einvoice.flow;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    public final static TabClickListener monthFailTab = new TabClickListener(0);
    public final static TabClickListener homeTab = new TabClickListener(1);
    /**
     * noopTab lets a view carry a listener whose clicks have no effect.
     */
    public final static TabClickListener noopTab = new TabClickListener(2);

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int defaultState = HomeFragment.DEFAULT_STATE;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Main/MainActivity")
                        .withInt("position", 2)
                        .withInt("monthFail", 1)
                        .navigation();
                break;
            case 1:
                defaultState = HomeFragment.DEFAULT_STATE;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Main/MainActivity")
                        .withInt("position", 1)
                        .navigation();
                break;
            default:
                // Only a constant is read here, so no screen change follows.
                defaultState = SettingFragment.initialState;
                break;
        }
    }

    public TabClickListener(int i) {
        this.action = i;
    }
}

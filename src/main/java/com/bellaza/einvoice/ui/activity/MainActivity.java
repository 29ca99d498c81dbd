package com.bellaza.einvoice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bellaza.einvoice.R;

import app.click.ActivityTaskRunnable;
import app.common.AppSingleton;
import app.einvoice.flow.HomeFragment;
import app.einvoice.flow.OrderQueryFragment;
import app.einvoice.flow.SettingFragment;
import app.invoice.LoginViewModel;
import app.invoice.ResponseDispatcher;
import app.invoice.issue.InvoiceIssueFragment;
import app.ui.base.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Main screen: hosts the home, issue, order and setting pages, one shown at a time, switched by
 * the bottom bar. Extra "position" picks the page (0 home, 1 issue, 2 orders, 3 settings);
 * "monthFail" 1 opens the orders page on this month's abnormal orders.
 */
@Route(path = "/Main/MainActivity")
public class MainActivity extends BaseActivity {
    public static final int POSITION_HOME = 0;
    public static final int POSITION_ISSUE = 1;
    public static final int POSITION_ORDER = 2;
    public static final int POSITION_SETTING = 3;

    /** Set on logout, cleared when the main screen opens again. */
    public static boolean loggedOut;
    /** True once the main screen has been created. */
    public static boolean initialized;

    public LoginViewModel loginViewModel;
    public final Fragment[] fragments = new Fragment[4];
    public TextView[] tabs;
    public int position = -1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.lifecycleOwner = this;
        // a login that can't be renewed (LoginExpiredEvent) returns to the login screen
        AppSingleton.InstanceHolder.INSTANCE.provider.observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ResponseDispatcher(this, 5));
        if (bundle != null) {
            // pages restored with the screen are dropped; fresh ones are added below
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment old : getSupportFragmentManager().getFragments()) {
                if (old.getId() == R.id.fl_fragment_container) {
                    restored.remove(old);
                }
            }
            restored.commitNow();
        }
        fragments[POSITION_HOME] = new HomeFragment();
        fragments[POSITION_ISSUE] = new InvoiceIssueFragment();
        fragments[POSITION_ORDER] = new OrderQueryFragment();
        fragments[POSITION_SETTING] = new SettingFragment();
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_issue),
                findViewById(R.id.tab_order), findViewById(R.id.tab_setting)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(index);
                }
            });
        }
        // the orders page is added with the screen (hidden), so that it takes its first load (on the
        // merchant the home selects) before the home's abnormal-order taps open it on this month's
        // abnormal orders; else that load would race the month's. The issue page too: it registers
        // its result launchers when created, which an activity allows only before it is started
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, fragments[POSITION_ORDER])
                .hide(fragments[POSITION_ORDER]).add(R.id.fl_fragment_container, fragments[POSITION_ISSUE])
                .hide(fragments[POSITION_ISSUE]).commitNow();
        loggedOut = false;
        initialized = true;
        openFromIntent(getIntent());
        // Refreshes the login token for this session.
        new ActivityTaskRunnable(this, 0).run();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openFromIntent(intent);
    }

    private void openFromIntent(Intent intent) {
        int target = intent.getIntExtra("position", POSITION_HOME);
        if (intent.getIntExtra("monthFail", 0) == 1) {
            ((OrderQueryFragment) fragments[POSITION_ORDER]).setFirstLoad(true);
            // the month's load (onResume) stands for the first show's, so the rows of the two don't mix
            ((OrderQueryFragment) fragments[POSITION_ORDER]).setFirstShow(false);
        }
        selectTab(target);
    }

    /** Shows the page at index, hiding the one shown before; the pages are added once. */
    public final void selectTab(int index) {
        if (index < 0 || index >= fragments.length || index == position) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position >= 0) {
            transaction.hide(fragments[position]);
        }
        Fragment fragment = fragments[index];
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_fragment_container, fragment).hide(fragment);
        }
        transaction.commitNow();
        // a page is shown after it was added hidden, so that it hears onHiddenChanged(false) on its
        // first show too; before the screen is up it stays hidden and onStart shows it, once its
        // view exists
        if (fragment.isHidden() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        }
        position = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (position >= 0 && fragments[position].isHidden()) {
            getSupportFragmentManager().beginTransaction().show(fragments[position]).commitNow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initialized = false;
    }
}

/*
 * Settings screen fragment. onCreateView inflates the data-bound layout. onViewCreated obtains a
 * shared FullEleShareViewModel and a fragment-scoped SettingHelperViewModel, registers observers
 * for the service end time, screen state, sync and refreshed user info, and attaches click
 * listeners to the settings rows. updateMerchantInfo fills the account, the authorization label
 * and the permission-dependent rows from SessionState. It runs when the fragment is shown again
 * and after a refresh through RefreshObserver. The getters throw until their fields are set, so
 * nothing may use them before onCreateView and onViewCreated have run.
 */
package app.einvoice.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import binding.AccountInfoBaseBinding;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.FullEleInfoBean;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;
import com.bellaza.q200.main.InvoiceApp;

import java.util.List;

import app.oil.listener.CallbackDispatcher;
import app.oil.listener.StatisCallbackDispatcher;
import app.goods.ForwardingObserver;
import app.goods.LiveDataCallback;
import app.dialog.ConfirmDialog;
import app.common.LogUtils;
import kotlin.jvm.internal.Intrinsics;
import app.invoice.FullEleShareViewModel;
import app.invoice.SessionState;
import shared.SettingHelperViewModel;
import shared.StateLiveData;

public final class SettingFragment extends Fragment {

    /**
     * Set in onViewCreated and read through getFullEleShareViewModel, which throws while this
     * field is null.
     */
    public FullEleShareViewModel fullEleShareViewModel;
    /**
     * Fragment-scoped view model, set in onViewCreated; getViewModel throws while this field is
     * null.
     */
    public SettingHelperViewModel viewModel;
    /**
     * Set in onCreateView; getBinding throws until then.
     */
    public AccountInfoBaseBinding binding;

    /**
     * Time of the previous isFastClick call in milliseconds. Its initial 0 makes the first call
     * return false.
     */
    public long lastClickTime;
    /**
     * Read into a local by RefreshObserver; nothing in this class uses it.
     */
    public static final int initialState = 0;

    @Override
    public final View onCreateView(
        LayoutInflater paramLayoutInflater,
        ViewGroup paramViewGroup,
        Bundle paramBundle
    ) {
        Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewDataBinding viewDataBinding =
            DataBindingUtil.inflate(
                paramLayoutInflater,
                R.layout.fragment_setting,
                paramViewGroup,
                false
            );
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layo…etting, container, false)");
        binding = (AccountInfoBaseBinding) viewDataBinding;
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        getBinding().setLifecycleOwner(this);
        return getBinding().getRoot();
    }

    @Override
    public final void onViewCreated(View paramView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(paramView, "view");
        // Taken from ShareViewModelProvider rather than from this fragment's own store.
        ViewModel shareVm =
            ShareViewModelProvider.get(this, FullEleShareViewModel.class);
        Intrinsics.checkNotNullExpressionValue(shareVm, "get(this, FullEleShareViewModel::class.java)");
        fullEleShareViewModel = (FullEleShareViewModel) shareVm;
        
        // Built from this fragment's ViewModelStore with the application factory. It therefore
        // survives configuration changes but belongs to this fragment alone.
        ViewModelProvider.AndroidViewModelFactory factory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        ViewModel userVm = new ViewModelProvider(
            getViewModelStore(),
            factory
        ).get(SettingHelperViewModel.class);
        Intrinsics.checkNotNullExpressionValue(userVm, "ViewModelProvider(\n     …perViewModel::class.java)");
        viewModel = (SettingHelperViewModel) userVm;
        
        // Gives the view model a reference back to this fragment.
        getViewModel().host = this;
        
        LiveData endTimeLive =
            getFullEleShareViewModel().serviceEndTime;
        // The observers are tied to the view lifecycle, so they detach when the view is destroyed
        // and a recreated view does not gain duplicates.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        ServiceEndTimeObserver obs = new ServiceEndTimeObserver(this);
        endTimeLive.observe(owner, new CallbackDispatcher(obs, 7));

        StateLiveData state = getViewModel().stateLiveData;
        
        ShowStateObserver stateObs = new ShowStateObserver(this);
        state.observe(getViewLifecycleOwner(), new StatisCallbackDispatcher(stateObs, 9));

        LiveData updateLive =
            getViewModel().syncLiveData;
        LifecycleOwner updateOwner = this.getViewLifecycleOwner();
        ServiceEndTimeUpdater updateObs =
            new ServiceEndTimeUpdater(this);
        updateLive.observe(updateOwner, new ForwardingObserver(updateObs, 10));

        LiveData refreshLive =
            getViewModel().userInfosLiveData;
        LifecycleOwner refreshOwner = this.getViewLifecycleOwner();
        RefreshObserver refreshObs =
            new RefreshObserver(this);
        // Refreshed user info goes to RefreshObserver, which reapplies the merchants and calls
        // updateMerchantInfo.
        refreshLive.observe(refreshOwner, new LiveDataCallback(refreshObs, 9));

        // The int passed with each listener selects which action that listener class runs. For
        // example, llBd, llLogout and llBindOper share AccountManagerClickListener with 0, 1 and
        // 2.
        this.getBinding()
            .llBd.setOnClickListener(new AccountManagerClickListener(this, 0));
        this.getBinding()
            .llWarn.setOnClickListener(new SettingsPageClickListener(this, 0));
        this.getBinding()
            .llLogout.setOnClickListener(new AccountManagerClickListener(this, 1));
        this.getBinding()
            .llModifyPwd.setOnClickListener(new AccountMenuClickListener(this, 1));
        this.getBinding()
            .llSp.setOnClickListener(new NavigateOnClick(this, 1));
        this.getBinding()
            .llXf.setOnClickListener(new NavigateOnClickWithHost(this, 1));
        this.getBinding()
            .llXpsz.setOnClickListener(new SettingsPageClickListener(this, 1));
        this.getBinding()
            .llBindOper.setOnClickListener(new AccountManagerClickListener(this, 2));
        this.getBinding()
            .ivRefresh.setOnClickListener(new AccountMenuClickListener(this, 2));
        // tv_notice has no binding field, so it is found by id and given the shared noopTab
        // listener.
        this.getBinding()
            .getRoot().findViewById(R.id.tv_notice).setOnClickListener(TabClickListener.noopTab);
        this.getBinding()
            .tvVerTitle.setText(
                "版本号:V" + InvoiceApp.getAppVersionName()
            );
        
        TextView ver = this.getBinding().tvVerTitle;
        // OR with 8, Paint.UNDERLINE_TEXT_FLAG, underlines the version label and keeps its other
        // paint flags.
        ver.setPaintFlags(ver.getPaintFlags() | 8);
        
        this.getBinding()
            .tvVerTitle.setOnClickListener(new AccountMenuClickListener(this, 0));
        this.getBinding()
            .llCpyStatis.setOnClickListener(new NavigateOnClick(this, 0));
        this.getBinding()
            .llCpy.setOnClickListener(new NavigateOnClickWithHost(this, 0));
    }

    /**
     * Builds a new dialog on every call. setCancelable(false) keeps back presses and outside taps
     * from closing it, and OK runs NavigateOnClickWithHost with mode 2.
     */
    public final void showLogoutDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this.requireContext());
        dialog.setMessage("退出当前登录账号？");
        dialog.okClickListener = new NavigateOnClickWithHost(this, 2);
        dialog.setOnCancelListener(new DismissDialogOnCancel(dialog, 0));
        dialog.hideTitle();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Fills the account, auth label and permission-dependent rows from SessionState. It is rerun on
     * refresh, so every branch sets both visible and gone states.
     */
    public final void updateMerchantInfo() {
        // Starts empty, so an fdAuthType that no case matches clears the label.
        String text = "";
        this.getBinding()
            .phoneText.setText(SessionState.loginUser);
        TextView semText = this.getBinding().tvAuthInfo;
        int type = SessionState.fdAuthType;

        // Example: fdAuthType 612 shows (标准版), while 0 shows an expired or unauthorized note
        // depending on SessionState.isAuthExpired().
        switch (type) {
            case 0:
                text = SessionState.isAuthExpired()
                    ? "(授权已过期)"
                    : "(未授权)";
                break;
            case 601:
            case 602:
            case 603:
                text = "(基础版)";
                break;
            case 611:
            case 612:
                text = "(标准版)";
                break;
            case 613:
                text = "(试用版)";
                break;
            case 614:
                text = "(高级版)";
                break;
            case 615:
                text = "(标准无限版)";
                break;
            case 621:
            case 622:
            case 623:
                text = "(专业版)";
                break;
            case 624:
            case 625:
                text = "(专业无限版)";
                break;
        }
        
        semText.setText(text);
        
        LogUtils.logDebug(
            "setMerchantInfo fdAuthType:"
                + this.getBinding().phoneText.getText()
                + this.getBinding().tvAuthInfo.getText()
        );
        
        String btnText;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Without the flag, the bind and logout
        // rows are hidden and the operation row becomes a log-out entry. With it, both rows show
        // and the operation row reads 权限管理.
        boolean canManage = SessionState.isSpecialTemplate;
        if (!canManage) {
            this.getBinding().llBd.setVisibility(8);
            this.getBinding().llLogout.setVisibility(8);
            this.getBinding().llLogout.setVisibility(8);
            this.getBinding().ivBindOper.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_logout));
            btnText = "退出账号";
        } else {
            this.getBinding().llBd.setVisibility(0);
            this.getBinding().llLogout.setVisibility(0);
            this.getBinding().ivBindOper.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_bind_manage));
            btnText = "权限管理";
        }
        this.getBinding().tvBindOper.setText(btnText);
        FullEleInfoBean info = SessionState.fullEleInfo;
        // Stays false when fullEleInfo or its SpecialInvoiceTypes list is null, which hides the
        // four related views.
        boolean hasSpecial = false;
        if (info != null) {
            List types = info.SpecialInvoiceTypes;
            // 101 is autoboxed to an Integer, so contains matches only Integer elements; the same
            // number stored as a Long would not match.
            if (types != null && types.contains(101)) {
                hasSpecial = true;
            }
        }
        View llCpy = this.getBinding().llCpy;
        if (hasSpecial) {
            llCpy.setVisibility(0);
            this.getBinding().vCenter3.setVisibility(0);
            this.getBinding().vCenterH2.setVisibility(0);
            this.getBinding().llCpyStatis.setVisibility(0);
        } else {
            llCpy.setVisibility(8);
            this.getBinding().vCenter3.setVisibility(8);
            this.getBinding().vCenterH2.setVisibility(8);
            this.getBinding().llCpyStatis.setVisibility(8);
        }
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public final void onHiddenChanged(boolean paramBoolean) {
        // Show and hide transactions do not rerun onViewCreated, so the info is refreshed here
        // when the fragment becomes visible again.
        if (!paramBoolean) {
            updateMerchantInfo();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Returns the binding or throws Kotlin's uninitialized-property exception. The throw null is
     * never reached and only satisfies the compiler.
     */
    public final AccountInfoBaseBinding getBinding() {
        AccountInfoBaseBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Same pattern as getBinding; the exception names mFullEleShareViewModel.
     */
    public final FullEleShareViewModel getFullEleShareViewModel() {
        FullEleShareViewModel shareVm = this.fullEleShareViewModel;
        if (shareVm != null) {
            return shareVm;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFullEleShareViewModel");
        throw null;
    }

    /**
     * Same pattern as getBinding; the exception names mViewModel.
     */
    public final SettingHelperViewModel getViewModel() {
        SettingHelperViewModel vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    /**
     * Returns true when less than 1000 ms have passed since the previous call. The time is stored
     * on every call, fast or not, so steady taps 600 ms apart all count as fast after the first.
     * For example, a call at 5000 following one at 4400 returns true.
     */
    public final boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean isFast = now - lastClickTime < 1000L;
        lastClickTime = now;
        return isFast;
    }
}

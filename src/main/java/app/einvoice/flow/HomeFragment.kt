/*
 * Drives the home page: onCreateView inflates the data-binding layout, and onViewCreated obtains
 * two view models, hooks each of their LiveData fields to a callback object built with this
 * fragment, submits two background tasks, sets click listeners and registers the merchant-select
 * result launcher. The public fields are plain mutable state on the fragment, reachable by those
 * callback objects because each one is given the fragment itself. Merchant and account data come
 * from SessionState. checkMerchantSelection and startVerify use mViewModel and the launcher, so
 * they work only after onViewCreated has run; onResume and onHiddenChanged re-check authorization
 * and restart polling when the page comes back.
 */
package app.einvoice.flow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.common.LogUtils
import app.common.ThreadPools
import app.state.AppState
import app.dialog.AccountSelectDialog
import app.dialog.ConfirmDialog
import app.goods.ForwardingObserver
import app.goods.LiveDataCallback
import app.invoice.FullEleAccountViewModel
import app.invoice.FullEleShareViewModel
import app.invoice.SessionState
import app.invoice.UiCallbacks
import app.oil.listener.CallbackDispatcher
import app.oil.listener.FunctionObserver
import app.oil.listener.StatisCallbackDispatcher
import app.rxadapter.AppUtils
import binding.HomePageBaseBinding
import com.bellaza.einvoice.R
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity
import app.ui.base.BaseActivity
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeFragment : Fragment() {
    /**
     * Assigned in onCreateView; refreshVerifyHint and the wiring in onViewCreated read it, so
     * neither may run before the view exists.
     */
    lateinit var binding: HomePageBaseBinding
    /**
     * When true, showing the fragment again first calls setPolling(false) on the account view
     * model.
     */
    @JvmField var shouldRefresh: Boolean = false
    @JvmField var loadingDialog: ConfirmDialog? = null
    /**
     * Set to true by startVerify when it starts an authorization check for a single account.
     */
    @JvmField var verifying = false
    /**
     * Holds the account that startVerify's single-account path passes to checkMerchantAuth.
     */
    @JvmField var currentFullEleAccount = ""
    /**
     * While this stays true, onHiddenChanged skips refreshAccounts when the page is shown again.
     */
    @JvmField var firstResume = true
    /**
     * Gates the authorization re-check in both onResume and onHiddenChanged.
     */
    @JvmField var verifyOnResume = false
    /**
     * Registered in onViewCreated, before the fragment is started as AndroidX requires;
     * checkMerchantSelection opens the merchant picker through it.
     */
    private lateinit var selectMerchantResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var mFullEleShareViewModel: FullEleShareViewModel
    private lateinit var mViewModel: FullEleAccountViewModel
    @JvmField val timeoutSeconds = 60
    @JvmField val merchantIndexMap = HashMap<String, Int>()

    companion object {
        const val DEFAULT_STATE = 0


        // Emits a single value after five seconds and hands it to the callback chain. Because
        // observeOn switches to the IO scheduler, positionCallback runs off the main thread.
        // AutoDispose ties the subscription to the fragment's ON_DESTROY, so a fragment destroyed
        // within the five seconds never gets the call.
        @JvmStatic
        fun startPeriodicRequest(fragment: HomeFragment, positionCallback: () -> Unit) {
           
            val action = Observable.just(1)
                .delay(5L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
            
            // Bound to the fragment's lifecycle so it is disposed on destroy
            val consumer = AutoDispose.autoDisposable<Int>(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY))
            val cb  = NotifyAction(positionCallback)
            val cr  = LiveDataCallback(cb, 6)
            
            action.`as`(consumer).subscribe(cr)
        }


        // Chooses between three hint states from the milliseconds elapsed since
        // SessionState.lastLoginDate. For example, 23 hours gives 82,800,000 ms, which is neither
        // above 86,400,000 (24 h) nor below 79,200,000 (22 h), so the about-to-expire hint is
        // shown. Exactly 22 or exactly 24 hours also land in that middle branch.
        @JvmStatic
        fun refreshVerifyHint(fragment: HomeFragment) {
            LogUtils.logDebug("latestSucceededFaceVerifyTime:" + SessionState.lastLoginDate)
            val date = SessionState.lastLoginDate
            var hint = "距上次核验时间已超过24小时，请及时认证！"
            if (date != null) {
                fragment.binding.tvTime.visibility = View.VISIBLE
                // Uses the device clock; a login date in the future makes delay negative, which
                // falls into the hide branch.
                val delay = Date().getTime() - date.getTime()
                // The second number is the margin to 22 hours, which stays negative until the
                // warning window opens.
                LogUtils.logDebug("delay:$delay ${delay - (1000 * 3600 * 22)}")
                // Past 24 hours the verification has expired; from 22 hours on it is about to
                if (delay > 1000 * 3600 * 24) {
                    fragment.binding.tvAuthWarn.text = hint
                    fragment.binding.tvAuthWarn.visibility = View.VISIBLE
                } else if (delay < 1000 * 3600 * 22) {
                    fragment.binding.tvAuthWarn.visibility = View.GONE
                } else {
                    hint = "距上次核验时间将超过24小时，请及时认证！"
                    fragment.binding.tvAuthWarn.text = hint
                    fragment.binding.tvAuthWarn.visibility = View.VISIBLE
                }
                // A new formatter is built on each call and uses the default locale and time zone.
                val sdDate = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                fragment.binding.tvTime.text = "最新核验时间: ${sdDate.format(date)}"
            } else {
                // With no login date, the warning shows only for this token value, and the time
                // label is hidden either way.
                if (SessionState.sessionToken == "2") {
                    fragment.binding.tvAuthWarn.text = hint
                    fragment.binding.tvAuthWarn.visibility = View.VISIBLE
                } else {
                    fragment.binding.tvAuthWarn.visibility = View.GONE
                }
                fragment.binding.tvTime.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

         
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_page, container, false)

        // Lets binding expressions that observe LiveData update under this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    /**
     * Relies on mViewModel from onViewCreated, which runs before onResume for a fragment with a
     * view. The authorization check runs only when verifyOnResume is on and both a merchant and an
     * account are selected.
     */
    override fun onResume() {
        super.onResume()
        val account = SessionState.selectedFullEleAccount
        if (SessionState.isMerchantSelected() && account != null) {
            if (verifyOnResume) {
                mViewModel.checkMerchantAuth(account, SessionState.pendingAction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Adds top padding to the title when AppState.adjustTopBar is set; the same flag also
        // makes ivBlu visible further down.
        if (AppState.adjustTopBar) {
            binding.title.setPadding(0, requireContext().resources.getDimension(R.dimen.dp_8).toInt(), 0, 0)
        }

        mFullEleShareViewModel =
            ShareViewModelProvider.get(this, FullEleShareViewModel::class.java)

        // The account view model is scoped to this fragment's own ViewModelStore rather than the
        // activity's, while the shared model comes from ShareViewModelProvider.
        val factory2 = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        val vmStoreOwner = this.viewModelStore
        mViewModel = ViewModelProvider(vmStoreOwner, factory2)[FullEleAccountViewModel::class.java]
        mViewModel.lifecycleOwner = this

        // Every observer below is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again on the next onViewCreated; each one wraps a callback object
        // that is given this fragment.
        mFullEleShareViewModel.selectedAccount.observe(viewLifecycleOwner, StatisCallbackDispatcher(LoginCheckCallback(this), 1))
        mFullEleShareViewModel.saveEvent.observe(viewLifecycleOwner, ForwardingObserver(FullEleInfoRetryCallback(this), 4))
        mFullEleShareViewModel.companyName.observe(viewLifecycleOwner, CallbackDispatcher(AccountNameUpdateCallback(this), 3))
        ThreadPools.submit(ActivationTask(this, 0))
        
        mViewModel.pageLimit.observe(viewLifecycleOwner, ForwardingObserver(SetCountTextCallback(this), 5))
        mViewModel.pageOffset.observe(viewLifecycleOwner, LiveDataCallback(BalanceCheckAction(this), 5))
        mViewModel.invoiceTypes.observe(viewLifecycleOwner, FunctionObserver(InvoiceTypesObserver(this), 4))
        mViewModel.fullEleInfo.observe(viewLifecycleOwner, CallbackDispatcher(FullEleInfoObserver(this), 4))
        mViewModel.verified.observe(viewLifecycleOwner, StatisCallbackDispatcher(FullEleAccountRetryAction(this), 4))
        mViewModel.accounts.observe(viewLifecycleOwner, ForwardingObserver(AccountListHandler(this), 6))
        mViewModel.storeLoading.observe(viewLifecycleOwner, ForwardingObserver(MerchantInfoRetryHandler(this), 2))
        mViewModel.invoiceAmount.observe(viewLifecycleOwner, LiveDataCallback(InvoiceAmountHandler(this), 2))
        mViewModel.merchants.observe(viewLifecycleOwner, FunctionObserver(FullEleAccountHandler(this), 1))
        mViewModel.verifyProgress.observe(viewLifecycleOwner, CallbackDispatcher(BindAccountDialogHandler(this), 1))
        mViewModel.amountLoading.observe(viewLifecycleOwner, StatisCallbackDispatcher(SettingFailRetryCallback(this), 2))
        mViewModel.merchantLoading.observe(viewLifecycleOwner, ForwardingObserver(InvoiceTypesFailRetryCallback(this), 3))
        mViewModel.sellerLoading.observe(viewLifecycleOwner, LiveDataCallback(FullEleInfoFailRetryCallback(this), 3))
        mViewModel.loading.observe(viewLifecycleOwner, FunctionObserver(UserInfosFailRetryCallback(this), 2))
        mViewModel.message.observe(viewLifecycleOwner, CallbackDispatcher(AccountInputAction(this), 2))
        mFullEleShareViewModel.bankInfo.observe(viewLifecycleOwner, StatisCallbackDispatcher(AccountRefreshCallback(this), 3))
        mViewModel.accountName.observe(viewLifecycleOwner, LiveDataCallback(UserInfosRetryCallback(this), 4))
        mViewModel.authState.observe(viewLifecycleOwner, FunctionObserver(FullEleAuthResultCallback(this), 3))
        
        ThreadPools.submit(PollTask(this, 0))

        if (AppState.adjustTopBar) {
            binding.ivBlu.visibility = View.VISIBLE
        }



        // The listeners built with indices 0 and 1 are per-fragment objects that hold this
        // fragment; the monthFailTab and homeTab listeners are shared instances not built with it.
        binding.ivBlu.setOnClickListener(HomeClickListener(this, 0))
        binding.ivSwitch.setOnClickListener(MerchantSelectClickListener(this, 0))
        binding.sivExp.setOnClickListener(HomeTabClickListener.monthFailTab)
        binding.title.setOnClickListener(TabClickListener.monthFailTab)
        binding.tvExp.setOnClickListener(MainTabClickListener.monthFailTab)
        binding.sivAuth.setOnClickListener(HomeClickListener(this, 1))
        binding.tvAuth.setOnClickListener(MerchantSelectClickListener(this, 1))
        binding.sivQr.setOnClickListener(HomeTabClickListener.homeTab)
        binding.tvQr.setOnClickListener(TabClickListener.homeTab)
        // The handler is cast to ActivityResultCallback<ActivityResult> to match the
        // StartActivityForResult contract.
        selectMerchantResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MerchantSelectAuthHandler(this) as ActivityResultCallback<ActivityResult>)


    }

    /**
     * Opens the merchant picker only when more than one merchant exists and no saved merchant id
     * matches one of them. Otherwise, if a merchant is selected, it refreshes accounts and shows
     * that merchant's name. A null merchant list counts as empty.
     */
    fun checkMerchantSelection() {
        val merchants = SessionState.merchantList ?: ArrayList()
        var needSelectMerchant = merchants.size > 1
        // With zero or one merchant no picking is needed, and the saved id is not consulted.
        if (needSelectMerchant) {
            val merchantId = SessionState.getSavedMerchantId()
            // An empty saved id leaves the flag true, so the picker opens. For example, with three
            // merchants and a saved id equal to the second one's MerchantID, the loop clears the
            // flag and the picker is skipped.
            if (!TextUtils.isEmpty(merchantId)) {
                needSelectMerchant = true
                for (i in merchants.indices) {
                    val merchantBean = merchants[i]
                    if (merchantBean.MerchantID.equals(merchantId)) {
                        needSelectMerchant = false
                        break
                    }
                }
            }
        }
        if (needSelectMerchant) {
            AppUtils.showToast("当前登录账号存在多个商户,请选择商户")
            val intent = Intent(requireContext(), MerchantSelectActivity::class.java)
            selectMerchantResultLauncher.launch(intent)
        } else if (SessionState.isMerchantSelected()) {
            mViewModel.refreshAccounts()
            mFullEleShareViewModel.companyName.value = SessionState.merchantName
        }
        // Checked after either branch, so this dialog can appear even when the picker is being
        // launched.
        if (!TextUtils.isEmpty(SessionState.merchantId) && SessionState.superiorOrgId == 0) {
            val dialog = ConfirmDialog(requireContext())
            dialog.setMessage("机构数据异常，请联系客服")
            dialog.show()
        }
    }

    /**
     * The merchant and account checks run before isRapidClick, so taps rejected by them do not
     * update lastClickTime.
     */
    fun startVerify() {
        if (!SessionState.isMerchantSelected()) {
            AppUtils.showToast("未获取到商户信息")
            return
        }
        if (SessionState.selectedFullEleAccount == null) {
            AppUtils.showToast("未获取到数电账号")
            return
        }
        if (isRapidClick()) {
            return
        }
        // With several accounts the user picks one in a dialog set to auth mode; with zero or one
        // account, the selected account is checked directly.
        if (SessionState.fullEleAccounts.size > 1) {
            val accountSelectDialog = AccountSelectDialog(activity as BaseActivity, SessionState.fullEleAccounts, UiCallbacks(this, 1 shl 4))
            accountSelectDialog.isAuthMode = true
            accountSelectDialog.infoView.text = ("请选择需要认证的数电账号：")
            accountSelectDialog.messageView.visibility = (View.GONE)
            accountSelectDialog.show()
        } else {
            verifying = true
            currentFullEleAccount = SessionState.selectedFullEleAccount!!
            mViewModel.checkMerchantAuth(currentFullEleAccount, SessionState.pendingAction)
        }
    }

    /**
     * Acts only when the fragment becomes visible. Polling is stopped and then started again
     * whenever a merchant and an account are selected, and accounts are refreshed only once
     * firstResume is false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            if (shouldRefresh) {
                mViewModel.setPolling(false)
            }
            val account = SessionState.selectedFullEleAccount
            if (SessionState.isMerchantSelected() && account != null) {
                mViewModel.stopPolling()
                mViewModel.startPolling()
                if (verifyOnResume) {
                    mViewModel.checkMerchantAuth(account, SessionState.pendingAction)
                }
                if (!firstResume) {
                    mViewModel.refreshAccounts()
                }
            }
        }
    }

    /**
     * Starts at 0, so the first call to isRapidClick is never rapid.
     */
    private var lastClickTime: Long = 0

    // True when called again within one second of the previous call
    fun getViewModel(): FullEleAccountViewModel = mViewModel

    fun getFullEleShareViewModel(): FullEleShareViewModel = mFullEleShareViewModel

    /**
     * Stores the time on every call, rapid ones included. Taps at 10,000 ms, 10,600 ms and 11,200
     * ms therefore make both the second and the third rapid, even though 1,200 ms separate the
     * first and the third.
     */
    fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val rapid = (currentTime - lastClickTime) < 1000
        lastClickTime = currentTime
        return rapid
    }
}
